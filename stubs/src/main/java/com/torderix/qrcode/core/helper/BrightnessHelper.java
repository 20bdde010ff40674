// Stand-in for the ride-code SDK's brightness helper (outside code): sets the window brightness
// (0..255) of an activity.
package com.torderix.qrcode.core.helper;

import android.app.Activity;
import android.view.WindowManager;

public final class BrightnessHelper {
    private BrightnessHelper() {
    }

    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = Math.max(0, Math.min(255, brightness)) / 255f;
        activity.getWindow().setAttributes(lp);
    }
}
