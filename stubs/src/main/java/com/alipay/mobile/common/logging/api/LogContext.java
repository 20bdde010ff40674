package com.alipay.mobile.common.logging.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alipay.mobile.framework.LauncherApplicationAgent;

/**
 * Stand-in for the mobile framework's log context: the client's product version (the package's
 * version name), the user id and the hot-patch values set by the hot-patch code. Uploads are not
 * rebuilt: they are written to logcat.
 */
public class LogContext {
    private String userId;
    private String hotpatchVersion;
    private String hotpatchDesc;
    private String hotpatchBundleVersion;

    public Context getApplicationContext() {
        LauncherApplicationAgent agent = LauncherApplicationAgent.getInstance();
        return agent != null ? agent.getApplicationContext() : null;
    }

    public String getProductVersion() {
        Context context = getApplicationContext();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getHotpatchVersion() {
        return hotpatchVersion;
    }

    public void setHotpatchVersion(String hotpatchVersion) {
        this.hotpatchVersion = hotpatchVersion;
    }

    public String getHotpatchDesc() {
        return hotpatchDesc;
    }

    public void setHotpatchDesc(String hotpatchDesc) {
        this.hotpatchDesc = hotpatchDesc;
    }

    public String getHotpatchBundleVersion() {
        return hotpatchBundleVersion;
    }

    public void setHotpatchBundleVersion(String hotpatchBundleVersion) {
        this.hotpatchBundleVersion = hotpatchBundleVersion;
    }

    public void notifyClientEvent(String event, Object param) {
        Log.i("LogContext", "client event " + event);
    }

    public void upload(String logCategory) {
        Log.i("LogContext", "upload " + logCategory);
    }

    public void uploadAfterSync(String logCategory) {
        Log.i("LogContext", "upload after sync " + logCategory);
    }

    public void flush(boolean isSync) {
    }
}
