/*
 * Shared mutable settings for building bank payment strings. The PAY4FZ and B2C utilities read
 * these static fields directly at build time, so any assignment changes every string built after
 * it. Most fields start empty, and the B2C builder appends many of them only when they are
 * non-empty.
 */
package com.xj.watermanagement.cn.payment;

import com.ccb.ccbnetpay.util.IPUtil;

public class CCBConfig {
    /**
     * 分行号
     */
    public static String BRANCHID = "";

    /**
     * 商户号
     */
    public static String MERCHANTID = "";

    /**
     * POS号
     */
    public static String POSID = "";

    /**
     * 	交易币种
     01:人民币
     */
    public static String CURCODE = "01";

    /**
     * 	网关类型
     */
    public static String GATEWAY = "UnionPay";

    /**
     *PAY4FZ 用这个
     */
    public static String TXCODE_PAY4FZ = "PAY4FZ";

    /**
     *	B2C 用这个
     */
    public static String TXCODE_B2C = "520100";

    /**
     * 公钥
     */
    public static String PUB = "";

    public static String TXCODE = "520100";

    /**
     * 注册信息
     */
    public static String REGINFO = "";

    /**
     * 	自定义商户信息
     */
    public static String REMARK1 = "";
    /**
     * Both REMARK fields are always appended raw, even when empty.
     */
    public static String REMARK2 = "";

    /**
     * 	交易支持的类型
     */
    public static String TYPE = "1";

    /**
     * Always appended by the B2C builder, even when empty, unlike the optional fields that follow.
     */
    public static String REFERER = "";

    /**
     * 分期付款期数
     */
    public static String INSTALLNUM = "";

    /**
     * Appended only when non-empty.
     */
    public static String Fthirty = "";

    /**
     * 商品的分账信息
     */
    public static String FZINFO2 = "";

    /**
     * 客户端IP
     */
    public static String CLIENTIP = IPUtil.getIPAddress();

    /**
     * Non-empty by default, so the B2C builder includes it unless it is cleared.
     */
    public static String THIRDAPPINFO = "comccbpay";

    /**
     * 支付过期时间
     */
    public static String TIMEOUT = "";

    public static String ISSINSCODE = "";

    /**
     * FZINFO embeds this value even when it is empty, but the B2C builder adds it as its own field
     * only when it is non-empty.
     */
    public static String SMERID = "";

    public static String SMERNAME = "";

    public static String SMERTYPEID = "";

    public static String SMERTYPE = "";

    /**
     * 交易类别
     */
    public static String TRADECODE = "";


    /**
     * 	交易类别名称
     */
    public static String TRADENAME = "";

    /**
     * Appended raw, while the name-like fields next to it are escaped first.
     */
    public static String SMEPROTYPE = "";

    /**
     * 商品名称
     */
    public static String PRONAME = "";

    /**
     * 是否分账
     * 0  关闭
     * 1  开启
     */
    public static int IS_FZ = 0;



}
