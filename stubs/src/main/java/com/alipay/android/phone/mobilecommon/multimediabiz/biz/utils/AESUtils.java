/* Stand-in for the multimedia module's file decryption: an encrypted image file is AES
 * (ECB, PKCS5) under its file key's bytes; null when the file or key does not fit. */
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.utils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    public static byte[] decryptFile(String key, File file) {
        if (key == null || file == null || !file.isFile()) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(Files.readAllBytes(file.toPath()));
        } catch (Exception e) {
            return null;
        }
    }
}
