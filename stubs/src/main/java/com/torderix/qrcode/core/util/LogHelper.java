// Stand-in for the ride-code SDK's log-text helper (outside code): auth data for the log, with
// its content masked.
package com.torderix.qrcode.core.util;

public final class LogHelper {
    private LogHelper() {
    }

    public static String logFailure(String data) {
        return data == null ? "null" : "***(" + data.length() + ")";
    }
}
