package com.alipay.mobile.bqcscanservice;

/**
 * Stand-in for the scan service's camera error.
 */
public class BQCScanError {
    public final String msg;

    public BQCScanError(String msg) {
        this.msg = msg;
    }
}
