/*
 * Builds the PAY4FZ payment query string and its MD5 signature from CCBConfig values plus the
 * per-order amount, order id and goods name. PAY4FZ assembles the fields and then appends MAC,
 * which PAY4FZMAC computes by hashing the same field sequence with PUB in place of MAC. Both call
 * FZINFO, which escapes the goods name and then escapes the whole record again. escape tries a
 * JavaScript engine first and falls back to a Java port of the same percent-encoding.
 */
package com.xj.watermanagement.cn.payment;

import android.text.TextUtils;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

/**
 * CCB PAY4FZ 支付参数
 */

public class CCBPAY4FZUtil {

    /**
     * Lazy holder idiom: the instance is created on the first call, and class initialization
     * guarantees that only one is created.
     */
    public static CCBPAY4FZUtil getInstance() {
        return CCBPAY4FZHolder.INSTANCE;
    }

    private static class CCBPAY4FZHolder {
        private static CCBPAY4FZUtil INSTANCE = new CCBPAY4FZUtil();
    }

    /**
     * Builds "21!01^SMERID^^name^PAYMENT^0#" and escapes it. For example, an empty SMERID, the
     * name Water and the payment 10.00 give "21%2101%5E%5E%5EWater%5E10.00%5E0%23".
     */
    public String FZINFO(String goodsName, String PAYMENT) {
        StringBuffer fzinfoSB = new StringBuffer();
        fzinfoSB.append("21").append("!")
                .append("01").append("^")
                .append(CCBConfig.SMERID).append("^")//SMERID
                .append("").append("^")//条码号
                .append(escape(goodsName)).append("^")//商品名
                .append(PAYMENT).append("^")//商品价格
                .append("0")
                .append("#");
        return escape(fzinfoSB.toString());
    }

    /**
     * The hash covers exactly the fields of PAY4FZ, in the same order, with PUB instead of MAC, so
     * any change to one field list must be made to the other.
     */
    public String PAY4FZMAC(String PAYMENT, String ORDERID, String goodsName) {
        StringBuffer macSB = new StringBuffer();
        macSB.append("MERCHANTID=").append(CCBConfig.MERCHANTID)
                .append("&POSID=").append(CCBConfig.POSID)
                .append("&BRANCHID=").append(CCBConfig.BRANCHID)
                .append("&ORDERID=").append(ORDERID)
                .append("&PAYMENT=").append(PAYMENT)
                .append("&CURCODE=").append(CCBConfig.CURCODE)
                .append("&TXCODE=").append(CCBConfig.TXCODE_PAY4FZ)
                .append("&FZINFO1=").append(FZINFO(goodsName, PAYMENT))
                .append("&PUB=").append(CCBConfig.PUB);
        String md5_info = md5(macSB.toString());
        Log.d("PAY4FZMAC", md5_info);

        return md5_info;
    }

    /**
     * MAC is appended last, and PAY4FZMAC rebuilds the FZINFO1 value itself.
     */
    public String PAY4FZ(String PAYMENT, String ORDERID, String goodsName) {
        StringBuffer pay4fzSB = new StringBuffer();
        pay4fzSB.append("MERCHANTID=").append(CCBConfig.MERCHANTID)
                .append("&POSID=").append(CCBConfig.POSID)
                .append("&BRANCHID=").append(CCBConfig.BRANCHID)
                .append("&ORDERID=").append(ORDERID)
                .append("&PAYMENT=").append(PAYMENT)
                .append("&CURCODE=").append(CCBConfig.CURCODE)
                .append("&TXCODE=").append(CCBConfig.TXCODE_PAY4FZ)
                .append("&FZINFO1=").append(FZINFO(goodsName, PAYMENT))
                .append("&MAC=").append(PAY4FZMAC(PAYMENT, ORDERID, goodsName));
        return pay4fzSB.toString();
    }

    /**
     * 编码
     *
     * @param src
     * @return
     */
    public static String escape(String src) {
        Log.d("商户保留域转码前的数据为:{}", src);
        // Returns null when no JavaScript engine is present, and the put below then throws; the
        // catch sends that case to the Java fallback.
        ScriptEngine engine = new ScriptEngineManager().getEngineByExtension("js");
        String reValue = null;
        try {
            // 以变量传入，避免拼接进脚本
            engine.put("src", src);
            reValue = (String) engine.eval(" escape(src)");
            Log.d("商户保留域转码后的数据为:{}", reValue);
        } catch (Exception e) {
            Log.e("商户保留域2:转码出错", e.getMessage());
            // Any engine failure, including a null engine, falls back to the Java encoding, so
            // escape returns a value for any non-null input.
            reValue = escapeWithoutEngine(src);
        }

        return reValue;
    }

    /**
     * JavaScript's escape() in Java, for when there is no script engine (Android has none) or it
     * fails.
     */
    static String escapeWithoutEngine(String src) {
        StringBuilder sb = new StringBuilder();
        for (char c : src.toCharArray()) {
            // The check c < 128 is needed because Character.isLetterOrDigit also accepts non-ASCII
            // letters, which must be encoded.
            if (c < 128 && (Character.isLetterOrDigit(c) || "@*_+-./".indexOf(c) >= 0)) {
                sb.append(c);
            } else {
                // Code points below 256 become %XX and higher ones become %uXXXX. For example, '^'
                // gives %5E, 'é' gives %E9 and a space gives %20.
                sb.append(String.format(c < 256 ? "%%%02X" : "%%u%04X", (int) c));
            }
        }
        return sb.toString();
    }


    /**
     * MD5算法
     *
     * @param plainText 明文
     * @return 32位密文
     */
    public String md5(String plainText) {
        // Null or empty input yields "" instead of a digest.
        if (TextUtils.isEmpty(plainText))
            return "";

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII plain text hashes to bytes
            // in that charset.
            byte[] digest = md.digest(plainText.getBytes());

            String str;

            StringBuilder buf = new StringBuilder();
            for (byte b : digest) {
                // Masking maps the signed byte into the range 0 to 255, so -1 gives "ff". Values
                // below 16 give one digit and are padded next, for example 0x0A gives "0a", which
                // keeps the output at 32 hex characters.
                str = Integer.toHexString(b & 0xFF);

                if (str.length() == 1) {
                    str = "0" + str;
                }

                buf.append(str);
            }

            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // An empty string stands in for the digest when MD5 is unavailable.
            return "";
        }
    }
}
