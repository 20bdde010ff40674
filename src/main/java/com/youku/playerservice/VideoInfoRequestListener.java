/*
 * Receives the outcome of a play-info request and passes it to the callback through the request's
 * success or failure handler. Each path checks and sets the request's mRequestDone flag first, the
 * same flag CacheCallbackRunnable uses. Once one result has been reported, any later success or
 * failure is dropped. Connection statistics are ignored.
 */
package com.youku.playerservice;

import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.playerservice.data.request.OnVideoRequestListener;
import com.youku.playerservice.error.VideoRequestError;
import com.youku.upsplayer.data.ConnectStat;

final class VideoInfoRequestListener implements OnVideoRequestListener {
    final /* synthetic */ VideoInfoRequest.Callback callback;
    final /* synthetic */ PlayVideoInfo info;
    final /* synthetic */ UpsVideoInfoRequest request;

    VideoInfoRequestListener(UpsVideoInfoRequest upsVideoInfoRequest, PlayVideoInfo playVideoInfo, VideoInfoRequest.Callback videoInfoRequest$Callback) {
        this.request = upsVideoInfoRequest;
        this.info = playVideoInfo;
        this.callback = videoInfoRequest$Callback;
    }

    public final void onSuccess(SdkVideoInfo sdkVideoInfo) {
        if (!this.request.mRequestDone) {
            // Setting the flag before the handler runs means a later cached result is not
            // delivered again.
            this.request.mRequestDone = true;
            this.request.onCallbackSuccess(sdkVideoInfo, this.info, this.callback);
        }
    }

    public final void onFailed(VideoRequestError videoRequestError) {
        // A failure that arrives after a success or a cached answer returns without reaching the
        // callback.
        if (!this.request.mRequestDone) {
            this.request.mRequestDone = true;
            this.request.onCallbackFailed(videoRequestError, this.info, this.callback);
        }
    }

    public final void onStat(ConnectStat connectStat) {
    }
}
