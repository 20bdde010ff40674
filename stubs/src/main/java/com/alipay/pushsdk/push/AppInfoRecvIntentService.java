/* Stand-in for the push SDK's service that takes PushServiceStarter's requests: it keeps the app's
 * id, key and push state, then runs the trigger the request names through TriggerFactory. */
package com.alipay.pushsdk.push;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.pushsdk.AliPushAppInfo;
import com.alipay.pushsdk.push.trigger.TriggerEvent;
import com.alipay.pushsdk.push.trigger.TriggerFactory;
import com.alipay.pushsdk.util.PushPrefs;

public class AppInfoRecvIntentService extends IntentService {

    public AppInfoRecvIntentService() {
        super("AppInfoRecvIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AliPushAppInfo appInfo = intent == null ? null : (AliPushAppInfo) intent.getParcelableExtra("appinfo_parcelable");
        if (appInfo == null) {
            return;
        }
        PushPrefs prefs = PushPrefs.getInstance(this);
        if (!TextUtils.isEmpty(appInfo.getAppId())) {
            prefs.putString(PushAppInfo.APP_ID, appInfo.getAppId());
        }
        if (!TextUtils.isEmpty(appInfo.getAppkey())) {
            prefs.putString(PushAppInfo.APP_KEY, appInfo.getAppkey());
        }
        if (appInfo.getState() != null) {
            prefs.putString(PushSettingChecker.PUSH_STATE, appInfo.getState());
        }
        TriggerEvent event = TriggerFactory.create(new PushManager(this), appInfo.getTrigger(), "app");
        if (event != null) {
            event.dispatch();
        }
    }
}
