/*
 * Triple-DES helpers over raw byte arrays. getKey widens an 8- or 16-byte key to the 24 bytes
 * DESede needs, Encode and Decode run one ECB pass with no padding, and Pboc_des_mac chains those
 * into a MAC over padded data. Failures come back as null instead of exceptions, so callers must
 * check every result.
 */
package com.app.shanghai.metro.utils;

import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class TriDES {
    private static final String Algorithm = "DESede";
    private static final String AlgorithmNoPadding = "DESede/ECB/NoPadding";

    /**
     * Takes key lengths 8, 16 or 24. 24 bytes are returned as the same array. 8 bytes K become
     * K|K|K, and 16 bytes K1|K2 become K1|K2|K1. A length that is not a multiple of 8, or more
     * than 24, gives null.
     */
    public static byte[] getKey(byte[] key_3Des) {
        byte[] key_3Des_new;

        if ((key_3Des.length % 8) != 0) {
            return null;
        } else if (key_3Des.length > 24) {
            return null;
        } else if (key_3Des.length == 24) {
            return key_3Des;
        } else {
            key_3Des_new = new byte[24];
            if (key_3Des.length == 8) {
                for (int i = 0; i < 8; i++) {
                    key_3Des_new[i] = key_3Des[i];
                    key_3Des_new[8 + i] = key_3Des[i];
                    key_3Des_new[16 + i] = key_3Des[i];
                }
            } else {
                for (int i = 0; i < 16; i++) {
                    key_3Des_new[i] = key_3Des[i];
                }
                for (int i = 0; i < 8; i++) {
                    key_3Des_new[16 + i] = key_3Des[i];
                }
            }
        }
        return key_3Des_new;
    }

    /**
     * Encrypts data whose length must be a multiple of 8, since NoPadding cannot fill a partial
     * block. A bad key length, a bad data length or any cipher exception gives null.
     */
    public static byte[] Encode(byte[] masterKey, byte[] data) {

        Cipher cipher = null;
        byte[] result = null;
        masterKey = getKey(masterKey);
        if (masterKey==null||data.length%8!=0)
        {
            return result;
        }

        try {
            SecretKeySpec dks = new SecretKeySpec(masterKey, Algorithm);
            cipher = Cipher.getInstance(AlgorithmNoPadding);
            cipher.init(Cipher.ENCRYPT_MODE, dks);
            result = cipher.doFinal(data);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * The reverse of Encode, with the same key widening and the same null results.
     */
    public static byte[] Decode(byte[] masterKey, byte[] data) {
        Cipher cipher;
        byte[] result = null;
        masterKey = getKey(masterKey);
        if (masterKey==null||data.length%8!=0)
        {
            return result;
        }
        try {
            SecretKeySpec dks = new SecretKeySpec(masterKey, Algorithm);

            cipher = Cipher.getInstance(AlgorithmNoPadding);
            cipher.init(Cipher.DECRYPT_MODE, dks);
            result = cipher.doFinal(data);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * Builds a CBC-style MAC. The starting value is the first 8 bytes of Track2Code, zero-filled
     * if shorter. Each padded 8-byte block is XORed into it and then encrypted with the first 8
     * bytes of sessionKey. Returns the first 4 bytes, or null if any cipher step fails.
     */
    public static byte[] Pboc_des_mac(byte[] sessionKey, byte[] Track2Code, byte[] data) {
        byte[] muB;
        byte[] stepMac = Arrays.copyOf(Track2Code, 8);

        byte[] bKey = Arrays.copyOf(sessionKey, 8);

        // pad with 0x80 followed by zeros up to a multiple of 8 bytes
        int DataLen = data.length + 8;
        // A whole extra block is added even when the data already fills its last block. 13 bytes
        // become 16, and 16 bytes become 24.
        if ((data.length % 8) != 0) {
            DataLen = DataLen - data.length % 8;
        }

        byte[] SumData = new byte[DataLen];
        for (int i = 0; i < data.length; i++) SumData[i] = data[i];
        SumData[data.length] = (byte) 0x80;

        for (int i = 0; i < DataLen; i = i + 8) {


            for (int j = 0; j < 8; j++) {
                muB = stepMac;
                stepMac[j] = (byte) (muB[j] ^ SumData[i + j]);
            }
            // An 8-byte key is widened to K|K|K, which makes each step plain single DES.
            stepMac = Encode(bKey, stepMac);
            if (stepMac == null) {
                return null;
            }
        }

        // A longer session key adds a last step: decrypt with bytes 8–15, then encrypt again with
        // bytes 0–7.
        if (sessionKey.length > 8) {
            for (int i = 0; i < 8; i++) {
                bKey[i] = sessionKey[i + 8];
            }
            stepMac = Decode(bKey, stepMac);
            if (stepMac == null) {
                return null;
            }
            stepMac = Encode(Arrays.copyOf(sessionKey, 8), stepMac);
            if (stepMac == null) {
                return null;
            }
        }

        return Arrays.copyOf(stepMac, 4);
    }

}
