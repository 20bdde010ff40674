/*
 * Image-download listener that behaves the same way as the configured-thumbnail listener. It logs
 * the response string at debug level on success and at error level on failure, under the
 * SightVideoPlayController tag, and ignores progress updates.
 */
package com.alipay.mobile.beehive.video.base;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;
import com.alipay.mobile.beehive.video.utils.LogUtils;

/**
 *手动加载缩略图监听器定义
 *
 */
final class ManualThumbCallback implements APImageDownLoadCallback {
    final SightVideoPlayController controller;

    ManualThumbCallback(SightVideoPlayController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSucc(APImageDownloadRsp apImageDownloadRsp) {
        LogUtils.d("SightVideoPlayController",
                "loadVideoThumb success, resp=" + apImageDownloadRsp);
    }

    @Override
    public final void onProcess(String path, int progress) {}

    @Override
    public final void onError(APImageDownloadRsp apImageDownloadRsp, Exception e) {
        // Only the response's string form is written here; the exception argument does not reach
        // the log.
        LogUtils.e("SightVideoPlayController",
                "loadVideoThumb error, resp=" + apImageDownloadRsp);
    }
}
