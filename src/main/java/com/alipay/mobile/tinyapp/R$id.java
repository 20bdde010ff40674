/*
 * Static int constants, one per view id name, with consecutive values so no two names share an
 * identifier.
 */
package com.alipay.mobile.tinyapp;

public final class R$id {
    public static final int h5_lv_nav_back_loading = 973406208;
    public static final int h5_ll_lv_title_loading = 973406209;
    public static final int h5_ll_lv_nav_title = 973406210;
    public static final int h5_nav_loading_loading = 973406211;

    public static final int right_btn_container = 973406212;
}
