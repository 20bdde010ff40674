package com.mpaas.mas.adapter.api;

import android.app.Activity;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;

import java.util.Map;

/**
 * Stand-in for the mPaaS analytics adapter (analytics upload is not rebuilt): logging goes to the
 * framework's trace logger, events to its behaviour logger, the user id to its log context.
 */
public class MPLogger {
    public static void setUserId(String userId) {
        LoggerFactory.getLogContext().setUserId(userId);
    }

    public static void reportUserLogin(String userId) {
        LoggerFactory.getLogContext().notifyClientEvent("userLogin", userId);
    }

    public static void reportClientLaunch() {
        LoggerFactory.getLogContext().notifyClientEvent("ClientEvent_ClientLaunch", null);
    }

    public static void reportLaunchTime(Activity activity) {
        LoggerFactory.getTraceLogger().info("MPLogger", "launched " + activity.getClass().getSimpleName());
    }

    public static void enableAutoLog() {
    }

    public static void event(String eventId, String bizType, Map<String, String> params) {
        Behavor behavor = new Behavor();
        behavor.setBehaviourPro(bizType);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                behavor.addExtParam(entry.getKey(), entry.getValue());
            }
        }
        LoggerFactory.getBehavorLogger().event(eventId, behavor);
    }

    public static void uploadAll() {
        LoggerFactory.getLogContext().upload(null);
    }

    public static void verbose(String tag, String msg) {
        LoggerFactory.getTraceLogger().verbose(tag, msg);
    }

    public static void debug(String tag, String msg) {
        LoggerFactory.getTraceLogger().debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        LoggerFactory.getTraceLogger().info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        LoggerFactory.getTraceLogger().warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        LoggerFactory.getTraceLogger().error(tag, msg);
    }

    public static void error(String tag, Throwable t) {
        LoggerFactory.getTraceLogger().error(tag, t);
    }

    public static void error(String tag, String msg, Throwable t) {
        LoggerFactory.getTraceLogger().error(tag, msg, t);
    }
}
