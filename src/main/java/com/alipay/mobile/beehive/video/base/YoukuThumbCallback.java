/*
 * Listener for the thumbnail that YoukuVideoPlayController requests while applying a video
 * configuration. It logs the download response under that controller's tag, at debug level on
 * success and at error level on failure, and ignores progress.
 */
package com.alipay.mobile.beehive.video.base;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;
import com.alipay.mobile.beehive.video.utils.LogUtils;

/**
 *优酷缩略图监听器定义
 *
 */
final class YoukuThumbCallback implements APImageDownLoadCallback {
    final YoukuVideoPlayController controller;

    YoukuThumbCallback(YoukuVideoPlayController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSucc(APImageDownloadRsp apImageDownloadRsp) {
        LogUtils.d("YoukuVideoPlayController",
                "loadVideoThumb success, resp=" + apImageDownloadRsp);
    }

    @Override
    public final void onProcess(String path, int progress) {}

    @Override
    public final void onError(APImageDownloadRsp apImageDownloadRsp, Exception e) {
        // Only the response is logged on failure; the exception argument is not written out.
        LogUtils.e("YoukuVideoPlayController",
                "loadVideoThumb error, resp=" + apImageDownloadRsp);
    }
}
