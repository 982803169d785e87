/*
 * Mutable holder of a user's name, phone and idNo, kept as strings with a getter and setter for
 * each; values are stored exactly as given, with no checks.
 */
package com.xj.watermanagement.cn.bean;

/**
 * The logged-in user's info, filled by HomeFragment from home/myInfo.
 */
public class UserInfo {
    private String name;
    private String phone;
    private String idNo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }
}
