package com.alipay.mobile.beehive.api;

import android.app.Activity;

/**
 * Stand-in for the way to the system's location permission page.
 */
public interface LocationPermissionSettingExecutor {
    void jumpPermissionPage(Activity activity);
}
