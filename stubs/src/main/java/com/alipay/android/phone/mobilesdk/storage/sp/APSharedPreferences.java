package com.alipay.android.phone.mobilesdk.storage.sp;

import android.content.SharedPreferences;

/**
 * Stand-in for the mobile framework's shared preferences: a platform SharedPreferences file with
 * its writes kept on one editor until commit.
 */
public class APSharedPreferences {
    private final SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;

    APSharedPreferences(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public boolean contains(String key) {
        return mPreferences.contains(key);
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public SharedPreferences.Editor edit() {
        if (mEditor == null) {
            mEditor = mPreferences.edit();
        }
        return mEditor;
    }

    public APSharedPreferences putInt(String key, int value) {
        edit().putInt(key, value);
        return this;
    }

    public APSharedPreferences putString(String key, String value) {
        edit().putString(key, value);
        return this;
    }

    public APSharedPreferences remove(String key) {
        edit().remove(key);
        return this;
    }

    public boolean commit() {
        return edit().commit();
    }
}
