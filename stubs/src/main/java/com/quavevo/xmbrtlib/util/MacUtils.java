// Stand-in for the Xiamen BRT ride-code SDK (com.quavevo.xmbrtlib, not served): the code's MAC:
// the retail MAC (ISO 9797-1 method 2 padding, DES CBC, 3DES on the last block) of the hex data
// under the 16-byte hex key, as upper-case hex.
package com.quavevo.xmbrtlib.util;

import com.quavevo.xmbrtlib.net.HexUtils;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class MacUtils {

    /** A key of the wrong length throws a RuntimeException. */
    public static String calculateMac(String hexData, String hexKey) throws GeneralSecurityException {
        byte[] data = HexUtils.hexToBytes(hexData);
        byte[] key = HexUtils.hexToBytes(hexKey);
        if (key.length != 8 && key.length != 16) {
            throw new IllegalArgumentException("key length " + key.length);
        }
        int len = (data.length / 8 + 1) * 8;
        byte[] padded = Arrays.copyOf(data, len);
        padded[data.length] = (byte) 0x80;
        Cipher des = Cipher.getInstance("DES/ECB/NoPadding");
        des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOfRange(key, 0, 8), "DES"));
        byte[] block = new byte[8];
        for (int i = 0; i < len; i += 8) {
            for (int j = 0; j < 8; j++) {
                block[j] ^= padded[i + j];
            }
            block = des.doFinal(block);
        }
        if (key.length >= 16) {
            Cipher d = Cipher.getInstance("DES/ECB/NoPadding");
            d.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOfRange(key, 8, 16), "DES"));
            block = des.doFinal(d.doFinal(block));
        }
        return HexUtils.bytesToHex(block);
    }
}
