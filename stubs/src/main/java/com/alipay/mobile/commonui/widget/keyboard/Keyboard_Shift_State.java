package com.alipay.mobile.commonui.widget.keyboard;

/**
 * Stand-in for the secure keyboard's shift state.
 */
public enum Keyboard_Shift_State {
    Shift_up, Shift_down
}
