package com.xj.watermanagement.cn.bean;

/**
 * One configured server: the name shown to the user and its base URL (ending in '/').
 */
public class IPAddress {
    private String address;
    private String ip;

    public IPAddress(String address, String ip) {
        this.address = address;
        this.ip = ip;
    }

    public String getAddress() {
        return address;
    }

    public String getIp() {
        return ip;
    }
}
