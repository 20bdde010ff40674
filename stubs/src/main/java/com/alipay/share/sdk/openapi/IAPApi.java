package com.alipay.share.sdk.openapi;

import android.content.Intent;

/**
 * Stand-in for the Alipay share SDK's client handle (names as the callers use them): a() client
 * installed, b() share API supported, c() client version, a(req) send, a(intent, handler) read a
 * result the client sent back.
 */
public interface IAPApi {
    boolean a();

    boolean b();

    int c();

    boolean a(BaseReq req);

    boolean a(Intent intent, IAPAPIEventHandler handler);
}
