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

    public static void preload(String sdi, String fpi, @NonNull String dt, @NonNull String app) {
        if (isEnabled()) {
            MonitorEmitter.send(sdi, fpi, dt, app);
        }
    }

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
