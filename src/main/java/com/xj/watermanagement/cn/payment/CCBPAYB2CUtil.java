/*
 * Builds the B2C payment query string and its MD5 MAC from CCBConfig values and the order's
 * amount, id and goods name. PAYB2C appends the fixed fields first, then each optional field only
 * when its config value is non-empty, then FZINFO1, FZINFO2 and ISSINSCODE, and finally MAC from
 * B2C2MAC. B2C2MAC rebuilds the same sequence with PUB inserted after TYPE and hashes it, so the
 * two builders must stay aligned field for field. FZINFO and md5 repeat the PAY4FZ utility's
 * logic, and escape takes its fallback from that class.
 */
package com.xj.watermanagement.cn.payment;

import android.text.TextUtils;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

public class CCBPAYB2CUtil {

    /**
     * Lazy holder singleton; class initialization creates the single instance on the first call.
     */
    public static CCBPAYB2CUtil getInstance() {
        return CCBPAYB2CHolder.INSTANCE;
    }

    private static class CCBPAYB2CHolder {
        private static CCBPAYB2CUtil INSTANCE = new CCBPAYB2CUtil();
    }

    /**
     * The goods name is escaped inside the record and then again with it, so its '%' signs become
     * %25. For example, "A&B" becomes "A%26B" and then "A%2526B".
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
     * Differs from PAYB2C only by having PUB after TYPE and having no MAC. Any field added to one
     * builder must be added to the other at the same position.
     */
    private String B2C2MAC(String PAYMENT, String ORDERID, String goodsName) {
        StringBuffer macSB = new StringBuffer();
        macSB.append("MERCHANTID=").append(CCBConfig.MERCHANTID)
                .append("&POSID=").append(CCBConfig.POSID)
                .append("&BRANCHID=").append(CCBConfig.BRANCHID)
                .append("&ORDERID=").append(ORDERID)
                .append("&PAYMENT=").append(PAYMENT)
                .append("&CURCODE=").append(CCBConfig.CURCODE)
                .append("&TXCODE=").append(CCBConfig.TXCODE_B2C)
                .append("&REMARK1=").append(CCBConfig.REMARK1)
                .append("&REMARK2=").append(CCBConfig.REMARK2)
                .append("&TYPE=").append(CCBConfig.TYPE)
                .append("&PUB=").append(CCBConfig.PUB)
                .append("&GATEWAY=").append(CCBConfig.GATEWAY)
                .append("&CLIENTIP=").append(CCBConfig.CLIENTIP)
                .append("&REGINFO=").append(escape(CCBConfig.REGINFO))
                .append("&PROINFO=").append(escape(goodsName))
                .append("&REFERER=").append(CCBConfig.REFERER);
        // The emptiness checks here mirror those in PAYB2C, so both strings carry the same
        // optional fields.
        if (!TextUtils.isEmpty(CCBConfig.INSTALLNUM)) {
            macSB.append("&INSTALLNUM=").append(CCBConfig.INSTALLNUM);
        }
        if (!TextUtils.isEmpty(CCBConfig.Fthirty)) {
            macSB.append("&Fthirty=").append(CCBConfig.Fthirty);
        }

        if (!TextUtils.isEmpty(CCBConfig.SMERID)) {
            macSB.append("&SMERID=").append(CCBConfig.SMERID);
        }
        if (!TextUtils.isEmpty(CCBConfig.SMERNAME)) {
            // Name-like fields (SMERNAME, SMERTYPE, TRADENAME, PRONAME) go through escape, while
            // ids and codes are appended raw.
            macSB.append("&SMERNAME=").append(escape(CCBConfig.SMERNAME));
        }
        if (!TextUtils.isEmpty(CCBConfig.SMERTYPEID)) {
            macSB.append("&SMERTYPEID=").append(CCBConfig.SMERTYPEID);
        }
        if (!TextUtils.isEmpty(CCBConfig.SMERTYPE)) {
            macSB.append("&SMERTYPE=").append(escape(CCBConfig.SMERTYPE));
        }
        if (!TextUtils.isEmpty(CCBConfig.TRADECODE)) {
            macSB.append("&TRADECODE=").append(CCBConfig.TRADECODE);
        }
        if (!TextUtils.isEmpty(CCBConfig.TRADENAME)) {
            macSB.append("&TRADENAME=").append(escape(CCBConfig.TRADENAME));
        }
        if (!TextUtils.isEmpty(CCBConfig.SMEPROTYPE)) {
            macSB.append("&SMEPROTYPE=").append(CCBConfig.SMEPROTYPE);
        }
        if (!TextUtils.isEmpty(CCBConfig.PRONAME)) {
            macSB.append("&PRONAME=").append(escape(CCBConfig.PRONAME));
        }

        // THIRDAPPINFO has a non-empty default, so this field is present unless the config is
        // cleared.
        if (!TextUtils.isEmpty(CCBConfig.THIRDAPPINFO)) {
            macSB.append("&THIRDAPPINFO=").append(CCBConfig.THIRDAPPINFO);
        }

        if (!TextUtils.isEmpty(CCBConfig.TIMEOUT)) {
            macSB.append("&TIMEOUT=").append(CCBConfig.TIMEOUT);
        }


        // FZINFO1 is appended on every call, whatever the other config values are.
        macSB.append("&FZINFO1=").append(FZINFO(goodsName, PAYMENT));
        if (!TextUtils.isEmpty(CCBConfig.FZINFO2)) {
            macSB.append("&FZINFO2=").append(CCBConfig.FZINFO2);
        }

        if (!TextUtils.isEmpty(CCBConfig.ISSINSCODE)) {
            macSB.append("&ISSINSCODE=").append(CCBConfig.ISSINSCODE);
        }
        // If md5 returns "" (algorithm missing), PAYB2C ends with an empty MAC value.
        String md5_info = md5(macSB.toString());
        Log.d("MAC", md5_info);

        return md5_info;
    }



    /**
     * With default config, the result starts
     * "MERCHANTID=&POSID=&BRANCHID=&ORDERID=id&PAYMENT=amount&CURCODE=01&TXCODE=520100&REMARK1=&REMARK2=&TYPE=1&GATEWAY=UnionPay&CLIENTIP=ip&REGINFO=&PROINFO=name&REFERER=&THIRDAPPINFO=comccbpay&FZINFO1=..."
     * and ends with &MAC=.
     */
    public String PAYB2C(String PAYMENT, String ORDERID, String goodsName) {
        StringBuffer payb2cSB = new StringBuffer();
        payb2cSB.append("MERCHANTID=").append(CCBConfig.MERCHANTID)
                .append("&POSID=").append(CCBConfig.POSID)
                .append("&BRANCHID=").append(CCBConfig.BRANCHID)
                .append("&ORDERID=").append(ORDERID)
                .append("&PAYMENT=").append(PAYMENT)
                .append("&CURCODE=").append(CCBConfig.CURCODE)
                .append("&TXCODE=").append(CCBConfig.TXCODE_B2C)
                .append("&REMARK1=").append(CCBConfig.REMARK1)
                .append("&REMARK2=").append(CCBConfig.REMARK2)
                .append("&TYPE=").append(CCBConfig.TYPE)
                .append("&GATEWAY=").append(CCBConfig.GATEWAY)
                .append("&CLIENTIP=").append(CCBConfig.CLIENTIP)
                .append("&REGINFO=").append(escape(CCBConfig.REGINFO))
                .append("&PROINFO=").append(escape(goodsName))
                .append("&REFERER=").append(CCBConfig.REFERER);
        if (!TextUtils.isEmpty(CCBConfig.INSTALLNUM)) {
            payb2cSB.append("&INSTALLNUM=").append(CCBConfig.INSTALLNUM);
        }
        if (!TextUtils.isEmpty(CCBConfig.Fthirty)) {
            payb2cSB.append("&Fthirty=").append(CCBConfig.Fthirty);
        }
        // SMERID appears here only when it is set, although FZINFO1 always embeds it.
        if (!TextUtils.isEmpty(CCBConfig.SMERID)) {
            payb2cSB.append("&SMERID=").append(CCBConfig.SMERID);
        }
        if (!TextUtils.isEmpty(CCBConfig.SMERNAME)) {
            payb2cSB.append("&SMERNAME=").append(escape(CCBConfig.SMERNAME));
        }
        if (!TextUtils.isEmpty(CCBConfig.SMERTYPEID)) {
            payb2cSB.append("&SMERTYPEID=").append(CCBConfig.SMERTYPEID);
        }
        if (!TextUtils.isEmpty(CCBConfig.SMERTYPE)) {
            payb2cSB.append("&SMERTYPE=").append(escape(CCBConfig.SMERTYPE));
        }
        if (!TextUtils.isEmpty(CCBConfig.TRADECODE)) {
            payb2cSB.append("&TRADECODE=").append(CCBConfig.TRADECODE);
        }
        if (!TextUtils.isEmpty(CCBConfig.TRADENAME)) {
            payb2cSB.append("&TRADENAME=").append(escape(CCBConfig.TRADENAME));
        }
        if (!TextUtils.isEmpty(CCBConfig.SMEPROTYPE)) {
            payb2cSB.append("&SMEPROTYPE=").append(CCBConfig.SMEPROTYPE);
        }
        if (!TextUtils.isEmpty(CCBConfig.PRONAME)) {
            payb2cSB.append("&PRONAME=").append(escape(CCBConfig.PRONAME));
        }

        if (!TextUtils.isEmpty(CCBConfig.THIRDAPPINFO)) {
            payb2cSB.append("&THIRDAPPINFO=").append(CCBConfig.THIRDAPPINFO);
        }

        if (!TextUtils.isEmpty(CCBConfig.TIMEOUT)) {
            payb2cSB.append("&TIMEOUT=").append(CCBConfig.TIMEOUT);
        }


        // FZINFO1 is placed after the optional fields and before FZINFO2, the same position it has
        // in B2C2MAC.
        payb2cSB.append("&FZINFO1=").append(FZINFO(goodsName, PAYMENT));
        if (!TextUtils.isEmpty(CCBConfig.FZINFO2)) {
            payb2cSB.append("&FZINFO2=").append(CCBConfig.FZINFO2);
        }

        if (!TextUtils.isEmpty(CCBConfig.ISSINSCODE)) {
            payb2cSB.append("&ISSINSCODE=").append(CCBConfig.ISSINSCODE);
        }

        // The MAC is computed by a full separate rebuild, which runs FZINFO and escape again on
        // the same inputs.
        payb2cSB.append("&MAC=").append(B2C2MAC(PAYMENT, ORDERID, goodsName));

        return payb2cSB.toString();
    }

    /**
     * MD5算法
     *
     * @param plainText 明文
     * @return 32位密文
     */
    public String md5(String plainText) {
        // Null or empty input gives "" instead of a digest.
        if (TextUtils.isEmpty(plainText))
            return "";

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Uses the platform default charset to turn the text into bytes.
            byte[] digest = md.digest(plainText.getBytes());

            String str;

            StringBuilder buf = new StringBuilder();
            for (byte b : digest) {
                // The 0xFF mask makes each byte 0 to 255, and single digits are padded, so 0x05
                // gives "05". This keeps the digest at 32 lowercase hex characters.
                str = Integer.toHexString(b & 0xFF);

                if (str.length() == 1) {
                    str = "0" + str;
                }

                buf.append(str);
            }

            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 编码
     *
     * @param src
     * @return
     */
    public static String escape(String src) {
        Log.d("商户保留域转码前的数据为:{}", src);
        // Null when no JavaScript engine exists; the put then throws and the catch handles it.
        ScriptEngine engine = new ScriptEngineManager().getEngineByExtension("js");
        String reValue = null;
        try {
            // 以变量传入，避免拼接进脚本
            engine.put("src", src);
            reValue = (String) engine.eval(" escape(src)");
            Log.d("商户保留域转码后的数据为:{}", reValue);
        } catch (Exception e) {
            Log.e("商户保留域2:转码出错", e.getMessage());
            // Reuses the other utility's fallback, so both payment builders encode the same way
            // when no engine is present.
            reValue = CCBPAY4FZUtil.escapeWithoutEngine(src);
        }

        return reValue;
    }


}
