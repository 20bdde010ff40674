package com.alipay.android.phone.mobilecommon.dynamicrelease;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;

import java.util.Map;

/**
 * Stand-in for the dynamic release's behaviour log: one event per step of a released item (its
 * kind, versions, whether it is the new one, the steps so far, a failure and extra values).
 */
public final class DynamicReleaseBehaveLogger {
    private DynamicReleaseBehaveLogger() {
    }

    public static void writeLog(String bizType, String version, String releaseVersion, int isNew, String steps,
                                Map<String, String> params) {
        writeLog(bizType, version, releaseVersion, isNew, steps, null, params);
    }

    public static void writeLog(String bizType, String version, String releaseVersion, int isNew, String steps,
                                Throwable error, Map<String, String> params) {
        Behavor behavor = new Behavor();
        behavor.setSeedID("DynamicRelease");
        behavor.setParam1(bizType);
        behavor.addExtParam("version", version);
        behavor.addExtParam("releaseVersion", releaseVersion);
        behavor.addExtParam("isNew", String.valueOf(isNew));
        behavor.addExtParam("steps", steps);
        if (error != null) {
            behavor.addExtParam("error", error.toString());
        }
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                behavor.addExtParam(e.getKey(), e.getValue());
            }
        }
        LoggerFactory.getBehavorLogger().event("event", behavor);
    }
}
