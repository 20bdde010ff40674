// Stand-in for the ride-code SDK's log-file source interface (outside code).
package com.torderix.qrcode.core.support.logging.base;

public interface LogFileProvider {
    String getDirectory();

    String getCurrentFileName();
}
