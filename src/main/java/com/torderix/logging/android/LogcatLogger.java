package com.torderix.logging.android;

import android.util.Log;

import com.torderix.logging.base.BaseLogger;

public class LogcatLogger extends BaseLogger {
    @Override
    public void debug(String s, String s1) {
        if (isDebugEnabled()) {
            Log.d(s, s1);

        }
    }

    @Override
    public void warn(String s, String s1) {
        if (isWarnEnabled()) {
            Log.w(s, s1);

        }
    }

    @Override
    public void error(String s, String s1) {
        if (isErrorEnabled()) {
            Log.e(s, s1);
        }
    }

}
