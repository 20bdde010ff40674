package com.alipay.mobile.common.misc;

/**
 * Stand-in for the number picker's display renderer (named the way APNumberPicker names it):
 * the text shown for the current number.
 */
public interface APNumberPicker$NumberDisplayRenderer {
    String render(int currentNumber);
}
