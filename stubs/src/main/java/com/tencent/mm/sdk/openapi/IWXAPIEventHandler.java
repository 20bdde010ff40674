package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the old WeChat SDK's callback: onReq() a request from WeChat, onResp(resp)
 * WeChat's answer.
 */
public interface IWXAPIEventHandler {
    void onReq();

    void onResp(BaseResp resp);
}
