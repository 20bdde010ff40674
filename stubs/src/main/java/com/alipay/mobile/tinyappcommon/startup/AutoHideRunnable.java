package com.alipay.mobile.tinyappcommon.startup;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.mobile.nebula.appcenter.apphandler.H5StartAppInfo;
import com.alipay.mobile.nebula.appcenter.apphandler.loadingview.H5LoadingManager;
import com.alipay.mobile.nebula.appcenter.model.AppInfo;
import com.alipay.mobile.nebula.provider.H5AppProvider;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;

/**
 * Stand-in for the mini-app start handler. The mini-app engine itself is not part of this host, so
 * an app "opens" as its start URL ("url" in its start parameters) in the browser; the loading
 * screen is closed through the start tasks, and failures open the fallback URL or tell the page.
 */
final class AutoHideRunnable {
    static final String TAG = "H5AppStartup";
    static final TimeRecorder timeRecorder = new TimeRecorder();
    static int retryCount;
    static int maxRetry = 3;
    private static final long RETRY_DELAY = 300;

    private AutoHideRunnable() {
    }

    /** Times of one start, for the trace log. */
    static final class TimeRecorder {
        private final StringBuilder times = new StringBuilder();

        private void mark(String name, Object value) {
            times.append(name).append('=').append(value).append(' ');
            H5Log.d(TAG, times.toString());
        }

        void setRequestEndTime(long time) {
            mark("requestEnd", time);
        }

        void setVersion(String version) {
            mark("version", version);
        }

        void setDownloadEndTime(long time) {
            mark("downloadEnd", time);
        }

        void setInstallTime(long time) {
            mark("install", time);
        }

        void setInstallEndTime(long time) {
            mark("installEnd", time);
        }
    }

    static void startAppWithInfo(H5StartAppInfo startInfo) {
        String url = H5Utils.getString(startInfo.params, "url");
        if (TextUtils.isEmpty(url)) {
            H5Log.e(TAG, "app " + startInfo.targetAppId + " has no start url");
            return;
        }
        H5Utils.openUrl(url);
    }

    static void openApp(H5StartAppInfo startInfo, H5LoadingManager loadingManager) {
        H5Utils.runOnMain(new StartAppTask(startInfo));
        if (loadingManager != null) {
            H5Utils.runOnMain(new ExitLoadingTask(loadingManager));
        }
    }

    static void openMultiProcess(H5StartAppInfo startInfo, H5LoadingManager loadingManager) {
        openApp(startInfo, loadingManager);
    }

    static void prepareStartParams(Bundle startParams) {
        startParams.remove("nebula_force_offline");
    }

    static void startAppAfterInstall(H5StartAppInfo startInfo, H5LoadingManager loadingManager, String sourceUrl,
                                     Bundle params, AppInfo appInfo, String startUrl, String startPage) {
        if (!TextUtils.isEmpty(startUrl)) {
            startInfo.params.putString("url", startUrl);
        }
        openApp(startInfo, loadingManager);
    }

    static void startAppAfterUpdate(H5StartAppInfo startInfo, String offline, H5LoadingManager loadingManager,
                                    String successPage, String failPage, AppInfo appInfo, String fallbackUrl,
                                    Bundle startParams) {
        if (startParams != null) {
            startInfo.params = startParams;
        }
        openApp(startInfo, loadingManager);
    }

    static void onInstallFailed(String failUrl, H5LoadingManager loadingManager, H5StartAppInfo startInfo,
                                String code, AppInfo appInfo, String fallbackUrl) {
        H5Log.e(TAG, "install of " + startInfo.targetAppId + " failed: " + code);
        fail(loadingManager, !TextUtils.isEmpty(fallbackUrl) ? fallbackUrl : failUrl);
    }

    static void onUpdateFailed(String successPage, String failPage, H5StartAppInfo startInfo,
                               H5LoadingManager loadingManager, String offline, AppInfo appInfo, String appId,
                               String fallbackUrl, Bundle startParams, boolean rpcError) {
        H5Log.e(TAG, "update of " + appId + " failed, rpc error " + rpcError);
        fail(loadingManager, !TextUtils.isEmpty(fallbackUrl) ? fallbackUrl : failPage);
    }

    static void handleFallbackFailure(H5StartAppInfo startInfo, String reason, H5LoadingManager loadingManager) {
        H5Log.e(TAG, "fallback of " + startInfo.targetAppId + " failed: " + reason);
        fail(loadingManager, null);
    }

    private static void fail(H5LoadingManager loadingManager, String url) {
        if (!TextUtils.isEmpty(url)) {
            exitPageAndOpenUrl(url, loadingManager);
        } else if (loadingManager != null) {
            H5Utils.runOnMain(new SendToWebFailTask(loadingManager));
        }
    }

    static void exitPageAndOpenUrl(String url, H5LoadingManager loadingManager) {
        if (loadingManager == null) {
            H5Utils.openUrl(url);
            return;
        }
        H5Utils.runOnMain(new ExitPageAndOpenUrlTask(loadingManager, url), RETRY_DELAY);
    }

    static void handleUpgrade(String url, H5LoadingManager loadingManager) {
        if (loadingManager != null) {
            H5Utils.runOnMain(new ShowClientUpgradeTask(loadingManager, url), RETRY_DELAY);
        }
    }

    static void prepareUpdate(H5StartAppInfo startInfo, H5LoadingManager loadingManager, String sourceUrl,
                              Bundle params, AppInfo appInfo) {
        doUpdateApp(startInfo, appInfo, loadingManager, sourceUrl, params, null, null);
    }

    /** Without a mini-app center (H5AppProvider) there is nothing to update from: the update fails. */
    static void doUpdateApp(H5StartAppInfo startInfo, AppInfo appInfo, H5LoadingManager loadingManager,
                            String sourceUrl, Bundle params, String startUrl, String failUrl) {
        H5AppProvider provider = (H5AppProvider) H5Utils.getProvider(H5AppProvider.class.getName());
        if (provider == null) {
            onUpdateFailed(startUrl, failUrl, startInfo, loadingManager, null, appInfo, startInfo.targetAppId,
                    null, params, true);
            return;
        }
        new AppUpdateCallback(startInfo, provider, null, startInfo.nebulaVersion, loadingManager, false,
                startUrl, failUrl, null, params).onResult(provider.getAppInfo(startInfo.targetAppId,
                startInfo.nebulaVersion) != null, false);
    }

    static void onDownloadFinished(String appId, String version, H5AppProvider provider) {
        H5Utils.getExecutor("IO").execute(new InstallAppTask(provider, appId, version));
    }
}
