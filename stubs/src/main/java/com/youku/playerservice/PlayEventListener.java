// Stand-in for the Youku player SDK: PlayEventListener.
package com.youku.playerservice;

import com.youku.uplayer.AssSubtitle;
import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.playerservice.error.VideoRequestError;

import android.media.MediaPlayer;

public interface PlayEventListener {

    void onCompletion(MediaPlayer mp);

    boolean onError(MediaPlayer mp, int what, int extra);

    void onStartLoading();

    void onNoTrackStartLoading();

    void onNewRequest(PlayVideoInfo playVideoInfo);

    void onPreparing();

    void onPrepared(MediaPlayer mp);

    void onStart();

    void onPause();

    void onSeekTo();

    void onSeekComplete(MediaPlayer mp);

    void onVideoSizeChanged(MediaPlayer mp, int width, int height);

    void onBufferingUpdate(MediaPlayer mp, int percent);

    void onRelease();

    boolean onStartPlayMidAD(int index);

    boolean onEndPlayMidAD(int index);

    boolean onStartPlayPostAD(int index);

    boolean onEndPlayPostAD(int index);

    void onRePlay();

    void onPlayerDestroy();

    void onEndLoading(Object obj);

    boolean onStartPlayAD(int index);

    boolean onEndPlayAD(int index);

    void onGetVideoInfoSuccess(SdkVideoInfo videoInfo);

    void onGetVideoInfoFailed(VideoRequestError error);

    void onStartLoading(Object Integer);

    void onNoTrackEndLoading();

    void onPlayHeartSixtyInterval();

    void onPlayHeartTwentyInterval();

    void onRealVideoStart();

    void onRealVideoCompletion();

    void onQualityChangeSuccess();

    void onQualitySmoothChangeFail();

    void onSpeedUpdate(int kb);

    void onSubtitleUpdate(AssSubtitle subtitle);

    void onCountUpdate(int count);

    void onLoadingMidADStart();

    void onCurrentPositionUpdate(int totalPos, int totalDuration);

    void onChangeLanguage(String language, String url);

    void onVideoSliceStart(int start, int end);

    void onVideoSliceEnd(int start, int end);

    void onError(MediaPlayer mp, int what, int extra, int msg, Object obj);

    void onTimeOut();

    void onNotifyChangeVideoQuality();

    void onScreenShotFinished();

    void onScreenShotProgress(int progress);

    void onScreenShotError(int errorType);

    void onPreviewChange(Object obj);

    void onPreviewEnd();

    void onCombineProgress(int Progress);

    void onCombineVideoFinish();

    void onCombineError(int errorType);
}
