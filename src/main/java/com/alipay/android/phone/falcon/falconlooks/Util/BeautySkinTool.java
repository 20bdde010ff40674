/*
 * Turns slider progress into a blur radius and a level in buckets of 16, capped at bucket 6;
 * progress 50 gives bucket 3, radius 3 and level 4.
 */
package com.alipay.android.phone.falcon.falconlooks.Util;

public class BeautySkinTool {
    private static final int[] mBlurRadius2Level = {
            1, 1, 2, 3, 3, 3, 4
    };

    public static int getBeautyRadius(int progress) {
        return mBlurRadius2Level[(progress / 16 > 6 ? 6 : progress / 16)];
    }

    public static int getBeautyLevel(int progress) {
        int level = progress / 16 + 1;
        if (level <= 0) {
            level = 1;
        }
        if (level > 7) {
            level = 7;
        }
        return level;
    }
}
