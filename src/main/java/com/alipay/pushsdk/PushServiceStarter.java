/*
 * Sends requests to the push component by wrapping an AliPushAppInfo in an Intent for
 * AppInfoRecvIntentService and starting that service through OreoServiceUnlimited. Each public
 * method builds a fresh AliPushAppInfo with a trigger code and passes it to startPushService. The
 * trigger is "0" for both register calls, "2" for setPushState, and chosen by the caller for
 * sendTrigger. startPushService also sets the app id from the manifest meta-data when one is
 * present. The Context given to the constructor is the only state, and it serves both the
 * meta-data lookup and the service start.
 */
package com.alipay.pushsdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.pushsdk.push.AppInfoRecvIntentService;
import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.tianyan.mobilesdk.coco.OreoServiceUnlimited;

public final class PushServiceStarter {
    private static final String TAG = LogUtil.makeLogTag(PushServiceStarter.class);
    private Context context;

    public PushServiceStarter(Context context) {
        this.context = context;
    }

    /**
     * Overwrites any app id already on appInfo with the meta-data value when that value is
     * non-empty. Any exception while building or starting the intent is logged and swallowed, so
     * callers get no signal of failure.
     */
    private void startPushService(AliPushAppInfo appInfo) {
        try {
            String appId = readAppId(this.context);
            if (!TextUtils.isEmpty(appId)) {
                appInfo.setAppId(appId);
            }

            Intent i = new Intent(this.context, AppInfoRecvIntentService.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("appinfo_parcelable", appInfo);
            i.putExtras(bundle);

            OreoServiceUnlimited.startService(this.context, i);
        } catch (Exception e) {
            LogUtil.e("startService err:", e);
        }

    }

    /**
     * The trigger is passed on unchecked. The app id is set only by the meta-data lookup in
     * startPushService, so without ALIPUSH_APPID the request goes out with no app id set here.
     */
    public final void sendTrigger(String trigger) {
        AliPushAppInfo appInfo = new AliPushAppInfo();
        appInfo.setTrigger(trigger);
        LogUtil.d(3, TAG, "startService triger=" + trigger);
        this.startPushService(appInfo);
    }

    public final void registerApp(String appKey) {
        String appId = readAppId(this.context);
        // Registration is silently skipped when the meta-data lacks ALIPUSH_APPID, because
        // readAppId then returns an empty string. When it does run, the same id is set again
        // inside startPushService.
        if (appId != null && appId.length() > 0) {
            AliPushAppInfo appInfo = new AliPushAppInfo();
            appInfo.setAppId(appId);
            appInfo.setAppkey(appKey);
            appInfo.setTrigger("0");
            LogUtil.d(3, TAG, "registerApp appId=" + appId);
            this.startPushService(appInfo);
        }
    }

    /**
     * Works like registerApp, but carries a logger class name in place of an app key.
     */
    public final void registerAppWithLogger(String loggerCls) {
        String appId = readAppId(this.context);
        if (appId != null && appId.length() > 0) {
            AliPushAppInfo appInfo = new AliPushAppInfo();
            appInfo.setAppId(appId);
            appInfo.setLoggerCls(loggerCls);
            appInfo.setTrigger("0");
            LogUtil.d(3, TAG, "registerAppWithLogger appId=" + appId);
            this.startPushService(appInfo);
        }
    }

    public final void setPushState(String state) {
        AliPushAppInfo appInfo = new AliPushAppInfo();
        appInfo.setState(state);
        // Uses trigger "2" rather than the "0" of the register calls; the state string is passed
        // on unchecked.
        appInfo.setTrigger("2");
        LogUtil.d(3, TAG, "setPushState state=" + state);
        this.startPushService(appInfo);
    }

    /**
     * Returns the ALIPUSH_APPID meta-data value as a string. It never returns null: when the
     * meta-data or key is absent, or the lookup fails, it gives back an empty string. Without
     * PackageManager.GET_META_DATA, metaData would come back null.
     */
    private static String readAppId(Context context) {
        String appId = "";

        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            if (bundle != null) {
                // Any meta-data type is accepted here: toString turns an integer value such as
                // 12345 into the string "12345".
                if (bundle.get("ALIPUSH_APPID") != null) {
                    appId = bundle.get("ALIPUSH_APPID").toString();
                } else {
                    appId = "";
                }
            }
        } catch (Exception e) {
            LogUtil.e("Failed to load meta-data ", e);
        }

        return appId;
    }
}
