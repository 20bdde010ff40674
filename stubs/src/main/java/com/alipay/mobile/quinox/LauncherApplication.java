package com.alipay.mobile.quinox;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.alipay.mobile.framework.LauncherApplicationAgent;

/**
 * Stand-in for the mobile framework's launcher application: it creates the process agent that
 * the manifest's meta-data "agent.application" names, through its (Application, Object)
 * constructor, and runs its preInit and postInit.
 */
public class LauncherApplication extends Application {
    private static LauncherApplication sInstance;
    private LauncherApplicationAgent mAgent;

    public static LauncherApplication getInstance() {
        return sInstance;
    }

    /** The resources before any bundle's were added: this host adds none, so the app's own. */
    public Resources getOldResources() {
        return getResources();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String agent = info.metaData.getString("agent.application");
            mAgent = (LauncherApplicationAgent) Class.forName(agent)
                    .getConstructor(Application.class, Object.class).newInstance(this, this);
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("cannot create the application agent", e);
        }
        mAgent.preInit();
        mAgent.postInit();
    }

    public LauncherApplicationAgent getAgent() {
        return mAgent;
    }
}
