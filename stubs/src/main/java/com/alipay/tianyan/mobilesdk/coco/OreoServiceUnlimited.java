/* Stand-in for the framework's service starter that copes with Android O's background limits:
 * starts the service, and reports a refusal instead of throwing it. */
package com.alipay.tianyan.mobilesdk.coco;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class OreoServiceUnlimited {

    public static ComponentName startService(Context context, Intent intent) {
        try {
            return context.startService(intent);
        } catch (IllegalStateException | SecurityException e) {
            Log.w("OreoServiceUnlimited", "cannot start " + intent, e);
            return null;
        }
    }
}
