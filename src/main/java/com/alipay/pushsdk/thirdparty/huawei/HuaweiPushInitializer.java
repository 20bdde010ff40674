/*
 * Supplies the Huawei back end: two HMS component class names for ThirdPartyPushManager to reset
 * to their manifest defaults, and a new HuaweiThirdPush from createInstance on each getPushImpl
 * call.
 */
package com.alipay.pushsdk.thirdparty.huawei;

import com.alipay.pushsdk.thirdparty.PushInitializer;
import com.alipay.pushsdk.thirdparty.ThirdPartyPush;

import java.util.Arrays;
import java.util.List;

public final class HuaweiPushInitializer implements PushInitializer {
    @Override
    public final List<String> getComponentClasses() {
        return Arrays.asList(new String[]{"com.huawei.hms.update.provider.UpdateProvider", "com.huawei.hms.support.api.push.PushEventReceiver"});
    }

    @Override
    public final ThirdPartyPush getPushImpl() {
        return HuaweiThirdPush.createInstance();
    }
}
