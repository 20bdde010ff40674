/* Stand-in for the push SDK's receiving service that an app extends: it turns the SDK's intents
 * into calls of handleActionReceived (a message), handleActionId (the push channel's token) and
 * handleActionThirdId (a Xiaomi or Huawei token). The app registers its subclass for the actions
 * <package>.push.action.MESSAGE_RECEIVED and <package>.push.action.REGISTRATION_ID. */
package com.alipay.pushsdk.content;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.tianyan.mobilesdk.coco.OreoServiceUnlimited;

public abstract class AliPushRcvService extends IntentService {
    public static final String ACTION_RECEIVED = ".push.action.MESSAGE_RECEIVED";
    public static final String ACTION_REGISTRATION = ".push.action.REGISTRATION_ID";

    public AliPushRcvService() {
        super("AliPushRcvService");
    }

    /** Hands a message to the app's service; fromThirdParty tells a Xiaomi/Huawei message. */
    public static void startAliPushServiceReceived(Context context, NotifierInfo info, boolean fromThirdParty) {
        if (context == null || info == null) {
            return;
        }
        Intent intent = new Intent(context.getPackageName() + ACTION_RECEIVED);
        intent.setPackage(context.getPackageName());
        intent.putExtra("notifier_parcelable", info);
        intent.putExtra("push_third", fromThirdParty);
        OreoServiceUnlimited.startService(context, intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }
        if (action.endsWith(ACTION_RECEIVED)) {
            NotifierInfo info = intent.getParcelableExtra("notifier_parcelable");
            if (info != null) {
                handleActionReceived(info.getMsgKey(), info.getMsgData(), intent.getBooleanExtra("push_third", false));
            }
        } else if (action.endsWith(ACTION_REGISTRATION)) {
            if (intent.hasExtra("push_thirdpartytoken")) {
                handleActionThirdId(intent.getStringExtra("push_thirdpartytoken"), intent.getIntExtra("push_thirdchannel", 0));
            } else {
                handleActionId(intent.getStringExtra("push_token"));
            }
        }
    }

    protected abstract void handleActionReceived(String key, String content, boolean fromThirdParty);

    protected abstract void handleActionId(String token);

    protected abstract void handleActionThirdId(String token, int platformType);
}
