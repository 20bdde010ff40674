/*
 * Static checks for device push support. isPushAvailable is true for a non-null context with a
 * non-empty DeviceInfo.getEmuiVersion() value; isXiaomiAvailable defers to XiaoMiDeviceUtil.
 */
package com.alipay.pushsdk.thirdparty;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.pushsdk.thirdparty.xiaomi.XiaoMiDeviceUtil;
import com.alipay.pushsdk.util.DeviceInfo;

public final class PushAvailability {
    public static boolean isPushAvailable(Context ctx) {
        if (ctx == null || TextUtils.isEmpty(DeviceInfo.getEmuiVersion())) {
            return false;
        }
        return true;
    }

    public static boolean isXiaomiAvailable(Context ctx) {
        return XiaoMiDeviceUtil.shouldRegisterXiaoMi(ctx);
    }
}
