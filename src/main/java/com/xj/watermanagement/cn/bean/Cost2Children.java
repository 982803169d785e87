/*
 * Child row of the list shown by Cost2Adapter: a MultiItemEntity whose item type is
 * Cost2Adapter.TYPE_LEVEL_1, placed under a Cost2Parent group.
 */
package com.xj.watermanagement.cn.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xj.watermanagement.cn.adapter.Cost2Adapter;

/**
 * The order of a home/wzsyscost bill.
 */
public class Cost2Children implements MultiItemEntity {
    /**
     * fs_cardno can be set but has no getter in this class.
     */
    private String fs_cardno;
    private String orderid;
    private String name;
    private String price;
    private String amount;
    private String time;
    private String fstime;

    public void setFs_cardno(String fs_cardno) {
        this.fs_cardno = fs_cardno;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFstime() {
        return fstime;
    }

    public void setFstime(String fstime) {
        this.fstime = fstime;
    }

    @Override
    public int getItemType() {
        // The adapter matches this value against its registered layouts to pick the row view, so
        // it must stay equal to the type Cost2Adapter uses for children and differ from
        // TYPE_LEVEL_0.
        return Cost2Adapter.TYPE_LEVEL_1;
    }
}
