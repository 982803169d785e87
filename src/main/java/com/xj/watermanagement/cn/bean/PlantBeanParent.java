/*
 * Expandable group row of the PlantAdapter list, item type TYPE_LEVEL_0, carrying only a name;
 * AbstractExpandableItem holds its PlantBeanChildren as sub-items.
 */
package com.xj.watermanagement.cn.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xj.watermanagement.cn.adapter.PlantAdapter;

/**
 * One home/cropmsg group; its plots are the children.
 */
public class PlantBeanParent extends AbstractExpandableItem<PlantBeanChildren> implements MultiItemEntity {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getItemType() {
        return PlantAdapter.TYPE_LEVEL_0;
    }
}
