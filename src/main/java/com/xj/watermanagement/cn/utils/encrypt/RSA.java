/*
 * Encrypts strings to Base64 text and decrypts them back with RSA in ECB mode with PKCS#1 v1.5
 * padding. The two static key fields are shared by every caller and are filled by either init
 * overload, generateKey or generateKeyToString; the one-argument encrypt and decrypt read them,
 * while the two-argument forms take an explicit key. init() reads Java-serialized key objects in
 * the form generateKey writes, and init(String, String) parses the Base64 text that
 * generateKeyToString prints. Failures are caught and printed rather than thrown, so a field not
 * yet reached keeps its earlier value.
 */
package com.xj.watermanagement.cn.utils.encrypt;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Android RSA非对称加密算法
 */
public class RSA {

    private static final String ALGORITHM = "RSA/ECB/PKCS1Padding";
    /**
     * A 1024-bit modulus is 128 bytes, so each ciphertext is 128 bytes and at most 128 - 11 = 117
     * plaintext bytes fit in one block.
     */
    private static final int KEY_SIZE = 1024;
    /**
     * Shared mutable state: the last init or generate call wins, and the one-argument encrypt and
     * decrypt use whatever these hold at call time.
     */
    public static PublicKey publicKey; //公钥
    public static PrivateKey privateKey; //私钥

    /**
     * Resources must hold objects written by ObjectOutputStream. If one is missing or holds
     * another type, the exception is printed and that field keeps its old value.
     */
    public static void init() {
        try {
            // 加载公钥
            try (ObjectInputStream in = new ObjectInputStream(RSA.class.getResourceAsStream("/rsakey/public.key"))) {
                publicKey = (PublicKey) in.readObject();
            }
            // 加载私钥
            try (ObjectInputStream in = new ObjectInputStream(RSA.class.getResourceAsStream("/rsakey/private.key"))) {
                privateKey = (PrivateKey) in.readObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects X.509 and PKCS#8 encodings, the formats getEncoded() returns. The public key is
     * assigned before the private string is parsed, so a bad private string still replaces the
     * public key.
     */
    public static void init(final String publicKeyStr, final String privateKeyStr){
        try {
            // 加载公钥
            byte[] publicKeyBytes = Base64.decode(publicKeyStr, Base64.NO_WRAP);
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(publicKeyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            publicKey = keyFactory.generatePublic(x509EncodedKeySpec);

            // 加载私钥
            byte[] privateKeyBytes = Base64.decode(privateKeyStr, Base64.NO_WRAP);
            PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(privateKeyBytes);
            privateKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 随机生成密钥对 - 生成为文件
     */
    public static void generateKey() {
        try {
            // 生成密钥对
            KeyPair keyPair = getKeyPair();
            // The serialized files written here are the form init() reads back from the "/rsakey"
            // resources.
            File privateKeyFile = new File("E:/rsakey/private.key");
            File publicKeyFile = new File("E:/rsakey/public.key");

            // 如果文件夹路径不存在
            if (privateKeyFile.getParentFile() != null) {
                // mkdirs creates any missing parent folders. createNewFile returns false for an
                // existing file, and the FileOutputStream below overwrites it anyway.
                privateKeyFile.getParentFile().mkdirs();
            }
            // 如果文件不存在
            privateKeyFile.createNewFile();

            // 如果文件夹路径不存在
            if (publicKeyFile.getParentFile() != null) {
                publicKeyFile.getParentFile().mkdirs();
            }
            // 如果文件不存在
            publicKeyFile.createNewFile();

            // 将公钥写入到文件中
            ObjectOutputStream publicKeyOs = new ObjectOutputStream(
                    new FileOutputStream(publicKeyFile));
            // The fields are set as well as written to disk, so the new pair is usable at once
            // without calling init().
            publicKey = keyPair.getPublic();
            publicKeyOs.writeObject(publicKey);
            publicKeyOs.close();

            // 将密钥写入到文件中
            ObjectOutputStream privateKeyOs = new ObjectOutputStream(
                    new FileOutputStream(privateKeyFile));
            privateKey = keyPair.getPrivate();
            privateKeyOs.writeObject(privateKey);
            privateKeyOs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 随机生成密钥对 - 生成为String
     */
    public static void generateKeyToString() {
        try {
            // 生成密钥对
            KeyPair keyPair = getKeyPair();
            // The printed Base64 strings are exactly the input init(String, String) expects, so
            // they can be pasted back in to reuse this pair.
            publicKey = keyPair.getPublic();
            System.out.println("publicKey:"+ Base64.encodeToString(publicKey.getEncoded(), Base64.NO_WRAP));
            privateKey = keyPair.getPrivate();
            System.out.println("privateKey:"+ Base64.encodeToString(privateKey.getEncoded(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成密钥对
     *
     * @return
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     */
    public static KeyPair getKeyPair() throws NoSuchAlgorithmException,
            NoSuchProviderException {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        // A fresh SecureRandom seeds the generator, so each call yields a different pair.
        kpg.initialize(KEY_SIZE, new SecureRandom());
        return kpg.generateKeyPair();
    }

    /**
     * 使用公钥加密
     *
     * @param source 需要加密的字段
     * @return 加密字符
     */
    public static String encrypt(String source) {
        return encrypt(source, publicKey);
    }

    /**
     * 使用公钥加密
     *
     * @param source    需要加密的字段
     * @param publicKey 加密所需要的公钥
     * @return 加密字符
     */
    public static String encrypt(String source, PublicKey publicKey) {
        byte[] result = null;
        try {

            // A new Cipher is created on every call, so no cipher state is shared between calls or
            // threads.
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            //使用公钥加密
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            //用于单次加密，如果加密数据大于密钥模长度-11,则会加密出错
            result = cipher.doFinal(source.getBytes());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // NO_WRAP gives one line with no newlines. For example, a 128-byte block becomes 172
        // characters.
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    /**
     * 使用私钥解密
     *
     * @param crypt 加密字符
     * @return 原文
     */
    public static String decrypt(String crypt) {
        return decrypt(crypt, privateKey);
    }

    /**
     * 使用私钥解密
     *
     * @param crypt      加密字符
     * @param privateKey 解密所需要的私钥
     * @return 原文
     */
    public static String decrypt(String crypt, PrivateKey privateKey) {
        byte[] result = null;
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            //用于单次解密
            result = cipher.doFinal(Base64.decode(crypt, Base64.NO_WRAP));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String(result);
    }

    /**
     * 获取公钥
     *
     * @param modulus  N
     * @param exponent E
     * @return RSA公钥
     */
    public static PublicKey getPublicKey(String modulus, String exponent) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // BigInteger(String) parses decimal digits, e.g. exponent "65537". Any parse or key
            // error ends in the null return below.
            RSAPublicKeySpec keySpec = new RSAPublicKeySpec(new BigInteger(modulus), new BigInteger(exponent));
            return keyFactory.generatePublic(keySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
