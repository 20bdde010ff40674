package com.alipay.mobile.mascanengine;

/**
 * Stand-in for the codes found in one preview frame.
 */
public class MultiMaScanResult {
    public MaScanResult[] maScanResults;

    public MultiMaScanResult(MaScanResult[] maScanResults) {
        this.maScanResults = maScanResults;
    }
}
