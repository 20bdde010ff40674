/*
 * Listener for placeholder image downloads started by a BasePlayerProxy. Every callback only
 * writes a log line tagged BasePlayerProxy: success and progress at debug level, errors at error
 * level.
 */
package com.alipay.mobile.beehive.video.base;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;
import com.alipay.mobile.beehive.video.utils.LogUtils;

/**
 *图片默认缩略图监听器定义
 *
 */
final class PlaceHolderDownloadCallback implements APImageDownLoadCallback {

    final BasePlayerProxy player;

    PlaceHolderDownloadCallback(BasePlayerProxy player) {
        this.player = player;
    }

    @Override
    public final void onSucc(APImageDownloadRsp apImageDownloadRsp) {
        LogUtils.d("BasePlayerProxy",
                "loadPlaceHolder, onSucc, rsp=" + apImageDownloadRsp);
    }

    @Override
    public final void onProcess(String url, int progress) {
        // Unlike the thumbnail listeners, progress is logged here, one debug line per update, so a
        // single download can produce many lines.
        LogUtils.d("BasePlayerProxy",
                "loadPlaceHolder, onProcess, i=" + progress);
    }

    @Override
    public final void onError(APImageDownloadRsp apImageDownloadRsp, Exception e) {
        // The exception is passed to the logger along with the response, so its details reach the
        // error log.
        LogUtils.e("BasePlayerProxy",
                "loadPlaceHolder, onError, rsp=" + apImageDownloadRsp, e);
    }
}
