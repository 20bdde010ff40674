/*
 * Static int constants, one per drawable name, with consecutive values starting at close, so each
 * name maps to its own identifier.
 */
package com.alipay.mobile.tinyapp;

public final class R$drawable {
    public static final int close = 973209600;
    public static final int close_white = 973209601;

    public static final int h5_title_bar_progress = 973209602;
    public static final int h5_title_bar_progress_bg = 973209603;

    public static final int recent_use_tiny_app_icon_bg = 973209604;
    public static final int tiny_close_btn_bg = 973209605;
    public static final int tiny_close_btn_bg_white = 973209606;
}
