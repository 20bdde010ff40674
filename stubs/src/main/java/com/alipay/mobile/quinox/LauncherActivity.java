package com.alipay.mobile.quinox;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alipay.mobile.framework.LauncherActivityAgent;

/**
 * Stand-in for the mobile framework's launcher activity: it creates the splash agent that its
 * meta-data "agent.activity" names, runs its preInit, shows the layout that "launcher.layout"
 * names, then runs its postInit.
 */
public class LauncherActivity extends Activity {
    private LauncherActivityAgent mAgent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle metaData;
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
            mAgent = (LauncherActivityAgent) Class.forName(metaData.getString("agent.activity"))
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("cannot create the launcher agent", e);
        }
        mAgent.preInit(this);
        super.onCreate(savedInstanceState);
        setContentView(metaData.getInt("launcher.layout"));
        mAgent.postInit(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAgent.onDestroy();
    }
}
