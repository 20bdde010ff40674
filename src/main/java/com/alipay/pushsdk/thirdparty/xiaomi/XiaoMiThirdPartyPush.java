/*
 * Connects the push framework to the Xiaomi SDK. isDeviceSupported delegates to the cached device
 * check. init installs the SDK logger, reads the app ID and key from the manifest, then calls
 * MiPushClient.registerPush.
 */
package com.alipay.pushsdk.thirdparty.xiaomi;

import android.content.Context;

import com.alipay.pushsdk.thirdparty.ThirdPartyPush;
import com.alipay.pushsdk.util.log.LogUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 小米推送impl
 */
public final class XiaoMiThirdPartyPush implements ThirdPartyPush {

    public static boolean isDeviceSupported(Context context) {
        final boolean shouldRegXiaoMi = XiaoMiDeviceUtil.shouldRegisterXiaoMi(context);
        LogUtil.d("XiaoMiThirdpartyPushImpl isDeviceSupported : " + shouldRegXiaoMi);
        return shouldRegXiaoMi;
    }


    @Override
    public final void init(Context context){
        try {
            LogUtil.d("start reg xiaomi");
            // The logger is installed before registration, so SDK output produced during
            // registration is captured.
            XiaoMiDeviceUtil.initLogger(context);

            String appId = XiaoMiDeviceUtil.getAppId(context);
            String appKey = XiaoMiDeviceUtil.getAppKey(context);
            LogUtil.d("start reg xiaomi appId :=" + appId);
            MiPushClient.registerPush(context, appId, appKey);
        }catch (Exception e){
            LogUtil.printErr(e);
        }
    }
}
