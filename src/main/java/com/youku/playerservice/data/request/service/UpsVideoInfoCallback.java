/*
 * Adapts GetUps's result callback to UpsService.checkResult, carrying the per-request
 * SdkVideoInfo, listener and preload type, which UpsService does not store in its own fields.
 */
package com.youku.playerservice.data.request.service;

import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.playerservice.data.request.OnVideoRequestListener;
import com.youku.upsplayer.IVideoInfoCallBack;
import com.youku.upsplayer.data.ConnectStat;
import com.youku.upsplayer.module.VideoInfo;

final class UpsVideoInfoCallback implements IVideoInfoCallBack {
    final UpsService service;
    final SdkVideoInfo sdkVideoInfo;
    final OnVideoRequestListener callBack;
    final String preloadType;

    UpsVideoInfoCallback(UpsService service, SdkVideoInfo sdkVideoInfo,
            OnVideoRequestListener callBack, String preloadType) {
        this.service = service;
        this.sdkVideoInfo = sdkVideoInfo;
        this.callBack = callBack;
        this.preloadType = preloadType;
    }

    @Override
    public final void onGetVideoInfoResult(VideoInfo vInfo, ConnectStat stat) {
        // Either argument may be null; checkResult turns a null stat into error status 101 and,
        // once connected, a null vInfo into error 28001.
        service.checkResult(sdkVideoInfo, vInfo, stat, callBack, preloadType);
    }
}
