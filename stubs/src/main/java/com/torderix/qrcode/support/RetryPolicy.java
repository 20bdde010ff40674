// Stand-in for the ride-code SDK's retry allowance (outside code): each check uses one retry.
package com.torderix.qrcode.support;

public class RetryPolicy {
    private int remaining;

    public RetryPolicy(int retries) {
        this.remaining = retries;
    }

    /** False while a retry is left (and takes it), true once they are used up. */
    public synchronized boolean isExhausted() {
        return remaining-- <= 0;
    }
}
