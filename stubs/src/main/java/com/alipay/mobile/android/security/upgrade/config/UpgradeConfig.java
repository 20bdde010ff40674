package com.alipay.mobile.android.security.upgrade.config;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/**
 * Stand-in for the upgrade component's settings: the current user is the one the app gave the
 * log context (MPLogger.setUserId).
 */
public class UpgradeConfig {
    private static final UpgradeConfig INSTANCE = new UpgradeConfig();

    public static UpgradeConfig getInstance() {
        return INSTANCE;
    }

    public String getCurrentUserId() {
        return LoggerFactory.getLogContext().getUserId();
    }
}
