// Stand-in for the Ningbo ride-code SDK (com.pelvovo.qrcodesdk, not served): a small file cache
// under the app's cache folder; a value may carry a lifetime in seconds.
package com.pelvovo.qrcodesdk.util.simplecache;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

public class ACache {

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        dir.mkdirs();
        return new ACache(dir);
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()) + "_" + key.replaceAll("[^A-Za-z0-9_.-]", "_"));
    }

    /** Stores the bytes; saveTime in seconds, 0 or less for no end. */
    public void put(String key, byte[] value, int saveTime) {
        long expiry = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0L;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(key)))) {
            out.writeLong(expiry);
            out.write(value);
        } catch (Exception ignored) {
        }
    }

    public void put(String key, byte[] value) {
        put(key, value, 0);
    }

    public void put(String key, String value, int saveTime) {
        put(key, value.getBytes(StandardCharsets.UTF_8), saveTime);
    }

    public void put(String key, String value) {
        put(key, value, 0);
    }

    /** The stored bytes, or null when absent or expired (an expired entry is removed). */
    public byte[] getAsBinary(String key) {
        File f = file(key);
        if (!f.isFile()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
            long expiry = in.readLong();
            if (expiry > 0 && System.currentTimeMillis() > expiry) {
                in.close();
                f.delete();
                return null;
            }
            byte[] value = new byte[(int) f.length() - 8];
            in.readFully(value);
            return value;
        } catch (Exception e) {
            return null;
        }
    }

    public String getAsString(String key) {
        byte[] value = getAsBinary(key);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    public boolean remove(String key) {
        return file(key).delete();
    }
}
