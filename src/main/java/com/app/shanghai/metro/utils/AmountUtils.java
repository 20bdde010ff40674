package com.app.shanghai.metro.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Money amounts: the server counts in fen (cents), the screens show yuan.
 */
public class AmountUtils {

    /** "1050" fen gives "10.5" yuan, "1000" gives "10"; empty or bad input gives "0". */
    public static String changeF2Y(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "0";
        }
        try {
            BigDecimal yuan = new BigDecimal(amount.trim()).divide(BigDecimal.valueOf(100));
            return yuan.compareTo(BigDecimal.ZERO) == 0 ? "0" : yuan.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return "0";
        }
    }
}
