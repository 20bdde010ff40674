/*
 * Formats a millisecond duration as a clock string by rounding it to whole seconds and printing
 * that span as a GMT time. formatDurationWithZero supplies a fallback when the result is empty.
 */
package com.alipay.mobile.beehive.video.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * 输入毫秒数返回格式为mm:ss或者HH:mm:ss的时间格式，例如：05:25、01:00:00
     */
    public static String formatDuration(long duration) {
        String retStr = "";

        if (duration < 0) {
            duration = 0;
        }
        // 把毫秒转换为秒
        duration = Math.round(duration / 1000f);
        if (duration > 0) {
            duration *= 1000L;
            String formatPattern = "mm:ss";
            if (duration >= 3600000L) {
                formatPattern = "HH:mm:ss";
            }
            SimpleDateFormat formatter = new SimpleDateFormat(formatPattern);
            // GMT puts the epoch at midnight, so the Date prints as elapsed time rather than local
            // clock time.
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            retStr = formatter.format(new Date(duration));
        }
        return retStr;

    }

    /**
     * 同formatDuration，结果为空时返回00:00
     */
    public static String formatDurationWithZero(long duration) {
        String formatted = formatDuration(duration);
        if (TextUtils.isEmpty(formatted))
            formatted = "00:00";
        return formatted;
    }
}
