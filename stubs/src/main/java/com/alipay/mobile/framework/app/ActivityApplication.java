package com.alipay.mobile.framework.app;

import android.os.Bundle;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;

/**
 * Stand-in for the mobile framework's micro app: MicroApplicationContext.startApp creates it from
 * the manifest's "app.&lt;appId&gt;" meta-data, then drives onCreate and onStart; a second start
 * of a running app calls onRestart, and destroy ends it with onStop and onDestroy.
 */
public abstract class ActivityApplication {
    private String appId;
    private String sourceId;

    public abstract String getEntryClassName();

    protected abstract void onCreate(Bundle params);

    protected abstract void onStart();

    protected abstract void onRestart(Bundle params);

    protected abstract void onStop();

    protected abstract void onDestroy(Bundle params);

    public void create(String appId, String sourceId, Bundle params) {
        this.appId = appId;
        this.sourceId = sourceId;
        onCreate(params);
    }

    public void start() {
        onStart();
    }

    public void restart(Bundle params) {
        onRestart(params);
    }

    public String getAppId() {
        return appId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public MicroApplicationContext getMicroApplicationContext() {
        return LauncherApplicationAgent.getInstance().getMicroApplicationContext();
    }

    public android.app.Activity getTopActivity() { return getMicroApplicationContext().getTopActivity().get(); }

    public void destroy(Bundle params) {
        onStop();
        onDestroy(params);
        getMicroApplicationContext().onAppDestroyed(this);
    }
}
