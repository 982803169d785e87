/*
 * Plain Serializable holder of one top-up record as eight string fields, so it can be put into an
 * Intent or Bundle extra.
 */
package com.xj.watermanagement.cn.bean;

import java.io.Serializable;

/**
 * One top-up record of home/rechargeInfo, with its plant details.
 */
public class TopUpBean implements Serializable {
    /**
     * title has a setter but no getter, so it cannot be read back from this class.
     */
    private String title;
    private String merchant;
    private String money;
    private String time;
    private String idnum;
    /**
     * time2 is a second time value kept apart from time; neither is parsed.
     */
    private String time2;
    /**
     * state and channel are stored as raw strings; the class gives no meaning to their values.
     */
    private String state;
    private String channel;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMerchant() {
        return merchant;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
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

    public String getIdnum() {
        return idnum;
    }

    public void setIdnum(String idnum) {
        this.idnum = idnum;
    }

    public String getTime2() {
        return time2;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
