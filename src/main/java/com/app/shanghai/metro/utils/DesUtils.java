/*
 * Encrypts strings with DES and the shared static key: encryptString turns UTF-8 text into Base64
 * ciphertext, and decryptString reverses that. Both methods return their input unchanged when any
 * step throws, so a failed call cannot be told apart from the result by its type.
 */
package com.app.shanghai.metro.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtils {

    /**
     * 密钥
     */
    public static String key = "DES_KEY_PLACEHOLDER";


    /**
     * 加密数据
     */
    public static String encryptString(String data) {
        String result = data;
        try {
            DESKeySpec dks = new DESKeySpec(key.getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);
            // "DES" with no mode or padding takes the provider's default transformation;
            // decryptString uses the same string, so the two always match.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, securekey);
            byte[] bytes = cipher.doFinal(data.getBytes("UTF-8"));
            // Base64.DEFAULT breaks lines every 76 characters and adds a trailing newline;
            // decoding with DEFAULT accepts that form.
            result = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * 解密数据
     */
    public static String decryptString(String data) {
        String result = data;
        try {
            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(desKeySpec);
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, securekey);
            byte[] doFinal = cipher.doFinal(bytes);
            // Decoded with the platform default charset, which is UTF-8 on Android and so matches
            // the encoding in encryptString.
            result = new String(doFinal);
        } catch (Exception e) {
        }
        return result;
    }
}
