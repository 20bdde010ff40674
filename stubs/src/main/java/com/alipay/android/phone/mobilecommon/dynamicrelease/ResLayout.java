package com.alipay.android.phone.mobilecommon.dynamicrelease;

import com.app.shanghai.metro.R;

/**
 * Stand-in for the dynamic release bundle's layout ids.
 */
public final class ResLayout {
    public static final int activity_bundle_download = R.layout.activity_bundle_download;

    private ResLayout() {
    }
}
