/*
 * Expandable group row of the CostAdapter list holding CostBeanChildren as sub-items. Unlike the
 * other expandable row classes here it is Serializable, so its fields can be put into an Intent
 * extra.
 */
package com.xj.watermanagement.cn.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xj.watermanagement.cn.adapter.CostAdapter;

import java.io.Serializable;

/**
 * One home/costInfo group (title, year, type); type 2 groups expand into their accounts.
 */
public class CostBeanParent extends AbstractExpandableItem<CostBeanChildren> implements MultiItemEntity, Serializable {
    private String name;
    private String year;
    /**
     * A plain int that callers compare; this class attaches no meaning to any value.
     */
    private int type;
    /**
     * account is a separate field from the accounts of the children; nothing here keeps them in
     * step.
     */
    private String account;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    @Override
    public int getItemType() {
        return CostAdapter.TYPE_LEVEL_0;
    }
}
