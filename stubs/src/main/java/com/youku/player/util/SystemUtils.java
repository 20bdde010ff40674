// Stand-in for the Youku player SDK: reads a system property as an int.
package com.youku.player.util;

public class SystemUtils {

    /** The property's value, or def when it is unset or not a number. */
    public static int getInt(String key, int def) {
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            return (Integer) props.getMethod("getInt", String.class, int.class).invoke(null, key, def);
        } catch (Exception e) {
            return def;
        }
    }
}
