/* Stand-in for the multimedia module's device orientation: the last orientation the sensor gave,
 * rounded to 0, 90, 180 or 270. */
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.video;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationDetector extends OrientationEventListener {
    private static OrientationDetector sInstance;
    private volatile int devOrientation;

    private OrientationDetector(Context context) {
        super(context);
    }

    public static synchronized OrientationDetector getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OrientationDetector(context.getApplicationContext());
            sInstance.enable();
        }
        return sInstance;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation != ORIENTATION_UNKNOWN) {
            devOrientation = ((orientation + 45) / 90 % 4) * 90;
        }
    }

    public int getDevOrientation() {
        return devOrientation;
    }
}
