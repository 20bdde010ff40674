/*
 * Provides a static stopwatch for the play flow. startTrace resets the clock; trace records the
 * time since the previous mark into a running string and sum; pause and reTrace exclude paused
 * time; endTrace returns the totals and resets. All state is static, so one trace runs per process
 * at a time.
 */
package com.youku.playerservice;

import com.youku.player.util.Logger;

@Deprecated
public class TimeTrace {
	public final static String TAG = "PlayFlow_TRACE";
	public static boolean SWITCH = true;
	private static StringBuffer trace_str;
	public static long startTime;
	public static long time;
	private static boolean isStart = false;
	private static boolean ispause = false;
	public static long imageAdTime=0l;
	public static long pausetime=0;
	public static long pauseStarttime=0;
	public static long sum=0;

	public static void startTrace() {
		isStart = true;
		ispause= false;
		trace_str = new StringBuffer();
		time = System.currentTimeMillis();
		startTime = time = System.currentTimeMillis();
		imageAdTime = 0l;
		Logger.d(TAG, "start trace");
	}

	public static void pause() {
		if (isStart){
			ispause=true;
			isStart = false;
			pauseStarttime=System.currentTimeMillis();
		}else{
			Logger.d(TAG, " unstarted ");
		}
	}

	public static void reTrace() {
		if (ispause){
			time=System.currentTimeMillis();
			isStart = true;
			ispause= false;
			pausetime += (time-pauseStarttime);
			Logger.d(TAG, "pausetime "+pausetime );
		}
	}

	/**
	 * Logs the interval and moves the mark as trace does, but adds nothing to the trace string or
	 * sum.
	 */
	public static void internal(String name) {
		if (isStart) {
			long curTime = System.currentTimeMillis();
			long internalTime = curTime - time;
			Logger.d(TAG, name + " : " + internalTime);
			time = curTime;
		} else {
			Logger.d(TAG, name + " unstarted ");
		}

	}

	public static void trace(String name) {
		if (isStart) {
			long curTime = System.currentTimeMillis();
			long internalTime = curTime - time;
			// Only this step has image ad time subtracted; for example, 900 ms since the last mark
			// with 300 ms of ad time records 600.
			if("DelegateStartDone".equals(name)){
				internalTime-=imageAdTime;
			}
			trace_str.append(name + ":");
			trace_str.append(internalTime + ";");
			sum+=internalTime;
			Logger.d(TAG, name + " : " + internalTime);

			time = curTime;
		} else {
			Logger.d(TAG, name + " unstarted ");
		}
	}

	public static String endTrace() {
		String traceStr;
		if (isStart) {
			time=0;
			// Total wall time minus paused and image ad time; for example, 5000 ms elapsed with
			// 1000 paused and 500 of ad time gives end:3500.
			long interval=System.currentTimeMillis() - startTime - pausetime-imageAdTime;
			trace_str.append("end:" +interval);
			Logger.d(TAG, "end trace pauseTime " + pausetime );
			trace_str.append(";sum:" +sum);
			Logger.d(TAG, "end trace " +interval );
			Logger.d(TAG, "trace_str " + trace_str.toString());
			startTime = 0;
			pausetime = 0;
			isStart = false;
			ispause = false;
			imageAdTime = 0l;
			sum=0;
			traceStr = trace_str.toString();
		} else {
			Logger.d(TAG, "end,unstarted");
			traceStr ="";
		}
		return traceStr;
	}
	
	/**
	 * endTrace does not clear the buffer, so this still returns the last trace afterwards; it is
	 * empty only before the first startTrace.
	 */
	public static String getTraceStr(){
		if (null!=trace_str) {
			return trace_str.toString();
		} else {
			return "";
		}
	}
}
