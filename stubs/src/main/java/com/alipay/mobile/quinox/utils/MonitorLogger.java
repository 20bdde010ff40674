package com.alipay.mobile.quinox.utils;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/**
 * Stand-in for the quinox launcher's exception report (analytics): the framework's exception
 * logger.
 */
public class MonitorLogger {
    public static void exception(String type, Throwable t, String msg) {
        LoggerFactory.getExceptionLogger().addException(type, msg, t);
    }
}
