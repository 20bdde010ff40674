// Stand-in for the NetEase native secure key-value store (outside code; a native library in the
// original). Values are kept, Base64-encoded, in the app's private SharedPreferences file
// "netease_secure_store". Result codes as the callers read them: 0 done, 1 key already present
// (put), 2 key absent (remove), 3 bad argument. The native-only features (cipher, location
// encoding, token and secret lookups) have no stand-in and answer null.
package com.netease.mobsecurity.factory;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

public class NativeStore {
    private final SharedPreferences prefs;

    public NativeStore(Context context) {
        prefs = context.getSharedPreferences("netease_secure_store", Context.MODE_PRIVATE);
    }

    public synchronized int putBytes(String key, byte[] value) {
        if (key == null || value == null) {
            return 3;
        }
        if (prefs.contains(key)) {
            return 1;
        }
        prefs.edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP)).commit();
        return 0;
    }

    public synchronized byte[] getBytes(String key) {
        String stored = key == null ? null : prefs.getString(key, null);
        return stored == null ? null : Base64.decode(stored, Base64.NO_WRAP);
    }

    public String getString(String key) {
        byte[] data = getBytes(key);
        return data == null ? null : new String(data);
    }

    public synchronized int removeValue(String key) {
        if (key == null) {
            return 3;
        }
        if (!prefs.contains(key)) {
            return 2;
        }
        prefs.edit().remove(key).commit();
        return 0;
    }

    public String getVersion() {
        return "stand-in";
    }

    public String encrypt(String value) {
        return null;
    }

    public String decrypt(String value) {
        return null;
    }

    public String encodeLocation(double latitude, double longitude, String time) {
        return null;
    }

    public String getStringById(int type, int mode) {
        return null;
    }

    public String getToken() {
        return null;
    }

    public String getSecret(String key) {
        return null;
    }
}
