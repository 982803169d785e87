/*
 * Read-only child row of the JsAdapter list: eleven string fields with getters only, item type
 * JsAdapter.TYPE_LEVEL_1.
 */
package com.xj.watermanagement.cn.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xj.watermanagement.cn.adapter.JsAdapter;

/**
 * One home/cottonbill sale, filled by Gson from the reply's list (field names are the server's).
 */
public class JSInfoChildren implements MultiItemEntity {
    /**
     * With no setters or constructor the fields can only be filled reflectively, and with no name
     * annotations Gson reads each from the JSON key of the same name, so renaming a field breaks
     * that mapping.
     */
    private String cash_no;
    private String sell_no;
    private String fac_name;
    private String c_zl;
    private String c_dj;
    private String c_je;
    private String c_level;
    private String c_type;
    private String c_hz;
    private String c_hc;
    /**
     * JSInfoParent has its own c_date field; nothing in this class links the two.
     */
    private String c_date;

    public String getCash_no() {
        return cash_no;
    }

    public String getSell_no() {
        return sell_no;
    }

    public String getFac_name() {
        return fac_name;
    }

    public String getC_zl() {
        return c_zl;
    }

    public String getC_dj() {
        return c_dj;
    }

    public String getC_je() {
        return c_je;
    }

    public String getC_level() {
        return c_level;
    }

    public String getC_type() {
        return c_type;
    }

    public String getC_hz() {
        return c_hz;
    }

    public String getC_hc() {
        return c_hc;
    }

    public String getC_date() {
        return c_date;
    }

    @Override
    public int getItemType() {
        // Child type, distinct from JSInfoParent's TYPE_LEVEL_0.
        return JsAdapter.TYPE_LEVEL_1;
    }
}
