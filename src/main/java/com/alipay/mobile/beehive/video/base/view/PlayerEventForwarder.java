/*
 * Forwards the player SDK's event callbacks to the listeners held on a YoukuVideoPlayView. It
 * reads those listener fields at each event, so a listener set after registration still gets
 * calls. Buffering is reported to the info listener with the MediaPlayer buffering codes: loading
 * start sends buffering start, and both prepared and loading end send buffering end. Playback
 * errors and failed video-info requests both reach the same error listener; a failed request may
 * also carry pay and trial data parsed from the raw response. Size changes also go to the view's
 * container so it can rescale its texture view.
 */
package com.alipay.mobile.beehive.video.base.view;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.beehive.video.utils.LogUtils;
import com.youku.playerservice.SimplePlayerEventListener;
import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.playerservice.error.VideoRequestError;

final class PlayerEventForwarder extends SimplePlayerEventListener {
    /**
     * The listeners, player, container and trial duration are all read from this view at each
     * callback rather than copied, so the view owns all of that state.
     */
    final YoukuVideoPlayView videoPlayView;

    PlayerEventForwarder(YoukuVideoPlayView videoPlayView) {
        this.videoPlayView = videoPlayView;
    }

    /**
     * 开始播放
     */
    @Override
    public final void onStart() {
        LogUtils.w("YoukuVideoPlayView", "onStart");
    }

    /**
     * 准备中
     */
    @Override
    public final void onPreparing() {
        LogUtils.w("YoukuVideoPlayView", "onPreparing");
    }

    /**
     * 准备完成
     */
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        LogUtils.w("YoukuVideoPlayView", "onPrepared, mp=" + mediaPlayer);

        if (videoPlayView.mPreparedListener != null) {
            Bundle bundle = new Bundle();
            // A positive trial duration replaces the player's duration, so the listener sees only
            // the trial length; setVideoParams resets it to 0 for each new video.
            if(videoPlayView.mTrialDuration > 0){
                bundle.putLong("duration", videoPlayView.mTrialDuration);
            }else {
                long duration = videoPlayView.mPlayer.getDuration();
                bundle.putLong("duration", duration);
            }
            videoPlayView.mPreparedListener.onPrepared(bundle);
        }

        /**
         * start == loading end
         */
        LogUtils.w("YoukuVideoPlayView", "start, send MEDIA_INFO_BUFFERING_END");
        // Prepared also ends any buffering indication, so a listener that shows a spinner on
        // onStartLoading hides it here as well as in onEndLoading.
        if (videoPlayView.mInfoListener != null) {
            videoPlayView.mInfoListener.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END, "", null);
        }
    }

    /**
     * 暂停
     */
    @Override
    public final void onPause() {
        LogUtils.w("YoukuVideoPlayView", "onPause");
    }

    /**
     * 视频播放完毕时调用
     */
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        LogUtils.w("YoukuVideoPlayView", "onCompletion, mp=" + mediaPlayer);
        if (videoPlayView.mCompletionListener != null) {
            // The MediaPlayer argument is not passed on; the listener gets a null extra bundle.
            videoPlayView.mCompletionListener.onCompletion(null);
        }
    }

    /**
     * 释放
     */
    @Override
    public final void onRelease() {
        LogUtils.w("YoukuVideoPlayView", "onRelease");
    }

    /**
     * 播放错误时调用
     */
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        LogUtils.e("YoukuVideoPlayView", "onError, mp=" + mediaPlayer + ", what=" + what + ", extra=" + extra);
        if (videoPlayView.mPlayErrorListener != null) {
            // The extra code is passed as its decimal string, for example extra -1004 becomes
            // "-1004".
            videoPlayView.mPlayErrorListener.onError(what, String.format("%d", extra), null);
        }
        return true;
    }

    /**
     * seek 完毕时调用
     */
    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        LogUtils.w("YoukuVideoPlayView", "onSeekComplete, mp=" + mediaPlayer);
        if (videoPlayView.mSeedCompleteListener != null) {
            videoPlayView.mSeedCompleteListener.onSeekComplete(null);
        }
    }

    /**
     * 开始loading 回调
     */
    @Override
    public final void onStartLoading() {
        LogUtils.w("YoukuVideoPlayView", "onStartLoading");
        /**
         * start == loading start
         */
        if (videoPlayView.mInfoListener != null) {
            videoPlayView.mInfoListener.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START, "", null);
        }

    }

    /**
     * 结束loading回调
     */
    @Override
    public final void onEndLoading(Object o) {
        LogUtils.w("YoukuVideoPlayView", "onEndLoading, o=" + o);

        if (videoPlayView.mInfoListener != null) {
            videoPlayView.mInfoListener.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END, "", null);
        }
    }

    /**
     * 视频尺寸改变
     */
    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        LogUtils.w("YoukuVideoPlayView", "onVideoSizeChanged, mp=" + mediaPlayer + ", dimension=" + width + "x" + height);

        if (videoPlayView.mVideoSizeChangedListener != null) {
            videoPlayView.mVideoSizeChangedListener.onVideoSizeChanged(width, height, null);
        }

        // The container passes the size on to its texture view only if start has already created
        // one; otherwise the size is dropped.
        videoPlayView.viewContainer.setVideoSize(width, height);
    }

    /**
     * 当前播放位置更新回调
     */
    @Override
    public final void onCurrentPositionUpdate(int currentPosition, int buffer) {
        LogUtils.d("YoukuVideoPlayView", "onCurrentPositionUpdate, currentPosition=" + currentPosition + ", buffer=" + buffer);

        if (videoPlayView.mProgressUpdateListener != null) {
            // The buffer value is only logged, and the int position is widened to the listener's
            // long.
            videoPlayView.mProgressUpdateListener.onProgressUpdate(currentPosition);
        }
    }

    /**
     * Ups获取播放Info失败，附带pay/trial信息(如有)回调错误
     */
    @Override
    public final void onGetVideoInfoFailed(VideoRequestError e) {
        LogUtils.e("YoukuVideoPlayView", "onGetVideoInfoFailed, code=" + e.getErrorCode() + ", msg=" + e.getCodeMsg());

        // 组装返回结果
        JSONObject obj = new JSONObject();
        // Set when the parsed response has a pay or trial object under data, and decides whether
        // the listener gets an extra bundle.
        boolean hasTrial = false;
        try {
            // Any failure in this block, such as missing video info, malformed JSON or no data
            // object, is logged and leaves hasTrial as it stood, so the error is still reported.
            String upsInfo = videoPlayView.mPlayer.getVideoInfo().getUpsRawData();
            if (!TextUtils.isEmpty(upsInfo)) {
                JSONObject objUps = JSON.parseObject(upsInfo).getJSONObject("data");
                if (objUps != null) {

                    JSONObject payInfo = objUps.getJSONObject("pay");
                    if (payInfo != null) {
                        obj.put("pay", payInfo);
                        hasTrial = true;
                    }
                    JSONObject trialInfo = objUps.getJSONObject("trial");
                    if (trialInfo != null) {
                        obj.put("trial", trialInfo);
                        hasTrial = true;
                    }
                }
            }
        } catch (Exception justIgnore) {
            LogUtils.e("YoukuVideoPlayView", justIgnore);
        }

        if (videoPlayView.mPlayErrorListener != null) {
            if (hasTrial) {
                String retString = obj.toJSONString();
                LogUtils.w("YoukuVideoPlayView", "onGetVideoInfoFailed, retString=" + retString);
                Bundle dataExtraBundle = new Bundle();
                // The whole JSONObject is stored under "pay-info" and can hold "pay", "trial" or
                // both, for example only {"trial":{...}} when no pay data exists.
                dataExtraBundle.putSerializable("pay-info", obj);
                videoPlayView.mPlayErrorListener.onError(e.getErrorCode(), e.getCodeMsg(), dataExtraBundle);
            } else {
                videoPlayView.mPlayErrorListener.onError(e.getErrorCode(), e.getCodeMsg(), null);
            }
        }
    }

    /**
     * Ups获取播放信息成功
     */
    @Override
    public final void onGetVideoInfoSuccess(SdkVideoInfo videoUrlInfo) {
        LogUtils.d("YoukuVideoPlayView", "onGetVideoInfoSuccess, videoUrlInfo=" + videoUrlInfo);
    }
}
