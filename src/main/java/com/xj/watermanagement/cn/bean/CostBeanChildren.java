/*
 * Child row of the CostAdapter list, item type CostAdapter.TYPE_LEVEL_1, with three string fields;
 * Serializable so a row can be put into an Intent or Bundle extra.
 */
package com.xj.watermanagement.cn.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xj.watermanagement.cn.adapter.CostAdapter;

import java.io.Serializable;

/**
 * One account of a cost group: name, count (money) and account number.
 */
public class CostBeanChildren implements MultiItemEntity, Serializable {
    private String name;
    private String money;
    private String account;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    @Override
    public int getItemType() {
        // Must differ from CostBeanParent's TYPE_LEVEL_0 so the adapter can tell rows from groups.
        return CostAdapter.TYPE_LEVEL_1;
    }
}
