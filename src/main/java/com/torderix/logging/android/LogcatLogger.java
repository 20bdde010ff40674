/*
 * Sends debug, warn and error messages to Android logcat through android.util.Log, each only when
 * the matching BaseLogger level flag is set.
 */
package com.torderix.logging.android;

import android.util.Log;

import com.torderix.logging.base.BaseLogger;

public class LogcatLogger extends BaseLogger {
    @Override
    public void debug(String tag, String message) {
        if (isDebugEnabled()) {
            Log.d(tag, message);

        }
    }

    @Override
    public void warn(String tag, String message) {
        if (isWarnEnabled()) {
            Log.w(tag, message);

        }
    }

    @Override
    public void error(String tag, String message) {
        if (isErrorEnabled()) {
            Log.e(tag, message);
        }
    }

}
