/*
 * Plain holder for a success flag and a payment URL, accessed through getter and setter pairs.
 */
package com.xj.watermanagement.cn.payment;

public class CCBJson {

    private boolean SUCCESS;
    private String PAYURL;

    public boolean isSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(boolean SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    public String getPAYURL() {
        return PAYURL;
    }

    public void setPAYURL(String PAYURL) {
        this.PAYURL = PAYURL;
    }
}
