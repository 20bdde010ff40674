package com.alipay.android.phone.mobilesdk.monitor.health;

/**
 * Stand-in for the app-health monitor's settings: flush events closer than flushTimeGap ms are
 * skipped.
 */
public class AppHealthMonitorManager {
    /** The monitor's settings. */
    public static class Config {
        public long flushTimeGap = 60 * 1000;
    }

    private static final AppHealthMonitorManager INSTANCE = new AppHealthMonitorManager();
    private final Config config = new Config();

    public static AppHealthMonitorManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }
}
