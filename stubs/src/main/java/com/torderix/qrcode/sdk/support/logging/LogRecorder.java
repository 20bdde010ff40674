// Stand-in for the ride-code SDK's trace recorder (outside code): keeps the HTTP log settings and
// writes each trace to logcat when logging is on.
package com.torderix.qrcode.sdk.support.logging;

import com.torderix.qrcode.support.log.Logger2;

public final class LogRecorder {
    private static HttpConfig config;

    private LogRecorder() {
    }

    public static void setConfig(HttpConfig httpConfig) {
        config = httpConfig;
    }

    public static void log(String level, String tag, String method, String msg) {
        Logger2.log(level, tag, method, msg);
    }
}
