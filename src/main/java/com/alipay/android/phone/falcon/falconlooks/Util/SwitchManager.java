/*
 * Reads a configuration value by key from the framework's ConfigService and parses it into a
 * fastjson JSONObject. Callers get null when the value is empty, or when the lookup or parse
 * throws.
 */
package com.alipay.android.phone.falcon.falconlooks.Util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;

public class SwitchManager {
    public static JSONObject getSwitch(String configKey) {
        return getSwitchJson(configKey);
    }

    private static JSONObject getSwitchJson(String key) {
        JSONObject configJson = null;
        try {
            ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
            String switchValue = configService.getConfig(key);
            // An empty or null value skips parsing and yields null, not an empty object.
            if (!TextUtils.isEmpty(switchValue)) {
                configJson = JSONObject.parseObject(switchValue);
            }
        } catch (Throwable e) {
            // missing service or invalid config yields null
            configJson = null;
        }
        return configJson;
    }

}
