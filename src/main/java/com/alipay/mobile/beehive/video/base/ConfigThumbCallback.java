/*
 * Image-download listener for thumbnails requested for a SightVideoPlayController. It only writes
 * log lines under that controller's tag: the response at debug level on success and at error level
 * on failure.
 */
package com.alipay.mobile.beehive.video.base;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;
import com.alipay.mobile.beehive.video.utils.LogUtils;

/**
 *图片文件服务监听器定义
 *
 */
final class ConfigThumbCallback implements APImageDownLoadCallback {
    final SightVideoPlayController controller;

    ConfigThumbCallback(SightVideoPlayController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSucc(APImageDownloadRsp apImageDownloadRsp) {
        LogUtils.d("SightVideoPlayController",
                "loadVideoThumb success, resp=" + apImageDownloadRsp);
    }

    /**
     * Progress callbacks do nothing, so a long download writes no log line until it succeeds or
     * fails.
     */
    @Override
    public final void onProcess(String path, int progress) {}

    @Override
    public final void onError(APImageDownloadRsp apImageDownloadRsp, Exception e) {
        LogUtils.e("SightVideoPlayController",
                "loadVideoThumb error, resp=" + apImageDownloadRsp);
    }
}
