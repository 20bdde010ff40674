package com.alipay.mobile.antui.dialog;

/**
 * Stand-in for one entry of an AntUI menu or list dialog: its name.
 */
public class PopMenuItem {
    private final CharSequence name;

    public PopMenuItem(CharSequence name) {
        this.name = name;
    }

    public CharSequence getName() {
        return name;
    }
}
