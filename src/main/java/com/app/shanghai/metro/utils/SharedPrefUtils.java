/*
 * Reads and writes string values in a private preferences file named "share_info" through a lazily
 * created singleton. Each call takes a Context and reopens the file from its application context,
 * so the instance holds no state beyond the shared file name. Single values, whole maps of strings
 * and removal by map keys are supported, and each write is committed synchronously.
 */
package com.app.shanghai.metro.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class SharedPrefUtils {

    private static String shareName = "share_info";
    private static SharedPrefUtils instance = null;

    /**
     * Creates the single instance under a class lock, checking for null again inside so two
     * threads entering together do not both create one.
     */
    public static SharedPrefUtils getSpInstance() {
        if (instance == null) {
            synchronized (SharedPrefUtils.class) {
                if (instance == null)
                    instance = new SharedPrefUtils();
            }
        }
        return instance;
    }


    private String getSharedName() {
        return shareName;

    }

    public void putProp(Context context, String key, String value) {

        // The application context is used so the caller's activity is not held.
        context.getApplicationContext().getSharedPreferences(getSharedName(), Context.MODE_PRIVATE)
                .edit()
                .putString(key, value)
                .commit();
    }

    /**
     * Returns "" when the key is absent.
     */
    public String getProp(Context context, String key) {
        return context.getApplicationContext().getSharedPreferences(getSharedName(), Context.MODE_PRIVATE)
                .getString(key, "");
    }

    public void putProp(Context context, HashMap values) {
        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences(getSharedName(), Context.MODE_PRIVATE)
                .edit();

        // Each entry is committed on its own, so a map of n entries triggers n synchronous
        // commits; a non-String key or value throws ClassCastException partway through, leaving
        // the earlier entries saved.
        for (Object o : values.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            editor.putString((String) entry.getKey(), (String) entry.getValue()).commit();
        }
    }


    public HashMap getProp(Context context) {
        SharedPreferences shareInfo = context.getApplicationContext().getSharedPreferences(getSharedName(), Context.MODE_PRIVATE);

        HashMap map = new HashMap();
        String key;
        String value;

        // getAll() returns values of every stored type, so the String cast throws
        // ClassCastException if the file holds any non-string value; entries with an empty or null
        // key or value are left out of the map.
        for (Map.Entry entry : shareInfo.getAll().entrySet()) {
            key = (String) entry.getKey();
            value = (String) entry.getValue();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                map.put(key, value);
            }
        }


        return map;
    }

    public void removeProp(Context context, HashMap values) {
        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences(getSharedName(), Context.MODE_PRIVATE)
                .edit();

        for (Object o : values.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            // Only the map's keys are used and its values are ignored; each removal is committed
            // separately.
            editor.remove((String) entry.getKey()).commit();
        }
    }
}
