/*
 * Time helpers: formatting epoch milliseconds with millisecond precision in the default locale and
 * time zone, and checking elapsed time against a limit in seconds.
 */
package com.alipay.pushsdk.util;

import android.util.Log;

import com.alipay.pushsdk.util.log.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils2 {
	private static final String logTag = LogUtil.makeLogTag(TimeUtils2.class);

	public static String formatTime(long datelong) {
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.getDefault());
		return dateformat.format(datelong);
	}
	
	public static boolean isWithinTime(long prev,long compareTime){
		boolean ret = false;
		long curent = System.currentTimeMillis();
		// Elapsed time is truncated to whole seconds, e.g. prev 2900 ms ago gives 2, which passes
		// a compareTime of 2.
		long between  = (curent-prev)/1000  ;
		LogUtil.d(Log.INFO, logTag, "isBetweenTime compareTime=" + compareTime + ", between=" + between);

		if(between<=compareTime){
			ret = true;
		}
		
		return ret;
	}
}
