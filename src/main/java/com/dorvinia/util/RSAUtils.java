/*
 * Converts RSA keys to and from Base64 text, and encrypts or decrypts data in fixed-size chunks
 * with RSA/ECB/PKCS1Padding. getKeyPair creates keys. getPublicKeyBase64 and getPrivateKeyBase64
 * export them as Base64 of their X.509 or PKCS#8 encodings. getPublicKey and getPrivateKey rebuild
 * keys from those strings, and the encrypt and decrypt methods call them on every use. Encryption
 * takes UTF-8 text and returns Base64 ciphertext; decryption takes that ciphertext and returns the
 * Base64 of the recovered bytes. Every method that catches exceptions prints the stack trace and
 * returns null instead of throwing.
 */
package com.dorvinia.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {
    public static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;
    public static final String RSA = "RSA";
    public static final String KEY_ALGORITHM = "RSA";//加密算法RSA
    public static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /**
     * Largest plaintext chunk per RSA block: PKCS#1 v1.5 padding takes 11 bytes, so a 128-byte
     * block from a 1024-bit key holds 128 − 11 = 117 bytes.
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;
    /**
     * Ciphertext block size for a 1024-bit key; decryption splits its input on this boundary, so
     * it has to match the key's byte length.
     */
    private static final int MAX_DECRYPT_BLOCK = 128;

    /**
     * 生成密钥对
     */
    public static KeyPair getKeyPair(int modulus) {
        try {
            KeyPairGenerator keyGen = KeyPairGenerator.getInstance(KEY_ALGORITHM);
            // modulus is the key size in bits; an unsupported size throws, and the method returns
            // null.
            keyGen.initialize(modulus);
            KeyPair keyPair = keyGen.generateKeyPair();
            return keyPair;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 公钥分段加密，返回base64字符串
     */
    public static String encryptByPublicKeyss(String data, String publicKey) {
        try {
            // 对数据加密
            byte[] dataToEncrypt = data.getBytes(CHARSET_UTF8);
            // 得到Cipher对象来实现对源数据的RSA加密
            Cipher cipher = Cipher.getInstance(RSAUtils.TRANSFORMATION);
            // An unreadable key string makes getPublicKey return null, so init throws and this
            // whole call returns null.
            cipher.init(Cipher.ENCRYPT_MODE, RSAUtils.getPublicKey(publicKey));
            int inputLen = dataToEncrypt.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 对数据分段加密
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                    // doFinal resets the cipher to its initialised state, so the same instance can
                    // encrypt the next chunk on its own.
                    cache = cipher.doFinal(dataToEncrypt, offSet, MAX_ENCRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(dataToEncrypt, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                // Same as adding MAX_ENCRYPT_BLOCK to offSet; the loop stops once offSet reaches
                // or passes inputLen.
                offSet = i * MAX_ENCRYPT_BLOCK;
            }
            byte[] encryptedData = out.toByteArray();
            out.close();
            // 得到加密后的数据字符串
            String encryptedDataStr = DataUtils.base64Encode(encryptedData);
            return encryptedDataStr;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取公钥【PublicKey】
     */
    public static PublicKey getPublicKey(String publicKeyStr) {
        try {
            byte[] keyBytes;
            keyBytes = DataUtils.base64Decode(publicKeyStr);
            // Expects the Base64 of an X.509 SubjectPublicKeyInfo encoding, which is the form
            // getPublicKeyBase64 produces.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            PublicKey publicKey = keyFactory.generatePublic(keySpec);
            return publicKey;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 公钥字符串
     */
    public static String getPublicKeyBase64(PublicKey publicKey) {
        // There is no try here, so a null key throws a NullPointerException to the caller.
        byte[] publicKeyBytes = publicKey.getEncoded();
        return DataUtils.base64Encode(publicKeyBytes);
    }

    /**
     * 获取密钥【PrivateKey】
     */
    public static PrivateKey getPrivateKey(String privateKeyStr) {
        try {
            byte[] keyBytes;
            keyBytes = DataUtils.base64Decode(privateKeyStr);
            // Expects the Base64 of a PKCS#8 encoding, which is the form getPrivateKeyBase64
            // produces.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
            return privateKey;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 密钥字符串
     */
    public static String getPrivateKeyBase64(PrivateKey privateKey) {
        byte[] privateKeyBytes = privateKey.getEncoded();
        return DataUtils.base64Encode(privateKeyBytes);
    }

    /**
     * 根据私钥解密
     */
    public static String decryptByPrivateKeys(String encrypted_data, String privateKey) {
        try {
            // 加密数据为base64格式
            byte[] dataToEncrypt = DataUtils.base64Decode(encrypted_data);
            // 对数据解密
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, RSAUtils.getPrivateKey(privateKey));
            int inputLen = dataToEncrypt.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 对数据分段解密
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                    cache = cipher.doFinal(dataToEncrypt, offSet, MAX_DECRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(dataToEncrypt, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                offSet = i * MAX_DECRYPT_BLOCK;
            }
            byte[] decryptedData = out.toByteArray();
            out.close();
            // Returns the plaintext bytes as Base64, not as a UTF-8 string, so callers must decode
            // it to get back the text given to encryptByPublicKeyss.
            return DataUtils.base64Encode(decryptedData);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
