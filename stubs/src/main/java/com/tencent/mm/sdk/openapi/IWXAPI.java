package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/**
 * Stand-in for the old WeChat SDK's client handle, with the real names and the obfuscated ones its
 * callers use: a() = isWXAppInstalled, b() = isWXAppSupportAPI, a(String) = registerApp,
 * a(Intent, handler) = handleIntent.
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean a(String appId);

    boolean isWXAppInstalled();

    boolean a();

    boolean b();

    boolean sendReq(BaseReq req);

    boolean a(Intent intent, IWXAPIEventHandler handler);
}
