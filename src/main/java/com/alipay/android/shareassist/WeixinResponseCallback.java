/*
 * Bridges the SDK's event handler to WeixinResponseHelper: requests are only logged, and each
 * response goes to handleShare before the receiving activity is finished, so the activity closes
 * after reporting.
 */
package com.alipay.android.shareassist;

import android.app.Activity;
import android.util.Log;

import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信分享反调类。
 */
final class WeixinResponseCallback implements IWXAPIEventHandler {

    final WeixinResponseHelper helper;
    final Activity activity;

    WeixinResponseCallback(WeixinResponseHelper helper, Activity activity) {

        this.helper = helper;
        this.activity = activity;

    }

    @Override
    public final void onReq() {
        
        Log.d("WXEntryActivity", "onReq");

    }

    @Override
    public final void onResp(BaseResp resp) {

        helper.handleShare(resp);
        activity.finish();

    }

}
