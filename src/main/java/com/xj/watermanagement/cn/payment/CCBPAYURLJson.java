/*
 * Plain holder for a response result: a success flag plus error code, error message and
 * transaction code, with getter and setter pairs and a readable toString.
 */
package com.xj.watermanagement.cn.payment;

public class CCBPAYURLJson {

    private boolean SUCCESS;
    private String ERRCODE;
    private String ERRMSG;
    private String TXCODE;

    public boolean isSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(boolean SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    public String getERRCODE() {
        return ERRCODE;
    }

    public void setERRCODE(String ERRCODE) {
        this.ERRCODE = ERRCODE;
    }

    public String getERRMSG() {
        return ERRMSG;
    }

    public void setERRMSG(String ERRMSG) {
        this.ERRMSG = ERRMSG;
    }

    public String getTXCODE() {
        return TXCODE;
    }

    public void setTXCODE(String TXCODE) {
        this.TXCODE = TXCODE;
    }

    /**
     * String fields are quoted and the flag is printed bare. A fresh instance prints
     * "CCBPAYURLJson{SUCCESS=false, ERRCODE='null', ERRMSG='null', TXCODE='null'}".
     */
    @Override
    public String toString() {
        return "CCBPAYURLJson{" +
                "SUCCESS=" + SUCCESS +
                ", ERRCODE='" + ERRCODE + '\'' +
                ", ERRMSG='" + ERRMSG + '\'' +
                ", TXCODE='" + TXCODE + '\'' +
                '}';
    }
}
