/* Stand-in for the identity-verification SDK's result: a code ("1000" passed) and a message. */
package com.alipay.mobile.verifyidentity.data;

public class VerifyIdentityResult {
    private final String code;
    private final String message;

    public VerifyIdentityResult(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
