package com.alipay.android.phone.mobilecommon.dynamicrelease;

import com.app.shanghai.metro.R;

/**
 * Stand-in for the dynamic release bundle's view ids (layout activity_bundle_download).
 */
public final class ResId {
    public static final int img = R.id.dr_img;
    public static final int title = R.id.dr_title;
    public static final int progress = R.id.dr_progress;
    public static final int subTitle = R.id.dr_subTitle;
    public static final int mainButton = R.id.dr_mainButton;
    public static final int skipButton = R.id.dr_skipButton;
    public static final int cancelButton = R.id.dr_cancelButton;
    public static final int downloadInfo = R.id.dr_downloadInfo;

    private ResId() {
    }
}
