package com.alipay.mobile.common.transport.monitor;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.monitor.Performance;

/**
 * Stand-in for the network layer's performance upload (analytics): it goes to the monitor
 * logger.
 */
public class MonitorLoggerUtils {
    public static void uploadPerfLog(Performance performance) {
        LoggerFactory.getMonitorLogger().performance("network", performance);
    }
}
