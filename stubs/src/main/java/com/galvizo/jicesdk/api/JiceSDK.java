// Stand-in for the Jice analytics SDK (com.galvizo.jicesdk, not served; analytics): the event
// tracker. With no collection server it only logs each event (in debug mode).
package com.galvizo.jicesdk.api;

import android.content.Context;

import com.galvizo.jicesdk.common.SdkConfig;
import com.galvizo.jicesdk.util.SdkLogger;

import java.util.Map;

public class JiceSDK {

    private static JiceSDK instance;

    private final JiceConfig config;

    private JiceSDK(JiceConfig config) {
        this.config = config;
        SdkConfig.setDebugEnabled(config.isDebugEnabled());
    }

    public static synchronized JiceSDK getInstance(Context context, JiceConfig config) {
        if (instance == null) {
            instance = new JiceSDK(config);
        }
        return instance;
    }

    public void trackEventName(String eventName, Map<String, ?> params) {
        SdkLogger.logDebug("jiceSDK", eventName + " " + params);
    }
}
