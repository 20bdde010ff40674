/*
 * Listener for thumbnails loaded on demand through YoukuVideoPlayController.loadVideoThumb. Like
 * the configuration-time listener, it only logs: the response at debug level on success and at
 * error level on failure, with progress events ignored.
 */
package com.alipay.mobile.beehive.video.base;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;
import com.alipay.mobile.beehive.video.utils.LogUtils;

/**
 *优酷缩略图加载监听器定义
 *
 */
final class YoukuThumbLoadCallback implements APImageDownLoadCallback {
    final YoukuVideoPlayController controller;

    YoukuThumbLoadCallback(
            YoukuVideoPlayController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSucc(APImageDownloadRsp apImageDownloadRsp) {
        LogUtils.d("YoukuVideoPlayController",
                "loadVideoThumb success, resp=" + apImageDownloadRsp);
    }

    /**
     * Empty on purpose of the interface contract: progress updates leave no trace in the log and
     * change no state.
     */
    @Override
    public final void onProcess(String path, int progress) {}

    @Override
    public final void onError(APImageDownloadRsp apImageDownloadRsp,
                                            Exception e) {
        LogUtils.e("YoukuVideoPlayController",
                "loadVideoThumb error, resp=" + apImageDownloadRsp);
    }
}
