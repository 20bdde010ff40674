// Stand-in for the Alibaba analytics SDK (plain stand-in: records nothing): DeviceUtil.
package com.alibaba.analytics.utils;

import android.content.Context;

public class DeviceUtil {

    public static com.youku.U.ZzHole700 getDeviceInfo(Context p0) {
        return null;
    }
}
