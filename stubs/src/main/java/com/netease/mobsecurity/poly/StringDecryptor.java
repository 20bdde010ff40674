// Plain stand-in for the NetEase store's hidden-string decoder (outside code). It decodes
// nothing: the text comes back as given.
package com.netease.mobsecurity.poly;

public final class StringDecryptor {
    private StringDecryptor() {
    }

    public static String decode(String text, String key) {
        return text;
    }
}
