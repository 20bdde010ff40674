package com.app.shanghai.metro.utils;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.library.util.DateUtil2;

import org.junit.Test;

public class AmountAndDateTest {

    @Test
    public void fenBecomeYuanWithoutTrailingZeros() {
        assertEquals("10.5", AmountUtils.changeF2Y("1050"));
        assertEquals("10", AmountUtils.changeF2Y("1000"));
        assertEquals("0.05", AmountUtils.changeF2Y("5"));
        assertEquals("0", AmountUtils.changeF2Y("0"));
        assertEquals("0", AmountUtils.changeF2Y(null));
        assertEquals("0", AmountUtils.changeF2Y("abc"));
    }

    @Test
    public void decimalsAreExactAndRoundedHalfUp() {
        assertEquals(0.3, BigDecimalUtils.add(0.1, 0.2), 0.0);
        assertEquals(12.35, BigDecimalUtils.divide(1234.5, 100), 0.0);
        assertEquals(0.33, BigDecimalUtils.divide("1", 3), 0.0);
        assertEquals("3.01", BigDecimalUtils.keep2Point(3.005));
        assertEquals("2.00", BigDecimalUtils.keep2Point(2));
    }

    @Test
    public void arrivalTimesAndDurationsFormat() {
        assertEquals(65000L, DateUtil2.getDateTimeDiffMillis("2024-01-01 10:00:00", "2024-01-01 10:01:05"));
        // 1 is the "no train" marker the arrival views test for.
        assertEquals(1L, DateUtil2.getDateTimeDiffMillis(null, "2024-01-01 10:01:05"));
        assertEquals("1天1小时1分1秒", DateUtil2.getTimeDiffText("2024-01-01 00:00:00", "2024-01-02 01:01:01"));
        assertEquals("1小时2分钟", DateUtil2.formatDuration("3725"));
        assertEquals("0分钟", DateUtil2.formatDuration("59"));
    }
}
