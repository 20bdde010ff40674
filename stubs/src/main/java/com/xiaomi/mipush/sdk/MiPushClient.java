/* Stand-in for Xiaomi push's client (a push channel, plain stand-in): registration needs Xiaomi's
 * push service on the phone, which this device lacks, so it is only logged. */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
        Log.i("MiPushClient", "no Xiaomi push service; app " + appId + " not registered");
    }
}
