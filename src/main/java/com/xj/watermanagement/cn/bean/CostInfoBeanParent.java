/*
 * Expandable header row of the CostInfoAdapter list, item type TYPE_LEVEL_0, with
 * CostInfoBeanChildren as sub-items and its own title, time and money.
 */
package com.xj.watermanagement.cn.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xj.watermanagement.cn.adapter.CostInfoAdapter;

/**
 * One home/costInfoSecond bill; its plant details are the single child.
 */
public class CostInfoBeanParent extends AbstractExpandableItem<CostInfoBeanChildren> implements MultiItemEntity {
    /**
     * title can be set but has no getter in this class.
     */
    private String title;
    private String time;
    private String money;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    @Override
    public int getItemType() {
        // Kept apart from the children's TYPE_LEVEL_1 so header and detail rows get different
        // layouts.
        return CostInfoAdapter.TYPE_LEVEL_0;
    }
}
