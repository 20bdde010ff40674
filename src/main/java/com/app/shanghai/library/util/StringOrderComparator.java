/*
 * Raw Comparator that orders strings naturally but places "#" after every other value, e.g. B, #,
 * A sorts to A, B, #. compare casts both arguments to String, so other types throw
 * ClassCastException and null throws NullPointerException.
 */
package com.app.shanghai.library.util;

import java.util.Comparator;

public class StringOrderComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        String str1 = (String)o1;
        String str2 = (String)o2;

        return compareHashLast(str1, str2);
    }

    public int compareHashLast(String str1, String str2){
        int result = 0;
        if (str1.equals("#")) {
            result = 1;
        } else if (str2.equals("#")) {
            result = -1;
        } else {
            // For two non-"#" strings, falls back to String.compareTo, which compares UTF-16
            // values and is case-sensitive.
            result = str1.compareTo(str2);
        }

        return result;
    }
}
