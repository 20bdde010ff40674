package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the old WeChat SDK's callback (obfuscated names): a() a request from WeChat,
 * a(resp) WeChat's answer.
 */
public interface IWXAPIEventHandler {
    void a();

    void a(BaseResp resp);
}
