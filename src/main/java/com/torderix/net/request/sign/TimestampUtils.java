/*
 * Builds the request id that SignParams.buildSignedParams sends as the sequence: the current local
 * time to the second, followed by ten random digits.
 */
package com.torderix.net.request.sign;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimestampUtils {
    /**
     * 14 digits with second precision, formatted in the default time zone.
     */
    public static String formatTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        return sdf.format(cal.getTime());
    }

    private static String randomDigits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Each step appends one digit from 0 to 9.
            sb.append((int) (Math.random() * 10));
        }
        return sb.toString();
    }

    /**
     * 14 plus 10 gives 24 characters; two calls within the same second differ only in the random
     * tail.
     */
    public static String generateRequestId() {
        return formatTimestamp() + randomDigits(10);
    }
}
