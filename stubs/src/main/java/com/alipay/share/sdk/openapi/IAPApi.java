package com.alipay.share.sdk.openapi;

import android.content.Intent;

/**
 * Stand-in for the Alipay share SDK's client handle: handleIntent reads a result the client sent
 * back.
 */
public interface IAPApi {
    boolean isZFBAppInstalled();

    boolean isZFBSupportAPI();

    int getZFBVersionCode();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IAPAPIEventHandler handler);
}
