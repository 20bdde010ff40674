package com.alipay.mobile.liteprocess;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/**
 * Stand-in for the framework's light-process API: this client runs no light processes, so every
 * process is either the main one or another full one.
 */
public class LiteProcessApi {
    public static boolean isLiteProcess() {
        return false;
    }

    public static boolean isMainProcess() {
        return LoggerFactory.getProcessInfo().isMainProcess();
    }
}
