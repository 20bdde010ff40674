package com.alipay.mobile.framework;

import android.app.Activity;

/**
 * Stand-in for the mobile framework's launcher-screen agent. The launcher activity stand-in
 * (com.alipay.mobile.quinox.LauncherActivity) calls preInit before its content is set, postInit
 * after, and onDestroy when it goes away.
 */
public class LauncherActivityAgent {
    public void preInit(Activity activity) {
    }

    public void postInit(Activity activity) {
    }

    public void onDestroy() {
    }
}
