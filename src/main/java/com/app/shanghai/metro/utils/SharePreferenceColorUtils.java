/*
 * Static store over one SharedPreferences file named "BlueToothSdkConfig". init opens the file
 * once and keeps it in a lazily created singleton. Reads and writes go through checkInit and then
 * that shared instance, and writes are made through an Editor and committed. Objects are stored as
 * JSON strings via JsonUtil, and the Secret variants also pass that string through DesUtils after
 * writing it as JSON and before parsing it back. A thrown exception, including use before init, is
 * printed, turned into a posted EventModels.LoginEvent and swallowed, so getters then return their
 * fallback of 0, "", false or null.
 */
package com.app.shanghai.metro.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.app.shanghai.metro.EventModels;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * SharePreference封装
 */

public class SharePreferenceColorUtils {

    /**
     * Fallback for getInt, getLong and getFloat when the key is absent; it widens to 0L and 0.0f,
     * so a stored zero and a missing key read back the same.
     */
    public static final int DEFAULT_VALUE = 0x0;

    /**
     * Single shared holder of the preferences; it stays null until init runs, and checkInit treats
     * that as uninitialised.
     */
    private static SharePreferenceColorUtils sharePreferenceUtils;

    private static Context mContext;

    /**
     * SharedPreferences实例
     */
    private SharedPreferences mSharedPreferences;

    /**
     * SharePreference初始化
     *
     * @param context
     */
    public static void init(Context context) {

        if (sharePreferenceUtils == null) {

            // The instance is assigned before the file is opened, so with a null context the next
            // call throws while the instance is already non-null; later init calls then skip this
            // block, and checkInit still rejects it because it also tests mSharedPreferences.
            sharePreferenceUtils = new SharePreferenceColorUtils();
            // Only the first call creates the instance; later calls, even with a different
            // context, keep the preferences file opened here.
            sharePreferenceUtils.mSharedPreferences = context.getSharedPreferences("BlueToothSdkConfig",
                    Context.MODE_PRIVATE);
        }
    }

    /**
     * 保存String类型的数据
     *
     * @param key
     * @param value
     */
    public static void putString(String key, String value) {
        try {
            checkInit();
            SharedPreferences.Editor editor = sharePreferenceUtils.mSharedPreferences.edit();
            editor.putString(key, value);
            // commit() writes synchronously on the calling thread and its boolean result is not
            // checked, so only thrown exceptions reach doError.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
    }

    /**
     * 保存int类型的数据
     *
     * @param key
     * @param value
     */
    public static void putInt(String key, int value) {
        try {
            checkInit();
            SharedPreferences.Editor editor = sharePreferenceUtils.mSharedPreferences.edit();
            editor.putInt(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
    }

    /**
     * 保存float类型的数据
     *
     * @param key
     * @param value
     */
    public static void putFloat(String key, float value) {
        try {
            checkInit();
            SharedPreferences.Editor editor = sharePreferenceUtils.mSharedPreferences.edit();
            editor.putFloat(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
    }

    /**
     * 保存bool类型的数据
     *
     * @param key
     * @param value
     */
    public static void putBoolean(String key, boolean value) {

        try {
            checkInit();
            SharedPreferences.Editor editor = sharePreferenceUtils.mSharedPreferences.edit();
            editor.putBoolean(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }

    }

    /**
     * 获取保存的true或false
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return
     */
    public static boolean getBoolean(String key, boolean defaultValue) {

        // Starts as false rather than defaultValue, so if checkInit or the read throws, the caller
        // gets false even after passing true, e.g. getBoolean("k", true) before init returns
        // false.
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

    /**
     * 保存Long类型的数据
     *
     * @param key
     * @param value
     */
    public static void putLong(String key, long value) {
        try {
            checkInit();
            SharedPreferences.Editor editor = sharePreferenceUtils.mSharedPreferences.edit();
            editor.putLong(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
    }

    public static void putStringSet(String key, Set<String> values) {
        try {
            checkInit();
            SharedPreferences.Editor editor = sharePreferenceUtils.mSharedPreferences.edit();
            editor.putStringSet(key, values);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
    }

    //保存Object类型的数据
    public static void putObject(String key, Object value) {

        try {
            // A null value is skipped before checkInit runs, so it neither throws nor posts the
            // event, and any earlier value under the key stays in place.
            if (value != null) {
                checkInit();
                SharedPreferences.Editor editor = sharePreferenceUtils.mSharedPreferences.edit();
                editor.putString(key, JsonUtil.objetcToJson(value));
                editor.commit();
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
                SharedPreferences.Editor editor = sharePreferenceUtils.mSharedPreferences.edit();
                // The object becomes JSON first and the JSON is then passed to
                // DesUtils.encryptString; such keys should be read back with getObjectSecret,
                // which runs these steps in reverse.
                editor.putString(key, DesUtils.encryptString(JsonUtil.objetcToJson(value)));
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
    }

    /**
     * 获取保存的int数据
     *
     * @param key 键
     * @return
     */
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

    /**
     * 获取保存的String数据
     *
     * @param key 键
     * @return
     */
    public static String getString(String key) {

        // An absent key and a failure both yield the empty string.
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

    /**
     * 获取保存的long数据
     *
     * @param key 键
     * @return
     */
    public static long getLong(String key) {
        long i = 0x0;
        try {
            checkInit();
            i = sharePreferenceUtils.mSharedPreferences.getLong(key, DEFAULT_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
        return i;

    }

    /**
     * 获取保存的float数据
     *
     * @param key 键
     * @return
     */
    public static float getFloat(String key) {
        float i = 0x0;
        try {
            checkInit();
            i = sharePreferenceUtils.mSharedPreferences.getFloat(key, DEFAULT_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }
        return i;

    }

    /**
     * 获取保存的Object对象
     *
     * @param key
     * @return
     */
    public static <T> T getObject(String key, Class<T> clazz) {

        T t = null;
        try {
            checkInit();
            String value = sharePreferenceUtils.mSharedPreferences.getString(key, null);
            // A missing key (read with a null default) and a stored empty string both leave the
            // result null without calling JsonUtil.
            if (value != null && !"".equals(value)) {
                t = JsonUtil.jsonToObject(value, clazz);
            }
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }

        return t;

    }

    /**
     * 获取加密保存的Object对象
     *
     * @param key
     * @return
     */
    public static <T> T getObjectSecret(String key, Class<T> clazz) {

        T t = null;
        try {
            checkInit();
            String value = sharePreferenceUtils.mSharedPreferences.getString(key, null);

            // Absent or empty values become "" and skip decryption; the null check below also
            // covers decryptString returning null. For example, a missing key gives null from
            // getString, then "", then a null result.
            if (!TextUtils.isEmpty(value)) {
                value = DesUtils.decryptString(value);
            } else {
                value = "";
            }

            if (value != null && !"".equals(value)) {
                t = JsonUtil.jsonToObject(value, clazz);
            }
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }

        return t;

    }


    /**
     * 获取保存的List对象
     *
     * @param key
     * @return
     */
    public static <T> List<T> getList(String key, Class<T> clazz) {

        // Returns null, not an empty list, when the key is missing or empty or when parsing fails.
        List<T> list = null;
        try {
            checkInit();
            String value = sharePreferenceUtils.mSharedPreferences.getString(key, null);
            if (value != null && !"".equals(value)) {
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
            SharedPreferences.Editor editor = sharePreferenceUtils.mSharedPreferences.edit();
            editor.remove(key);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            doError();
        }

    }

    // 获取SharePreference
    public static SharedPreferences getSharePreference() {

        // This skips checkInit, so it throws NullPointerException if init was never called.
        return sharePreferenceUtils.mSharedPreferences;

    }

    // 没有初始化
    private static void checkInit() throws Exception {
        // Every accessor goes through this check, so using the class before init throws
        // here, is caught by the caller and posts a login event.
        if (sharePreferenceUtils == null || sharePreferenceUtils.mSharedPreferences == null) {
            throw new Exception("SharePreferenceUtils未初始化，请先初始化！");
        }
    }

    /**
     * Alias of getObject; the three methods below are likewise thin aliases of putObject,
     * getObjectSecret and putObjectSecret.
     */
    public static <T> T getSharePerfence(String key, Class<T> clazz) {

        return getObject(key, clazz);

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

    /**
     * Called from every catch block here, so any storage error, not only a missing init, posts the
     * same login event on the default EventBus.
     */
    private static void doError() {
        EventBus.getDefault().post(new EventModels.LoginEvent());
    }

}
