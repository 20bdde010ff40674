package com.alipay.mobile.common.logging.api;

import com.alipay.mobile.common.logging.api.behavor.BehavorLogger;
import com.alipay.mobile.common.logging.api.monitor.ExceptionLogger;
import com.alipay.mobile.common.logging.api.monitor.MonitorLogger;
import com.alipay.mobile.common.logging.api.trace.TraceLogger;

/**
 * Stand-in for the mobile framework's logging entry point (analytics upload is not rebuilt): the
 * trace logger writes to logcat, behaviour and monitor events are written to logcat too, and the
 * log context keeps the client's versions and hot-patch values.
 */
public class LoggerFactory {
    private static final TraceLogger TRACE = new TraceLogger();
    private static final BehavorLogger BEHAVOR = new BehavorLogger();
    private static final ExceptionLogger EXCEPTION = new ExceptionLogger();
    private static final MonitorLogger MONITOR = new MonitorLogger();
    private static final LogContext CONTEXT = new LogContext();
    private static final ProcessInfo PROCESS = new ProcessInfo();

    public static TraceLogger getTraceLogger() {
        return TRACE;
    }

    public static BehavorLogger getBehavorLogger() {
        return BEHAVOR;
    }

    public static ExceptionLogger getExceptionLogger() {
        return EXCEPTION;
    }

    public static MonitorLogger getMonitorLogger() {
        return MONITOR;
    }

    public static LogContext getLogContext() {
        return CONTEXT;
    }

    public static ProcessInfo getProcessInfo() {
        return PROCESS;
    }
}
