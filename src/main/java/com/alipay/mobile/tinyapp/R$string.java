/*
 * Static int constants naming string entries, with consecutive values; h5_save_video_to_phone
 * continues the run after h5_save_video_to, so each name stays distinct.
 */
package com.alipay.mobile.tinyapp;

public final class R$string {
    public static final int h5_add_contact_create = 973340672;
    public static final int h5_add_contact_update = 973340673;
    public static final int h5_add_contact_wechat = 973340674;
    public static final int h5_save_video_failed = 973340675;
    public static final int h5_save_video_loading = 973340676;
    public static final int h5_save_video_to = 973340677;

    public static final int h5_save_video_to_phone = 973340678;
}
