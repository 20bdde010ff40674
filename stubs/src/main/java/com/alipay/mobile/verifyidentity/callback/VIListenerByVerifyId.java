/* Stand-in for the identity-verification SDK's callback of a check started by verify id. */
package com.alipay.mobile.verifyidentity.callback;

import com.alipay.mobile.verifyidentity.data.VerifyIdentityResult;

public interface VIListenerByVerifyId {
    void onVerifyResult(String verifyId, String bizName, String bizResult, VerifyIdentityResult result);
}
