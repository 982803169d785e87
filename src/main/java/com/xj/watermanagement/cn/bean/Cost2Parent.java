/*
 * Group row of the Cost2Adapter list: an expandable item whose sub-items are Cost2Children, marked
 * with Cost2Adapter.TYPE_LEVEL_0.
 */
package com.xj.watermanagement.cn.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xj.watermanagement.cn.adapter.Cost2Adapter;

/**
 * One home/wzsyscost bill; its order is the single child.
 */
public class Cost2Parent extends AbstractExpandableItem<Cost2Children> implements MultiItemEntity {
    /**
     * title has only a setter here, so nothing in this class reads it.
     */
    private String title;
    private String cost;
    private String fstime;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getFstime() {
        return fstime;
    }

    public void setFstime(String fstime) {
        this.fstime = fstime;
    }

    @Override
    public int getItemType() {
        // Level 0 marks the expandable header row, distinct from the children's TYPE_LEVEL_1.
        return Cost2Adapter.TYPE_LEVEL_0;
    }
}
