// Stand-in for the Youku player SDK: the player the app drives.
package com.youku.playerservice;

import com.youku.playerservice.statistics.PlayTimeTrack;
import com.youku.playerservice.data.SdkVideoInfo;

import android.view.SurfaceView;
import android.view.TextureView;
import com.youku.playerservice.statistics.Track;

public interface Player {

    void playVideo(PlayVideoInfo p0);

    void pause();

    void start();

    void stop();

    void release();

    void destroy();

    void setSurfaceTextureListener(TextureView p0);

    void addPlayEventListener(PlayEventListener listener);

    void addPendingStartInterceptor(Interceptor<Void> interceptor);

    void addStartLoadingInterceptor(Interceptor<Void> interceptor);

    void addStartInterceptor(Interceptor<Void> interceptor);

    void setPlaySpeed(float p0);

    boolean isPlaying();

    void seekTo(int p0);

    void enableVoice(int p0);

    void setVideoOrientation(int p0);

    long getCurrentPosition();

    long getDuration();

    void addFirstPlayEventListener(PlayEventListener listener);

    void addPlayStatisticListener(PlayStatisticListener listener);

    PlayerConfig getPlayerConfig();

    SdkVideoInfo getVideoInfo();

    double getAvgVideoBitrate();

    double getVideoFrameRate();

    PlayVideoInfo getPlayVideoInfo();

    boolean isSeeking();

    Double getPlaySpeed();

    void addSurfaceCallback(SurfaceView p0);

    int getReleaseState();

    int getCurrentState();

    PlayTimeTrack getPlayTimeTrack();

    void setTrack(Track p0);
}
