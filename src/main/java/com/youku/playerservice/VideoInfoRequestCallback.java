/*
 * Receives the outcome of the request started by VideoInfoRequestInterceptor, hands success and
 * failure to that interceptor's player, and stores connection statistics in the player's time
 * tracker.
 */
package com.youku.playerservice;

import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.playerservice.error.VideoRequestError;
import com.youku.upsplayer.data.ConnectStat;

final class VideoInfoRequestCallback implements VideoInfoRequest.Callback {
    final VideoInfoRequestInterceptor outer;

    VideoInfoRequestCallback(VideoInfoRequestInterceptor outer) {
        this.outer = outer;
    }

    @Override
    public final void onSuccess(SdkVideoInfo sdkVideoInfo) {
        // 视频信息获取成功
        outer.player.onGetVideoInfoSuccess(sdkVideoInfo);
    }

    @Override
    public final void onFailure(VideoRequestError error) {
        // 视频信息获取失败
        outer.player.onGetVideoInfoFailed(error);
    }

    @Override
    public final void onStat(ConnectStat connectStat) {

        // Skipped when the player has no tracker; otherwise the stat's UPS time trace bean
        // overwrites any earlier one.
        if (outer.player.mPlayTimeTrack != null) {
            outer.player.mPlayTimeTrack.mUpsTimeTraceBean = connectStat.mUpsTimeTraceBean;
        }

    }


}
