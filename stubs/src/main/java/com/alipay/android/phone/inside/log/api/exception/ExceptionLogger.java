/* Stand-in for the Alipay inside SDK's exception logger (analytics): writes to logcat. */
package com.alipay.android.phone.inside.log.api.exception;

import android.util.Log;

public class ExceptionLogger {

    public void addException(String tag, String name, Throwable t) {
        Log.w(tag, name, t);
    }

    public void plugin(String tag, String name, Throwable t) {
        addException(tag, name, t);
    }
}
