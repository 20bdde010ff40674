package com.alipay.mobile.common.logging.api.behavor;

import android.util.Log;

/**
 * Stand-in for the mobile framework's behaviour logger (analytics, not rebuilt): events go to
 * logcat.
 */
public class BehavorLogger {
    public void event(String behaviorId, Behavor behavor) {
        Log.i("Behavor", behaviorId + " " + behavor);
    }
}
