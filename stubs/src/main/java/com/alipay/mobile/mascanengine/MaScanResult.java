package com.alipay.mobile.mascanengine;

/**
 * Stand-in for one code found by the code engine: its text and format.
 */
public class MaScanResult {
    public String text;
    public String type;

    public MaScanResult(String text, String type) {
        this.text = text;
        this.type = type;
    }
}
