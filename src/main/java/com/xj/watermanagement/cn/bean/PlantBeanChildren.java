/*
 * Child row of the PlantAdapter list, item type PlantAdapter.TYPE_LEVEL_1, with seven string
 * fields for one plot; Serializable so a plot can be put into an Intent or Bundle extra.
 */
package com.xj.watermanagement.cn.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xj.watermanagement.cn.adapter.PlantAdapter;

import java.io.Serializable;

/**
 * One plot of a home/cropmsg group.
 */
public class PlantBeanChildren implements MultiItemEntity, Serializable {
    private String name;
    private String crop;
    private String address;
    private String acreage;
    /**
     * landId, landType and landName are separate from name, crop and address; each is set on its
     * own and none is derived from another.
     */
    private String landId;
    private String landType;
    private String landName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCrop() {
        return crop;
    }

    public void setCrop(String crop) {
        this.crop = crop;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAcreage() {
        return acreage;
    }

    public void setAcreage(String acreage) {
        this.acreage = acreage;
    }

    public String getLandId() {
        return landId;
    }

    public void setLandId(String landId) {
        this.landId = landId;
    }

    public String getLandType() {
        return landType;
    }

    public void setLandType(String landType) {
        this.landType = landType;
    }

    public String getLandName() {
        return landName;
    }

    public void setLandName(String landName) {
        this.landName = landName;
    }

    @Override
    public int getItemType() {
        // The adapter matches this type to choose the plot row layout under a PlantBeanParent.
        return PlantAdapter.TYPE_LEVEL_1;
    }
}
