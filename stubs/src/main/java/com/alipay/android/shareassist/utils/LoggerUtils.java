package com.alipay.android.shareassist.utils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;

/**
 * Stand-in for the share bundle's analytics: one behaviour event per share, with its channel and
 * the calling business.
 */
public final class LoggerUtils {
    private LoggerUtils() {
    }

    public static void logShare(int shareType, String biz) {
        Behavor behavor = new Behavor();
        behavor.setSeedID("share");
        behavor.addExtParam("shareType", String.valueOf(shareType));
        behavor.addExtParam("biz", biz == null ? "" : biz);
        LoggerFactory.getBehavorLogger().event("event", behavor);
    }
}
