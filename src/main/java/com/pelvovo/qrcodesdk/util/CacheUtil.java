/*
 * Wraps the shared QRCode.mCache so that values are stored encrypted and read back decrypted. The
 * String, JSONArray and JSONObject writers convert to bytes and funnel into the byte-array mPut,
 * and reads go through mGetString.
 */
package com.pelvovo.qrcodesdk.util;

import com.pelvovo.qrcodesdk.QRCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CacheUtil {

    public static void mPut(final String key, final byte[] value) {
        QRCode.mCache.put(key, Utils.encrypt(value));
    }

    public static void mPut(final String key, final String value) {
        mPut(key, value.getBytes());
    }

    public static void mPut(final String key, final JSONArray jsonArray) {
        mPut(key, jsonArray.toString());
    }

    public static void mPut(final String key, final JSONObject jsonObject) {
        mPut(key, jsonObject.toString());
    }

    public static String mGetString(final String key) {
        byte[] value = Utils.decrypt(QRCode.mCache.getAsBinary(key));
        // A null result from Utils.decrypt becomes a null return rather than an empty string.
        return value != null ? new String(value) : null;
    }

    public static JSONArray mGetJSONArray(final String key) {
        JSONArray jsonArray = null;
        String value = mGetString(key);
        if (value != null) {
            try {
                jsonArray = new JSONArray(value);
            } catch (JSONException e) {
                // An entry that decrypts but is not a valid JSON array is removed from the cache,
                // and this call returns null.
                QRCode.mCache.remove(key);
            }
        }

        return jsonArray;
    }

}
