package com.app.shanghai.metro.utils;

/**
 * The label suffix of a banner position in statistics: position 0 is "_1".
 */
public class PositionUtil {

    public static String getPosition(int position) {
        return "_" + (position + 1);
    }
}
