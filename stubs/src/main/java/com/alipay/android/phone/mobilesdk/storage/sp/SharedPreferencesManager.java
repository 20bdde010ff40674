package com.alipay.android.phone.mobilesdk.storage.sp;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mobile framework's shared-preferences registry: one APSharedPreferences per
 * file name.
 */
public class SharedPreferencesManager {
    private static final Map<String, APSharedPreferences> INSTANCES = new HashMap<>();

    public static synchronized APSharedPreferences getInstance(Context context, String name) {
        APSharedPreferences preferences = INSTANCES.get(name);
        if (preferences == null) {
            preferences = new APSharedPreferences(context.getSharedPreferences(name, Context.MODE_PRIVATE));
            INSTANCES.put(name, preferences);
        }
        return preferences;
    }
}
