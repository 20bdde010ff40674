// Stand-in for the Shanghai ride-code SDK's preferences helper (com.zenvono.library.util).
package com.zenvono.library.util;

import android.content.Context;

public class PreferenceUtil {

    private static final String NAME = "zenvono_library";

    public static long getLong(Context context, String key, long defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
