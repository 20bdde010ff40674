package com.alipay.mobile.commonui.widget.keyboard;

/**
 * Stand-in for the secure keyboard's board: letters or numbers and symbols.
 */
public enum Keyboard_Type {
    abc, num
}
