/*
 * Holds a duration in minutes and converts it to milliseconds.
 */
package com.torderix.yisdk.model;

public class ValidityDuration {
    private long durationMinutes;

    public long toMillis() {
        return 60L * durationMinutes * 1000L;
    }
}
