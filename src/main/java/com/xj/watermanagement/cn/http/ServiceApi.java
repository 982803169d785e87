/*
 * Central table of server paths. HOST is a base address that starts empty; the constants below are
 * relative paths grouped by account, login and password features, and UPDATE alone is a full
 * absolute URL.
 */
package com.xj.watermanagement.cn.http;

public class ServiceApi {

    /**
     * Not final, so it can be assigned at runtime; until that happens it is an empty string.
     */
    public static  String HOST = "";
    public static final String UPDATE = "https://app-host.example:8101/MidSw/static/CUSAPPV.json";


    /**
     * 账户信息
     */
    public static final String GET_PLANT_LIST = "home/cropmsg";
    public static final String GET_USER = "home/myInfo";
    public static final String JS_INFO = "home/cottonbill";
    public static final String GET_ACCOUNT = "home/myAccount";
    public static final String GET_COST_INFO_LIST = "home/costInfoSecond";
    public static final String GET_COST_LIST = "home/costInfo";
    public static final String GET_COST2_LIST = "home/wzsyscost";
    public static final String GET_TOPUP_LIST = "home/rechargeInfo";
    /**
     * Sits under a different path prefix from the account queries above it.
     */
    public static final String PAY_EXPECT = "swpay/estOrder";

    /**
     * 登录模块
     */
    public static final String LOGIN = "login/login"; // 登录
    /**
     * Registration uses three server steps, each with its own path: query, verification code, then
     * the final submit.
     */
    public static final String REGISTER_QUERY = "login/registerFirst"; // 注册第一步
    public static final String REGISTER_GET_CODE = "login/registerSecond"; //获取验证码
    public static final String REGISTER = "login/registerThird"; // 注册

    public static final String FORGET_QUERY_USER = "login/forgetPwdFirst"; // 忘记密码第一步
    public static final String FORGET = "login/forgetPwdThird"; // 忘记密码



    /**
     * 设置密码
     */
    public static final String PWD_UPDATE = "pwd/alter_pwd"; // 修改密码


}
