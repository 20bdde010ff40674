// Stand-in for the ride-code SDK's SharedPreferences helper (outside code). An empty file name
// means the SDK's default file.
package com.torderix.a.a.storage;

import android.content.Context;
import android.content.SharedPreferences;

final class PreferenceHelper {
    private PreferenceHelper() {
    }

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name == null || name.isEmpty() ? "torderix_sdk" : name, Context.MODE_PRIVATE);
    }

    static void putValue(Context context, String name, String key, Object value) {
        prefs(context, name).edit().putString(key, value == null ? null : String.valueOf(value)).apply();
    }

    static String getValue(Context context, String name, String key) {
        return prefs(context, name).getString(key, null);
    }

    static void removeValue(Context context, String name, String key) {
        prefs(context, name).edit().remove(key).apply();
    }

    static void clearValues(Context context, String name) {
        prefs(context, name).edit().clear().apply();
    }
}
