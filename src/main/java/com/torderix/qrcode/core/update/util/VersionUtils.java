package com.torderix.qrcode.core.update.util;

import com.torderix.qrcode.support.ObjectUtils;

public class VersionUtils {

    /**
     * Compares two version strings.
     * <p>
     * Use this instead of String.compareTo() for a non-lexicographical
     * comparison that works for version strings. e.g. "1.10".compareTo("1.6").
     *
     * @param version1 a string of ordinal numbers separated by decimal points.
     * @param version2 a string of ordinal numbers separated by decimal points.
     * @return The result is a negative integer if version1 is _numerically_ less
     * than version2. The result is a positive integer if version1 is _numerically_
     * greater than version2. The result is zero if the strings are _numerically_
     * equal. The result is -1 if either string is null.
     */
    public static int compareVersions(String version1, String version2) {
        // -1 is returned even when both are null, so the result is not symmetric for null input.
        if (null == version1 || null == version2) {
            return -1;
        }

        // single-digit parts are padded with a leading zero, e.g. 1.2 -> 01.02
        String[] vals1 = version1.split("\\.");
        for (int i = 0; i < vals1.length; i++) {
            if (vals1[i].length() == 1) {
                vals1[i] = "0" + vals1[i];
            }
        }
        String[] vals2 = version2.split("\\.");
        for (int i = 0; i < vals2.length; i++) {
            if (vals2[i].length() == 1) {
                vals2[i] = "0" + vals2[i];
            }
        }


        int i = 0;
        // set index to first non-equal ordinal or length of shortest version string
        int diff = 0;
        // Comparing part lengths before comparing text gives a numeric order for digit-only parts.
        // For "1.10" vs "1.6", the parts 10 and 06 have equal length, then "10" > "06" gives a
        // positive result. For "100" vs "20", the length difference of 1 decides.
        while (i < vals1.length && i < vals2.length
                && (diff = vals1[i].length() - vals2[i].length()) == 0
                && (diff = vals1[i].compareTo(vals2[i])) == 0) {
            i++;
        }
        // compare first non-equal ordinal number
        if (diff == 0) {
            // the strings are equal or one string is a substring of the other
            // e.g. "1.2.3" = "1.2.3" or "1.2.3" < "1.2.3.4"
            return vals1.length - vals2.length;
        } else {
            // the strings are different
            return diff;
        }
    }

    /**
     * True only for non-empty URLs under the Android asset prefix.
     */
    public static boolean isAssetUrl(String url) {
        return ObjectUtils.isNotEmpty(url) && url.startsWith("file:///android_asset/");
    }
}
