// Stand-in for the ride-code SDK's log-file settings (outside code).
package com.torderix.qrcode.core;

public final class LogConfig {
    public static final String CHARSET = "UTF-8";
    /** A log file is rolled over once it reaches 1 MiB. */
    public static final long MAX_FILE_SIZE = 1024 * 1024;

    private LogConfig() {
    }
}
