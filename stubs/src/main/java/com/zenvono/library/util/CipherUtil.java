// Stand-in for the Shanghai ride-code SDK's MAC helper (com.zenvono.library.util): the PBOC
// (ISO 9797-1 method 2) DES/3DES CBC MAC, first four bytes.
package com.zenvono.library.util;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil {

    public static byte[] computeMac(byte[] key, byte[] iv, byte[] data) {
        try {
            int len = (data.length / 8 + 1) * 8;
            byte[] padded = Arrays.copyOf(data, len);
            padded[data.length] = (byte) 0x80;
            byte[] left = Arrays.copyOfRange(key, 0, 8);
            Cipher des = Cipher.getInstance("DES/ECB/NoPadding");
            des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(left, "DES"));
            byte[] block = Arrays.copyOf(iv, 8);
            for (int i = 0; i < len; i += 8) {
                for (int j = 0; j < 8; j++) {
                    block[j] ^= padded[i + j];
                }
                block = des.doFinal(block);
            }
            if (key.length >= 16) {
                Cipher d = Cipher.getInstance("DES/ECB/NoPadding");
                d.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOfRange(key, 8, 16), "DES"));
                block = d.doFinal(block);
                block = des.doFinal(block);
            }
            return Arrays.copyOf(block, 4);
        } catch (Exception e) {
            throw new IllegalStateException("MAC failed: " + e.getMessage(), e);
        }
    }
}
