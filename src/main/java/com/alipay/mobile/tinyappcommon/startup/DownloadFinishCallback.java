/*
 * On finish, moves the follow-up work off the calling thread. It queues a DownloadFinishTask on
 * the "IO" executor, which calls AutoHideRunnable.onDownloadFinished with the stored appId, the
 * AppInfo version and the provider.
 */
package com.alipay.mobile.tinyappcommon.startup;

import com.alipay.mobile.nebula.appcenter.download.H5DownloadCallback;
import com.alipay.mobile.nebula.appcenter.download.H5DownloadRequest;
import com.alipay.mobile.nebula.appcenter.model.AppInfo;
import com.alipay.mobile.nebula.provider.H5AppProvider;
import com.alipay.mobile.nebula.util.H5Utils;

final class DownloadFinishCallback extends H5DownloadCallback {
    final String appId;
    final AppInfo appInfo;
    final H5AppProvider provider;

    DownloadFinishCallback(String appId, AppInfo appInfo, H5AppProvider h5AppProvider) {
        this.appId = appId;
        this.appInfo = appInfo;
        this.provider = h5AppProvider;
    }

    @Override
    public final void onFinish(H5DownloadRequest h5DownloadRequest, String path) {
        H5Utils.getExecutor("IO").execute(new DownloadFinishTask(this));
    }
}
