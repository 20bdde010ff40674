package com.alipay.share.sdk.openapi;

/**
 * Stand-in for the Alipay share SDK's result callback: onResp(resp) gets the client's answer.
 */
public interface IAPAPIEventHandler {
    void onResp(BaseResp resp);
}
