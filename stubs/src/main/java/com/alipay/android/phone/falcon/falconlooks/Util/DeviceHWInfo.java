/* Stand-in for the Falcon SDK's device information: CPU cores and total memory (bytes). */
package com.alipay.android.phone.falcon.falconlooks.Util;

import android.app.ActivityManager;
import android.content.Context;

public class DeviceHWInfo {

    public static int getNumberOfCPUCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static long getTotalMemory(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.totalMem;
    }
}
