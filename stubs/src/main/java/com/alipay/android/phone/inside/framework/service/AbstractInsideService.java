/* Stand-in for the Alipay inside SDK's plug-in service base: a service takes a message and
 * answers a result; its context is the launcher's. */
package com.alipay.android.phone.inside.framework.service;

import android.content.Context;

import com.alipay.android.phone.inside.framework.LauncherApplication;

public abstract class AbstractInsideService<P, R> {

    public abstract R startForResult(P message);

    public Context getContext() {
        return LauncherApplication.getContext();
    }
}
