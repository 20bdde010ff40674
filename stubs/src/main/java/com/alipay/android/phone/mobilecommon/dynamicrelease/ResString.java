package com.alipay.android.phone.mobilecommon.dynamicrelease;

import com.app.shanghai.metro.R;

/**
 * Stand-in for the dynamic release bundle's string ids (its own resource table), pointing at the
 * app's strings of the same meaning.
 */
public final class ResString {
    public static final int skip_info = R.string.dr_skip_info;
    public static final int skip_confirm = R.string.dr_skip_confirm;
    public static final int no_skip = R.string.dr_no_skip;
    public static final int cancel_info = R.string.dr_cancel_info;
    public static final int goon_download = R.string.dr_goon_download;
    public static final int cancel_confirm = R.string.dr_cancel_confirm;
    public static final int download_failed = R.string.dr_download_failed;
    public static final int download_failed_info = R.string.dr_download_failed_info;
    public static final int download_retry = R.string.dr_download_retry;
    public static final int exit = R.string.dr_exit;
    public static final int install_failed = R.string.dr_install_failed;
    public static final int install_failed_info = R.string.dr_install_failed_info;
    public static final int install_retry = R.string.dr_install_retry;
    public static final int downloading = R.string.dr_downloading;
    public static final int installing = R.string.dr_installing;
    public static final int installing_info = R.string.dr_installing_info;
    public static final int finish_info = R.string.dr_finish_info;
    public static final int finish = R.string.dr_finish;
    public static final int plugin_total_size = R.string.dr_plugin_total_size;
    public static final int plugin_already_download = R.string.dr_plugin_already_download;

    private ResString() {
    }
}
