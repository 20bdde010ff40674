package com.alipay.share.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for the Alipay share SDK's factory (createZFBApi(context, appId) gives the client handle). The
 * handle looks for the Alipay client among the installed packages and hands a request to it as an
 * intent; a result comes back as intent extras. Share targets are outside this app: when no client
 * is installed nothing is sent.
 */
public final class APAPIFactory {
    static final String CLIENT_PACKAGE = "com.eg.android.AlipayGphone";

    private APAPIFactory() {
    }

    public static IAPApi createZFBApi(Context context, String appId) {
        return new ClientApi(context, appId);
    }

    private static final class ClientApi implements IAPApi {
        private final Context context;
        private final String appId;

        ClientApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        private PackageInfo client() {
            try {
                return context.getPackageManager().getPackageInfo(CLIENT_PACKAGE, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }

        @Override
        public boolean isZFBAppInstalled() {
            return client() != null;
        }

        @Override
        public boolean isZFBSupportAPI() {
            return client() != null;
        }

        @Override
        public int getZFBVersionCode() {
            PackageInfo info = client();
            return info == null ? 0 : info.versionCode;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null || !isZFBAppInstalled()) {
                return false;
            }
            Bundle bundle = new Bundle();
            req.toBundle(bundle);
            bundle.putString("ap_share_app_id", appId);
            bundle.putString("ap_share_caller", context.getPackageName());
            Intent intent = new Intent("com.alipay.share.action.SEND").setPackage(CLIENT_PACKAGE).putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean handleIntent(Intent intent, IAPAPIEventHandler handler) {
            if (intent == null || handler == null || intent.getExtras() == null
                    || !intent.hasExtra("ap_share_errcode")) {
                return false;
            }
            BaseResp resp = new BaseResp();
            resp.fromBundle(intent.getExtras());
            handler.onResp(resp);
            return true;
        }
    }
}
