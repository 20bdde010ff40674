/*
 * Grades the device once, when the class loads, from its CPU core count and total memory. The
 * result is exposed as a level and a yes/no flag, which isSupportWaterMark combines with the
 * caller's switch.
 */
package com.alipay.android.phone.falcon.falconlooks.Util;

import android.content.Context;

import com.alipay.android.phone.falcon.falconlooks.falconLog;
import com.alipay.mobile.framework.LauncherApplicationAgent;

public class ConfigUtil {
    public static boolean isdeviceOk = false;
    // device performance tier, from 1 (lowest) to 3
    public static int level = 1;
    static {
        // Memory is divided by 1024 three times and compared in those units. For example, 8 cores
        // with 2.2 gives level 2, because 2.2 is below the 2.5 that level 3 needs.
        try {
            falconLog.i("BeautyRender Configutil isDeviceValid");
            Context myCtx = LauncherApplicationAgent.getInstance().getBaseContext();
            int cores = DeviceHWInfo.getNumberOfCPUCores();
            double mem = (float) DeviceHWInfo.getTotalMemory(myCtx) / 1024.0f / 1024.0f / 1024.0f;
            falconLog.i("BeautyRender Configutil cores,mem:" + cores + "," + mem);
            if (cores >= 6 && mem >= 2.5) {
                level = 3;
            } else if (cores >= 4 && mem >= 2.0) {
                level = 2;
            } else {
                level = 1;
            }

            // The flag uses a lower memory bar than level 2, so 4 cores with 1.5 passes it while
            // staying at level 1.
            if (cores >= 4 && mem >= 1.2) {
                isdeviceOk = true;
            } else {
                falconLog.seed("ConfigUtil", "cores,mem" + cores + "," + mem);
                isdeviceOk = false;
            }
        } catch (Exception ex) {
            // On any exception the flag is false and level keeps what it held, which is 1 if the
            // failure came before tiering.
            falconLog.e("BeautyRender ConfigUtil:" + ex.toString());
            isdeviceOk = false;
        }
    }

    /**
     * True only when the cloud switch and the device check are both true.
     */
    public static boolean isSupportWaterMark(boolean cloudSwitch) {
        boolean isok = false;
        falconLog.i("BeautyRender Configutil cloudSwitch:" + cloudSwitch);
        if (cloudSwitch && isdeviceOk)
            isok = true;
        return isok;
    }
}
