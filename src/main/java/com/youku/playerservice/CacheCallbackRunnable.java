/*
 * Reports a cached play-info result as a success when run, unless the request has already
 * finished. It shares the request's mRequestDone flag with VideoInfoRequestListener, so whichever
 * path sets the flag first reports and later ones return without calling back.
 */
package com.youku.playerservice;

import com.youku.playerservice.data.SdkVideoInfo;

final class CacheCallbackRunnable implements Runnable {
    final /* synthetic */ VideoInfoRequest.Callback callback;
    final /* synthetic */ PlayVideoInfo info;
    final /* synthetic */ UpsVideoInfoRequest request;

    CacheCallbackRunnable(UpsVideoInfoRequest upsVideoInfoRequest, PlayVideoInfo playVideoInfo, VideoInfoRequest.Callback videoInfoRequest$Callback) {
        this.request = upsVideoInfoRequest;
        this.info = playVideoInfo;
        this.callback = videoInfoRequest$Callback;
    }

    public final void run() {
        if (!this.request.mRequestDone) {
            // The flag is set before the callback so a late network result that checks it is
            // dropped.
            this.request.mRequestDone = true;
            SdkVideoInfo sdkVideoInfo = new SdkVideoInfo(this.info);
            // The title comes from the request's own play info, not from the info captured in this
            // runnable.
            sdkVideoInfo.setTitle(this.request.mPlayVideoInfo.getTitle());
            this.request.onCallbackSuccess(sdkVideoInfo, this.info, this.callback);
        }
    }
}
