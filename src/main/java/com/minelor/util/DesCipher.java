/*
 * Decrypts a Base64 DES ciphertext with a string key and returns the plaintext as a string.
 */
package com.minelor.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES（ECB，PKCS5 填充）解密：密文为 Base64，key 取 UTF-8 字节的前 8 个，结果按 UTF-8 解码
 */
public class DesCipher {

    public static String decrypt(String cipherText, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // DESKeySpec throws if the key has fewer than 8 UTF-8 bytes. Any exception from decoding
        // or decryption is passed to the caller.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
        return new String(cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT)), "UTF-8");
    }
}
