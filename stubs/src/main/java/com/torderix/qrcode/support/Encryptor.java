// Plain stand-in for the ride-code SDK's symmetric cipher (outside code). The SDK hides strings
// and stored keys with it; this stand-in decodes nothing and hands the text back unchanged.
package com.torderix.qrcode.support;

public final class Encryptor {
    private Encryptor() {
    }

    public static String encrypt(String data, String key) {
        return data;
    }

    public static String decrypt(String data, String key) {
        return data;
    }
}
