// Stand-in for the network-map SDK's unit helper (net.calsatix.zenvono.pixnet.utils).
package net.calsatix.zenvono.pixnet.utils;

import android.content.res.Resources;

public class SJCommonUtil {

    public static int dip2px(Resources resources, float dip) {
        return (int) (dip * resources.getDisplayMetrics().density + 0.5f);
    }
}
