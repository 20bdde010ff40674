// Stand-in for the ride-code SDK's application-context holder (outside code): keeps the context
// the SDK was initialised with and a small map of SDK-wide settings.
package com.torderix.qrcode.support;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();
    private static final Map<String, Object> settings = new ConcurrentHashMap<>();
    private static volatile Context context;

    private AppContext() {
    }

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public static AppContext get() {
        return INSTANCE;
    }

    public static Map<String, Object> getSettings() {
        return settings;
    }

    public Context getApplicationContext() {
        return context;
    }
}
