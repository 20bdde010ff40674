/* Stand-in for the mPaaS push adapter: init opens the app's push registration (trigger "0",
 * through PushServiceStarter) and starts the phone maker's channel where the phone has one. */
package com.mpaas.mps.adapter.api;

import android.content.Context;

import com.alipay.pushsdk.PushServiceStarter;
import com.alipay.pushsdk.thirdparty.ThirdPartyPush;
import com.alipay.pushsdk.thirdparty.ThirdPartyPushManager;

public class MPPush {

    public static void init(Context context) {
        new PushServiceStarter(context).sendTrigger("0");
        ThirdPartyPush channel = ThirdPartyPushManager.getInstance(context).getPushImpl();
        if (channel != null) {
            channel.init(context);
        }
    }
}
