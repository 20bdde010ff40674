// Stand-in for the ride-code SDK's log-file naming helper (outside code).
package com.torderix.qrcode.core.support.logging.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LogFileUtil {
    private LogFileUtil() {
    }

    /** Day and time stamp for a new log file name, e.g. 20240131_154500. */
    public static String fileNameStamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }
}
