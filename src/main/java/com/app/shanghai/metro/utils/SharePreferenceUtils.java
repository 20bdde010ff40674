package com.app.shanghai.metro.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.app.shanghai.metro.EventModels;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * SharePreference封装: the app's own settings file (SharePreferenceColorUtils keeps the Bluetooth
 * SDK's). Objects are stored as JSON, the secret ones DES-encrypted.
 */
public class SharePreferenceUtils {

    public static final int DEFAULT_VALUE = 0x0;

    private static SharePreferenceUtils sharePreferenceUtils;

    private SharedPreferences mSharedPreferences;

    public static void init(Context context) {
        if (sharePreferenceUtils == null) {
            sharePreferenceUtils = new SharePreferenceUtils();
            sharePreferenceUtils.mSharedPreferences = context.getSharedPreferences("MetroConfig",
                    Context.MODE_PRIVATE);
        }
    }

    public static void putString(String key, String value) {
        try {
            checkInit();
            sharePreferenceUtils.mSharedPreferences.edit().putString(key, value).commit();
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
    }

    public static void putInt(String key, int value) {
        try {
            checkInit();
            sharePreferenceUtils.mSharedPreferences.edit().putInt(key, value).commit();
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
    }

    public static void putBoolean(String key, boolean value) {
        try {
            checkInit();
            sharePreferenceUtils.mSharedPreferences.edit().putBoolean(key, value).commit();
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        boolean value = false;
        try {
            checkInit();
            value = sharePreferenceUtils.mSharedPreferences.getBoolean(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
        return value;
    }

    //保存Object类型的数据
    public static void putObject(String key, Object value) {
        try {
            if (value != null) {
                checkInit();
                sharePreferenceUtils.mSharedPreferences.edit().putString(key, JsonUtil.objetcToJson(value)).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
    }

    //保存加密Object类型的数据
    public static void putObjectSecret(String key, Object value) {
        try {
            if (value != null) {
                checkInit();
                sharePreferenceUtils.mSharedPreferences.edit()
                        .putString(key, DesUtils.encryptString(JsonUtil.objetcToJson(value))).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
    }

    public static int getInt(String key) {
        int i = 0x0;
        try {
            checkInit();
            i = sharePreferenceUtils.mSharedPreferences.getInt(key, DEFAULT_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
        return i;
    }

    public static String getString(String key) {
        String res = "";
        try {
            checkInit();
            res = sharePreferenceUtils.mSharedPreferences.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
        return res;
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        T t = null;
        try {
            checkInit();
            String value = sharePreferenceUtils.mSharedPreferences.getString(key, null);
            if (!TextUtils.isEmpty(value)) {
                t = JsonUtil.jsonToObject(value, clazz);
            }
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
        return t;
    }

    public static <T> T getObjectSecret(String key, Class<T> clazz) {
        T t = null;
        try {
            checkInit();
            String value = sharePreferenceUtils.mSharedPreferences.getString(key, null);
            if (!TextUtils.isEmpty(value)) {
                value = DesUtils.decryptString(value);
                if (!TextUtils.isEmpty(value)) {
                    t = JsonUtil.jsonToObject(value, clazz);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
        return t;
    }

    public static <T> List<T> getList(String key, Class<T> clazz) {
        List<T> list = null;
        try {
            checkInit();
            String value = sharePreferenceUtils.mSharedPreferences.getString(key, null);
            if (!TextUtils.isEmpty(value)) {
                list = JsonUtil.jsonToList(value, clazz);
            }
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
        return list;
    }

    // 清除指定数据
    public static void remove(String key) {
        try {
            checkInit();
            sharePreferenceUtils.mSharedPreferences.edit().remove(key).commit();
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
    }

    // 没有初始化
    private static void checkInit() throws Exception {
        if (sharePreferenceUtils == null || sharePreferenceUtils.mSharedPreferences == null) {
            throw new Exception("SharePreferenceUtils未初始化，请先初始化！");
        }
    }

    public static void saveSharePerfence(String key, Object value) {
        putObject(key, value);
    }

    public static <T> T getSharePerfenceSecret(String key, Class<T> clazz) {
        return getObjectSecret(key, clazz);
    }

    public static void saveSharePerfenceSecret(String key, Object value) {
        putObjectSecret(key, value);
    }

    private static void doError() {
        EventBus.getDefault().post(new EventModels.LoginEvent());
    }
}
