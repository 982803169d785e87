/*
 * Child row of the CostInfoAdapter list, item type CostInfoAdapter.TYPE_LEVEL_1, holding ten
 * string fields with a getter and setter for each.
 */
package com.xj.watermanagement.cn.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xj.watermanagement.cn.adapter.CostInfoAdapter;

/**
 * The plant details of a home/costInfoSecond bill.
 */
public class CostInfoBeanChildren implements MultiItemEntity {
    private String ttmc;
    private String address;
    /**
     * Every value, including acreage, bill and sum, is a string, so no unit or number format is
     * enforced.
     */
    private String crops;
    private String acreage;
    private String bill;
    private String sum;
    /**
     * CostInfoBeanParent has its own money and time fields; the two rows are filled separately and
     * nothing here keeps them equal.
     */
    private String money;
    private String time;
    /**
     * process and processInfo are stored as given; turning them into display text is left to
     * whoever shows the row.
     */
    private String process;
    private String processInfo;

    public String getTtmc() {
        return ttmc;
    }

    public void setTtmc(String ttmc) {
        this.ttmc = ttmc;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCrops() {
        return crops;
    }

    public void setCrops(String crops) {
        this.crops = crops;
    }

    public String getAcreage() {
        return acreage;
    }

    public void setAcreage(String acreage) {
        this.acreage = acreage;
    }

    public String getBill() {
        return bill;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getProcess() {
        return process;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public String getProcessInfo() {
        return processInfo;
    }

    public void setProcessInfo(String processInfo) {
        this.processInfo = processInfo;
    }

    @Override
    public int getItemType() {
        // Tells CostInfoAdapter to use its child layout for this row, so it must not equal
        // TYPE_LEVEL_0.
        return CostInfoAdapter.TYPE_LEVEL_1;
    }
}
