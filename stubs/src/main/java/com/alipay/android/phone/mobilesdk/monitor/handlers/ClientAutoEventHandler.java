package com.alipay.android.phone.mobilesdk.monitor.handlers;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/**
 * Stand-in for the monitor's foreground/background events: they go to the log context as client
 * events.
 */
public class ClientAutoEventHandler {
    private static final ClientAutoEventHandler INSTANCE = new ClientAutoEventHandler();

    public static ClientAutoEventHandler getInstance() {
        return INSTANCE;
    }

    public void onMonitorForeground(String trigger) {
        LoggerFactory.getLogContext().notifyClientEvent("gotoForeground", trigger);
    }

    public void onMonitorBackground(String trigger) {
        LoggerFactory.getLogContext().notifyClientEvent("gotoBackground", trigger);
    }
}
