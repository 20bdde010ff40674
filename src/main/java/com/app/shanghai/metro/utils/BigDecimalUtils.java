package com.app.shanghai.metro.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on amounts (no binary floating-point drift in sums and divisions).
 */
public class BigDecimalUtils {

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /** v1 / v2 rounded half-up to 2 decimals. */
    public static double divide(double v1, double v2) {
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), 2, RoundingMode.HALF_UP).doubleValue();
    }

    public static double divide(String v1, double v2) {
        return divide(Double.parseDouble(v1), v2);
    }

    /** Two decimals, half-up: 3.005 gives "3.01", 2 gives "2.00". */
    public static String keep2Point(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
