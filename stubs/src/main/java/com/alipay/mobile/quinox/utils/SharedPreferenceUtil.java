package com.alipay.mobile.quinox.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the quinox launcher's preferences: its default file.
 */
public class SharedPreferenceUtil {
    private static final SharedPreferenceUtil INSTANCE = new SharedPreferenceUtil();

    public static SharedPreferenceUtil getInstance() {
        return INSTANCE;
    }

    public SharedPreferences getDefaultSharedPreference(Context context) {
        return context.getSharedPreferences("quinox_default", Context.MODE_PRIVATE);
    }
}
