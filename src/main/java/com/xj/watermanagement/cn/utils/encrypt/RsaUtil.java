/*
 * Encrypts a string with a fixed embedded public key, decoding and parsing that key on every call.
 * It passes the key directly to RSA.encrypt(String, PublicKey), so RSA's static key fields are
 * neither read nor changed. Any exception is printed and leaves the returned value as the empty
 * string.
 */
package com.xj.watermanagement.cn.utils.encrypt;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

/**
 * RSA加密算法
 */
public class RsaUtil extends RSA {
    //公钥
    private static final String publicKeyStr = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCMdoHM4PjcddGsRFmoSKcF3k/ZrR2iUjXFRdTVmdlIas0dbfyPLJIexHuxyATtnitT+N4YOICwwLo1LSCdkzeT/QSnDnj4ovqL1Pn8tTOarQWxyp4aY9AKRiruh2KDHR5Wx6uCfbgQyIzZ16bzUneOGCtFAUGi4gl8E3qKCwp7HwIDAQAB";

    public static String run(String data) {
        String request = "";
        try {
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(Base64.decode(publicKeyStr, Base64.NO_WRAP));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(x509EncodedKeySpec);
            request = RSA.encrypt(data, publicKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

}
