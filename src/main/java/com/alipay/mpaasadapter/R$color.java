/*
 * Holds twenty-one public int constants and no logic or state. Their values rise by exactly one in
 * declaration order, from 570687488 to 570687508. Each one equals the same-named constant in
 * com.alipay.mpaasadapter.ui.R$color, so code that reads either class gets the same number.
 */
package com.alipay.mpaasadapter;

/**
 * Every field is a compile-time constant, so Java inlines its value into each class that reads it;
 * a changed value reaches those classes only after they are recompiled.
 */
public final class R$color {
        public static final int TextColorBlack = 570687488;
        public static final int citylist_item_click_color = 570687489;
        public static final int citylist_item_default_color = 570687490;
        public static final int colorEnableFalse = 570687491;
        public static final int emotion_btn_gray = 570687492;
        public static final int emotion_btn_white = 570687493;
        public static final int h5_web_loading_bottom_tip_text = 570687494;
        public static final int h5_web_loading_default_bg = 570687495;
        public static final int h5_web_loading_dot_dark = 570687496;
        public static final int h5_web_loading_dot_dark_new = 570687497;
        public static final int h5_web_loading_dot_light = 570687498;
        public static final int h5_web_loading_dot_light_new = 570687499;
        public static final int h5_web_loading_text = 570687500;
        public static final int launcher_title_bar_bg = 570687501;
        public static final int list_line_color = 570687502;
        public static final int permission_dialog_color = 570687503;
        public static final int search_text_color_dark = 570687504;
        public static final int text_light_gray = 570687505;
        public static final int tf_default_click_color = 570687506;
        public static final int tf_default_item_color = 570687507;
        public static final int white = 570687508;
}
