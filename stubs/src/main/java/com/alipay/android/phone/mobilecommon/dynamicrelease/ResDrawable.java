package com.alipay.android.phone.mobilecommon.dynamicrelease;

import com.app.shanghai.metro.R;

/**
 * Stand-in for the dynamic release bundle's pictures (download running, download done).
 */
public final class ResDrawable {
    public static final int downloading = R.drawable.dr_downloading;
    public static final int finish = R.drawable.dr_finish;

    private ResDrawable() {
    }
}
