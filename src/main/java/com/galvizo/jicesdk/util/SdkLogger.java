/*
 * Wraps android.util.Log error, debug, info and warn calls so that each writes only when
 * SdkConfig.isDebugEnabled() returns true; otherwise the message is dropped.
 */
package com.galvizo.jicesdk.util;

import android.util.Log;

import com.galvizo.jicesdk.common.SdkConfig;

/**
 * 日志相关工具
 */
public class SdkLogger {

	/**
     * 代替安卓原生的log.e方法
     */
    public static void logError(String tag,String msg)
    {
        // The flag is read on every call rather than cached, so a change takes effect on the next
        // log call.
        if(SdkConfig.isDebugEnabled()) {
            Log.e(tag, msg);
        }
    }

    /**
     * 代替安卓原生的log.e方法
     */
    public static void logError(String tag,String msg,Throwable throwable)
    {
        if(SdkConfig.isDebugEnabled()) {
            // Passing the throwable lets Log print its stack trace along with the message.
            Log.e(tag, msg, throwable);
        }
    }

    /**
     * 代替安卓原生的log.d方法
     */
    public static void logDebug(String tag,String msg)
    {
        if(SdkConfig.isDebugEnabled()) {
            Log.d(tag, msg);
        }
    }

    /**
     * 代替安卓原生的log.i方法
     */
    public static void logInfo(String tag,String msg)
    {
        if(SdkConfig.isDebugEnabled()) {
            Log.i(tag, msg);
        }
    }

    /**
     * 代替安卓原生的log.w方法
     */
    public static void logWarn(String tag,String msg)
    {
        if(SdkConfig.isDebugEnabled()) {
            Log.w(tag, msg);
        }
    }
    
    
    
}
