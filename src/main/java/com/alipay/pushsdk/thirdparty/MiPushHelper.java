/*
 * Forwards a received MiPush message to AliPushRcvService as a NotifierInfo. The lazily created
 * singleton is not needed for that static call.
 */
package com.alipay.pushsdk.thirdparty;

import android.content.Context;

import com.alipay.pushsdk.content.AliPushRcvService;
import com.alipay.pushsdk.data.NotifierInfo;
import com.xiaomi.mipush.sdk.MiPushMessage;

public class MiPushHelper {
    private static MiPushHelper instance = null;

    public static MiPushHelper getInstance() {
        // Double-checked creation: the lock is taken only while instance is still null.
        if (instance == null) {
            synchronized (MiPushHelper.class) {
                if (instance == null) {
                    instance = new MiPushHelper();
                }
            }
        }
        return instance;
    }

    public static void handleMiPushMessage(Context ctx, MiPushMessage message) {
        AliPushRcvService.startAliPushServiceReceived(ctx, NotifierInfo.create(message, false), true);
    }
}
