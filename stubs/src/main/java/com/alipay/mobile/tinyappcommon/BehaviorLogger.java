package com.alipay.mobile.tinyappcommon;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;

/**
 * Stand-in for the mini-app behaviour log (analytics): one event with one parameter, handed to the
 * framework's behaviour logger.
 */
public class BehaviorLogger {
    public static void behaviorLog(String seedId, String key, String value) {
        Behavor behavor = new Behavor();
        behavor.setSeedID(seedId);
        behavor.addExtParam(key, value);
        LoggerFactory.getBehavorLogger().event(null, behavor);
    }
}
