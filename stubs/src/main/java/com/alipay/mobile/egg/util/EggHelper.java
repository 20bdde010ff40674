package com.alipay.mobile.egg.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.mobile.framework.LauncherApplicationAgent;

/**
 * Stand-in for the egg component's settings store: strings in the "egg_config" preferences.
 */
public class EggHelper {
    private static SharedPreferences preferences() {
        return LauncherApplicationAgent.getInstance().getApplicationContext()
                .getSharedPreferences("egg_config", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return preferences().getString(key, null);
    }

    public static void setString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
