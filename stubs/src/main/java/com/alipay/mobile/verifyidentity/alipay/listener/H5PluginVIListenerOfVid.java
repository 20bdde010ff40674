/* Stand-in for the identity-verification SDK's listener that answers the page which asked for a
 * check (the H5 plug-in): the result's code and message go back over the bridge. */
package com.alipay.mobile.verifyidentity.alipay.listener;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.verifyidentity.callback.VIListenerByVerifyId;
import com.alipay.mobile.verifyidentity.data.VerifyIdentityResult;

public class H5PluginVIListenerOfVid implements VIListenerByVerifyId {
    private final H5BridgeContext bridgeContext;

    public H5PluginVIListenerOfVid(H5BridgeContext bridgeContext) {
        this.bridgeContext = bridgeContext;
    }

    @Override
    public void onVerifyResult(String verifyId, String bizName, String bizResult, VerifyIdentityResult result) {
        JSONObject answer = new JSONObject();
        answer.put("code", result.getCode());
        answer.put("message", result.getMessage());
        bridgeContext.sendBridgeResult(answer);
    }
}
