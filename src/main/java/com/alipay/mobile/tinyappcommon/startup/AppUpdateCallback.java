/*
 * Handles the result of an app update request during startup and routes the start to success or
 * failure handling. onResult first diverts to the offline page when the target app is marked
 * offline. On success it loads the AppInfo for nbsVersion, prepares a copy of the start params and
 * may stop a lite process, then calls AutoHideRunnable.startAppAfterUpdate or
 * AutoHideRunnable.onUpdateFailed. It writes to shared state along the way: the timeRecorder,
 * startInfo.nebulaVersion, the dev app list and the RPC blacklist.
 */
package com.alipay.mobile.tinyappcommon.startup;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.mobile.h5container.service.H5EventHandlerService;
import com.alipay.mobile.nebula.appcenter.apphandler.H5DevAppList;
import com.alipay.mobile.nebula.appcenter.apphandler.H5StartAppInfo;
import com.alipay.mobile.nebula.appcenter.apphandler.loadingview.H5LoadingManager;
import com.alipay.mobile.nebula.appcenter.apphandler.loadingview.H5NebulaAppCacheManager;
import com.alipay.mobile.nebula.appcenter.model.AppInfo;
import com.alipay.mobile.nebula.appcenter.rpcblacklist.H5RpcBlackList;
import com.alipay.mobile.nebula.appcenter.util.H5AppUtil;
import com.alipay.mobile.nebula.callback.H5UpdateAppCallback;
import com.alipay.mobile.nebula.provider.H5AppProvider;
import com.alipay.mobile.nebula.util.H5KeepAliveUtil;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;

final class AppUpdateCallback extends H5UpdateAppCallback {
    final H5StartAppInfo startInfo;
    final H5AppProvider provider;
    final String defaultOffline;
    final String nbsVersion;
    final H5LoadingManager loadingManager;
    final boolean skipStartParams;
    final String successPage;
    final String failPage;
    final String fallbackUrl;
    final Bundle startBundle;

    AppUpdateCallback(H5StartAppInfo startInfo, H5AppProvider provider, String defaultOffline, String nbsVersion, H5LoadingManager loadingManager, boolean skipStartParams, String successPage, String failPage, String fallbackUrl, Bundle startBundle) {
        this.startInfo = startInfo;
        this.provider = provider;
        this.defaultOffline = defaultOffline;
        this.nbsVersion = nbsVersion;
        this.loadingManager = loadingManager;
        this.skipStartParams = skipStartParams;
        this.successPage = successPage;
        this.failPage = failPage;
        this.fallbackUrl = fallbackUrl;
        this.startBundle = startBundle;
    }

    @Override
    public final void onResult(boolean result, boolean isIUP) {
        // The offline check runs before any timing is recorded, so an offline app never sets the
        // request end time.
        if (H5AppUtil.isOffLine(startInfo.targetAppId)) {
            provider.showOfflinePage(startInfo.targetAppId, startInfo.params);
            return;
        }

        AutoHideRunnable.timeRecorder.setRequestEndTime(System.currentTimeMillis());
        // offline starts as the constructor default and is replaced only by a non-empty
        // "nboffline" value from the prepared params.
        String offline = defaultOffline;
        // rpcError is true only when the update request itself failed; a missing AppInfo after a
        // successful request also fails, but with rpcError false.
        boolean rpcError = false;
        AppInfo appInfo = null;
        Bundle startParams = null;
        boolean finalResult = result;
        if(result) {
            appInfo = provider.getAppInfo(startInfo.targetAppId, nbsVersion);
            // A successful request that yields no AppInfo for this version is treated as a
            // failure.
            if (appInfo == null) {
                finalResult = false;
            } else {
                AutoHideRunnable.timeRecorder.setVersion(appInfo.version);
                startInfo.nebulaVersion = appInfo.version;
                if(loadingManager != null){
                    loadingManager.update(appInfo);
                }
                // When skipStartParams is set, startParams stays null and the final calls fall
                // back to startBundle.
                if (!skipStartParams) {
                    // Working on a clone keeps startInfo.params itself out of the merge,
                    // preparation and app type steps below.
                    startParams = (Bundle) startInfo.params.clone();
                    H5AppUtil.mergeConmonStartParam(startParams, appInfo);
                    AutoHideRunnable.prepareStartParams(startParams);
                    H5NebulaAppCacheManager.setAppType(startInfo, appInfo, startParams);
                    if(!TextUtils.isEmpty(H5Utils.getString(startParams, "nboffline"))) {
                        offline = H5Utils.getString(startParams, "nboffline");
                    }
                    if(H5Utils.isTinyApp(appInfo)) {
                        // For a tiny app, the lite process for this app id is stopped when
                        // keep-alive is not enabled for these params or the dev app list requires
                        // it; nothing is stopped if the event handler service cannot be found.
                        if(!H5KeepAliveUtil.enableKeepAlive(startParams, startInfo.targetAppId)
                                || H5DevAppList.getInstance().needStopLiteProcessByAppId(appInfo)) {
                            H5EventHandlerService eventHandlerService =
                                    (H5EventHandlerService) H5Utils
                                            .findServiceByInterface(H5EventHandlerService.class.getName());
                            if (null != eventHandlerService) {
                                eventHandlerService.stopLiteProcessByAppIdInServer(startInfo.targetAppId);
                            }
                        }
                    }
                    if (H5Utils.isTinyApp(appInfo)) {
                        H5DevAppList.getInstance().addTinyAppRecord(appInfo);
                    }
                }
            }
        } else {
            rpcError = true;
        }
        H5Log.d(AutoHideRunnable.TAG, "updateApp onResult " + result + " nbsv " + nbsVersion + " finalResult:" + finalResult);
        if (finalResult) {
            // A successful update removes the app id from the RPC blacklist before the start
            // continues.
            H5RpcBlackList.getInstance().remove(startInfo.targetAppId);
            // Both branches pass the prepared copy when one exists, else startBundle; for example,
            // a failed request or skipStartParams true both send startBundle.
            AutoHideRunnable.startAppAfterUpdate(startInfo, offline, loadingManager, successPage, failPage, appInfo, fallbackUrl, startParams == null ? startBundle : startParams);
        } else {
            AutoHideRunnable.onUpdateFailed(successPage, failPage, startInfo, loadingManager, offline, appInfo, startInfo.targetAppId, fallbackUrl, startParams == null ? startBundle : startParams, rpcError);
        }
    }

}
