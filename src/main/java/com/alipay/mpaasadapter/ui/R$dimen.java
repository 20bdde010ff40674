/*
 * Holds thirty-five public int constants and no logic. The values go up by exactly one in
 * declaration order, from 570753024 at default_left_margin to 570753058 at titlemenu_margin_right.
 * Each equals the same-named constant in com.alipay.mpaasadapter.R$dimen, so code reading either
 * class gets the same number.
 */
package com.alipay.mpaasadapter.ui;

/**
 * Every field is a compile-time constant, so the Java compiler copies its value into each class
 * that reads it; editing a value here reaches those classes only after they are recompiled too.
 */
public final class R$dimen {
        public static final int default_left_margin = 570753024;
        public static final int default_left_margin15px = 570753025;
        public static final int default_left_margin20px = 570753026;
        public static final int default_left_margin30px = 570753027;
        public static final int default_right_margin = 570753028;
        public static final int default_right_margin15px = 570753029;
        public static final int default_row_margin = 570753030;
        public static final int default_sub_row_margin = 570753031;
        public static final int default_top_margin = 570753032;
        public static final int expression_min_width = 570753033;
        /**
         * From here down to h5_loading_titlebar_height, the names share the h5_loading prefix and
         * their values form one unbroken run, 570753034 to 570753052.
         */
        public static final int h5_loading_back_button_width = 570753034;
        public static final int h5_loading_bottom_tip_height = 570753035;
        public static final int h5_loading_bottom_tip_margin_bottom = 570753036;
        public static final int h5_loading_bottom_tip_width = 570753037;
        public static final int h5_loading_divider_height = 570753038;
        public static final int h5_loading_divider_width = 570753039;
        public static final int h5_loading_dot_margin = 570753040;
        public static final int h5_loading_dot_margin_center = 570753041;
        public static final int h5_loading_dot_margin_top = 570753042;
        /**
         * A name with the _new suffix has its own value, one above the plain name just before it;
         * here 570753043 follows 570753042.
         */
        public static final int h5_loading_dot_margin_top_new = 570753043;
        public static final int h5_loading_dot_size = 570753044;
        public static final int h5_loading_icon_margin_top = 570753045;
        public static final int h5_loading_icon_size = 570753046;
        public static final int h5_loading_title_height = 570753047;
        public static final int h5_loading_title_margin_left = 570753048;
        public static final int h5_loading_title_margin_top = 570753049;
        public static final int h5_loading_title_margin_top_new = 570753050;
        public static final int h5_loading_title_width = 570753051;
        public static final int h5_loading_titlebar_height = 570753052;
        public static final int home_title_search_btn_height = 570753053;
        public static final int icon_height = 570753054;
        public static final int icon_width = 570753055;
        public static final int lifepay_letters_item_fontsize = 570753056;
        public static final int lifepay_letters_item_little_fontsize = 570753057;
        public static final int titlemenu_margin_right = 570753058;
}
