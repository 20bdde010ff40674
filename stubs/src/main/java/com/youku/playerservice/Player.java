// Stand-in for the Youku player SDK: the player the app drives.
package com.youku.playerservice;

import com.youku.playerservice.statistics.PlayTimeTrack;
import com.youku.playerservice.data.SdkVideoInfo;

import android.view.SurfaceView;
import android.view.TextureView;
import com.youku.playerservice.statistics.Track;

public interface Player {

    void playVideo(PlayVideoInfo playVideoInfo);

    void pause();

    void start();

    void stop();

    void release();

    void destroy();

    void setSurfaceTextureListener(TextureView textureView);

    void addPlayEventListener(PlayEventListener listener);

    void addPendingStartInterceptor(Interceptor<Void> interceptor);

    void addStartLoadingInterceptor(Interceptor<Void> interceptor);

    void addStartInterceptor(Interceptor<Void> interceptor);

    void setPlaySpeed(float playSpeed);

    boolean isPlaying();

    void seekTo(int position);

    void enableVoice(int voiceFlag);

    void setVideoOrientation(int orientation);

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

    void addSurfaceCallback(SurfaceView surfaceView);

    int getReleaseState();

    int getCurrentState();

    PlayTimeTrack getPlayTimeTrack();

    void setTrack(Track track);
}
