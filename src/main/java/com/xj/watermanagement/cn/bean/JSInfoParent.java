package com.xj.watermanagement.cn.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xj.watermanagement.cn.adapter.JsAdapter;

/**
 * One cotton sale row, labelled by its date; the sale itself is the single child.
 */
public class JSInfoParent extends AbstractExpandableItem<JSInfoChildren> implements MultiItemEntity {
    private String c_date;

    public String getC_date() {
        return c_date;
    }

    public void setC_date(String c_date) {
        this.c_date = c_date;
    }

    @Override
    public int getItemType() {
        return JsAdapter.TYPE_LEVEL_0;
    }
}
