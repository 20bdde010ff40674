/*
 * Hands both directions straight to AesHexCipher, so callers get its key padding and its hex
 * format.
 */
package com.app.shanghai.metro.ui.bluetooth;

public class CipherFacade {

    public static String encrypt(String aesKey, String qrCode) {
        return AesHexCipher.encrypt(aesKey, qrCode);
    }

    public static String decrypt(String aesKey, String qrCode) {
        return AesHexCipher.decrypt(aesKey, qrCode);
    }
}
