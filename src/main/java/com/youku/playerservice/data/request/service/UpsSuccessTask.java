/*
 * Runnable that applies the parsed UPS VideoInfo to the SdkVideoInfo and then reports success;
 * checkResult submits it just before UpsStatTask.
 */
package com.youku.playerservice.data.request.service;

import com.youku.player.util.Logger;
import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.playerservice.data.request.OnVideoRequestListener;
import com.youku.upsplayer.module.VideoInfo;

final class UpsSuccessTask implements Runnable {
    final UpsService service;
    final OnVideoRequestListener listener;
    final SdkVideoInfo sdkVideoInfo;
    final VideoInfo videoInfo;

    UpsSuccessTask(UpsService service, OnVideoRequestListener listener, SdkVideoInfo sdkVideoInfo, VideoInfo videoInfo) {
        this.service = service;
        this.listener = listener;
        this.sdkVideoInfo = sdkVideoInfo;
        this.videoInfo = videoInfo;
    }

    @Override
    public final void run() {
        // With a null listener the SdkVideoInfo is also left without the UPS data, since
        // setUPSVideoInfo runs only inside this check.
        if (listener != null) {
            Logger.d("UpsService", "ups to main thread");
            // This must come before onSuccess so that the listener receives an SdkVideoInfo
            // already holding the UPS data.
            sdkVideoInfo.setUPSVideoInfo(service.mContext, videoInfo);

            listener.onSuccess( sdkVideoInfo );
        }
    }
}
