package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for the old WeChat SDK's factory (createWXAPI). The handle looks for the
 * WeChat client among the installed packages and hands a request to it as an intent; an answer
 * comes back as intent extras. WeChat is outside this app: without the client nothing is sent.
 */
public final class WXAPIFactory {
    static final String CLIENT_PACKAGE = "com.tencent.mm";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new ClientApi(context, appId);
    }

    private static final class ClientApi implements IWXAPI {
        private final Context context;
        private String appId;

        ClientApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return isWXAppInstalled();
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(CLIENT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return isWXAppInstalled();
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null || !isWXAppInstalled()) {
                return false;
            }
            Bundle bundle = new Bundle();
            req.toBundle(bundle);
            bundle.putString("wx_app_id", appId);
            bundle.putString("wx_caller", context.getPackageName());
            Intent intent = new Intent("com.tencent.mm.action.SEND").setPackage(CLIENT_PACKAGE).putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || intent.getExtras() == null) {
                return false;
            }
            if (intent.hasExtra("wx_errcode")) {
                BaseResp resp = new BaseResp();
                resp.fromBundle(intent.getExtras());
                handler.onResp(resp);
                return true;
            }
            if (intent.hasExtra("wx_request")) {
                handler.onReq();
                return true;
            }
            return false;
        }
    }
}
