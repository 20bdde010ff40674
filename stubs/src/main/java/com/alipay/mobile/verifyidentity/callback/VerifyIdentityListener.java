/* Stand-in for the identity-verification SDK's callback of a check started by token. */
package com.alipay.mobile.verifyidentity.callback;

import com.alipay.mobile.verifyidentity.data.VerifyIdentityResult;

public interface VerifyIdentityListener {
    void onVerifyResult(String token, String bizName, VerifyIdentityResult result);
}
