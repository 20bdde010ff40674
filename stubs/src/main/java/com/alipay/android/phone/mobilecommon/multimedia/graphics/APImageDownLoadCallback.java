package com.alipay.android.phone.mobilecommon.multimedia.graphics;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;

/**
 * Stand-in for the image service's download callbacks.
 */
public interface APImageDownLoadCallback {
    void onSucc(APImageDownloadRsp rsp);

    void onProcess(String path, int progress);

    void onError(APImageDownloadRsp rsp, Exception e);
}
