/* Stand-in for the multimedia module's comparison helper. */
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.utils;

public class CompareUtils {

    public static boolean in(int value, int... values) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

    @SafeVarargs
    public static <T extends Enum<T>> boolean in(T value, T... values) {
        for (T v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }
}
