// Stand-in for the ride-code SDK's text holder (outside code).
package com.torderix.qrcode.model;

public class TextWrapper {
    private final String text;

    public TextWrapper(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
