/* Stand-in for the Alipay inside SDK's launcher: it holds the application context that the
 * bundled plug-ins read; InsideOperationService.startAction sets it. */
package com.alipay.android.phone.inside.framework;

import android.content.Context;

public class LauncherApplication {
    private static Context sContext;

    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static Context getAppContext() {
        return sContext;
    }
}
