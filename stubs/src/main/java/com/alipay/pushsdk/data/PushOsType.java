/* Stand-in for the push SDK's third-party channel kinds. */
package com.alipay.pushsdk.data;

public enum PushOsType {
    XIAOMI(1);

    private final int value;

    PushOsType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
