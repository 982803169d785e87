/*
 * Holds one consumption record as twelve plain string fields with accessors. It is Serializable,
 * so a record can be put into an Intent or Bundle extra.
 */
package com.xj.watermanagement.cn.bean;

import java.io.Serializable;

/**
 * One consumption record of home/costInfoSecond, with its plant details.
 */
public class ConsumeBean implements Serializable {
    /**
     * Write-only here: title has a setter but no getter, so nothing in this class reads it back.
     */
    private String title;
    private String time;
    /**
     * Amounts, times, areas and counts are all kept as strings exactly as given, with no parsing,
     * rounding or format check.
     */
    private String money;
    private String address;
    private String crops;
    private String acreage;
    private String bill;
    private String sum;
    /**
     * money2 and time2 are separate from money and time; each field is set and read on its own and
     * none is derived from another.
     */
    private String money2;
    private String time2;
    private String process;
    private String processInfo;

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

    public String getMoney2() {
        return money2;
    }

    public void setMoney2(String money2) {
        this.money2 = money2;
    }

    public String getTime2() {
        return time2;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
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
}
