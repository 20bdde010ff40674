/* Stand-in for the identity-verification SDK's ways to start a check. */
package com.alipay.mobile.verifyidentity.common;

public enum VerifyType {
    TOKEN, VERIFYID, FAST_INIT, FAST_DIRECT, VERIFY
}
