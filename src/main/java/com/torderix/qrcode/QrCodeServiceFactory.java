/*
 * Chooses, once in its static initializer, which AuthBridge implementation the SDK uses:
 * QrCodeServiceImpl when isEnabled is true, otherwise OfflineQrCodeService. The same flag gates
 * monitor logging.
 */
package com.torderix.qrcode;

import android.support.annotation.NonNull;

import com.torderix.a.a.cache.AuthBridge;
import com.torderix.update.monitor.MonitorEmitter;

public class QrCodeServiceFactory {

    private static AuthBridge service;

    static {
        if (isEnabled()) {
            useNewService();
        } else {
            useLegacyService();
        }
    }

    public static AuthBridge getService() {
        return service;
    }

    public static void sendMonitorLog(String logType, String logTag, @NonNull String logContent, @NonNull String className) {
        if (isEnabled()) {
            MonitorEmitter.send(logType, logTag, logContent, className);
        }
    }

    /**
     * Returns a constant false, so the legacy service is selected and sendMonitorLog sends
     * nothing.
     */
    public static boolean isEnabled() {
        return false;
    }

    private static void useNewService() {
        service = QrCodeServiceImpl.getInstance();
    }

    private static void useLegacyService() {
        service = OfflineQrCodeService.getInstance();
    }
}
