package com.alipay.android.phone.mobilecommon.dynamicrelease.aidl;

/**
 * Stand-in for the outcome a processor reports for a released item.
 */
public enum DynamicReleaseProcessResult {
    SUCCESS, FAIL
}
