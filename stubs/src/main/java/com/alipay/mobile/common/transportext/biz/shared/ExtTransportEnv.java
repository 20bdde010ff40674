package com.alipay.mobile.common.transportext.biz.shared;

import android.content.Context;

import com.alipay.mobile.framework.LauncherApplicationAgent;

/**
 * Stand-in for the network extension's environment: the application context.
 */
public class ExtTransportEnv {
    public static Context getAppContext() {
        LauncherApplicationAgent agent = LauncherApplicationAgent.getInstance();
        return agent != null ? agent.getApplicationContext() : null;
    }
}
