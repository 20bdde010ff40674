/* Stand-in for the xMedia user-behaviour log (analytics): the OCR event is written to logcat. */
package com.ant.phone.xmedia.uclog;

import android.util.Log;

public class UCLogUtil {

    public static void UC_XM_C07(int result, String message, long totalCost, int bizType, String bizId,
                                 String modelId, long cropROICost, long lineDetectCost, long xnnDetectCost,
                                 long recCost, String recResult) {
        Log.i("UC_XM_C07", "result=" + result + " cost=" + totalCost + " biz=" + bizType + "/" + bizId
                + " model=" + modelId + " rec=" + recResult);
    }
}
