package com.alipay.mobile.framework;

import android.os.Bundle;

/**
 * Stand-in for the mobile framework's service base: MicroApplicationContext creates a service
 * once, calls create (onCreate) and hands out the same object afterwards.
 */
public abstract class MicroService {
    private boolean mCreated;

    protected abstract void onCreate(Bundle bundle);

    protected abstract void onDestroy(Bundle bundle);

    public final void create(Bundle bundle) {
        if (!mCreated) {
            mCreated = true;
            onCreate(bundle);
        }
    }

    public final void destroy(Bundle bundle) {
        if (mCreated) {
            mCreated = false;
            onDestroy(bundle);
        }
    }

    public MicroApplicationContext getMicroApplicationContext() {
        return LauncherApplicationAgent.getInstance().getMicroApplicationContext();
    }
}
