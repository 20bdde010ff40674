package com.alipay.mobile.quinox.utils;

/**
 * Stand-in for the quinox launcher's string helper.
 */
public class StringUtil {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
