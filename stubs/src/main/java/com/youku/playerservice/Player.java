// Stand-in for the Youku player SDK: Player.
package com.youku.playerservice;

import com.youku.playerservice.statistics.PlayTimeTrack;
import com.youku.playerservice.data.SdkVideoInfo;

import android.view.SurfaceView;
import android.view.TextureView;
import com.youku.playerservice.statistics.Track;

public interface Player {

    com.youku.U.ZzHole2 playVideo(PlayVideoInfo p0);

    com.youku.U.ZzHole3 pause();

    com.youku.U.ZzHole4 start();

    com.youku.U.ZzHole5 stop();

    com.youku.U.ZzHole6 release();

    com.youku.U.ZzHole7 destroy();

    com.youku.U.ZzHole8 setSurfaceTextureListener(TextureView p0);

    com.youku.U.ZzHole18 addPlayEventListener(PlayerEventForwarder p0);

    com.youku.U.ZzHole19 addPendingStartInterceptor(PendingStartInterceptor p0);

    com.youku.U.ZzHole20 addStartLoadingInterceptor(StartLoadingInterceptor p0);

    com.youku.U.ZzHole21 addStartInterceptor(StartInterceptor p0);

    com.youku.U.ZzHole22 setPlaySpeed(float p0);

    com.youku.U.ZzHole33 isPlaying();

    com.youku.U.ZzHole34 seekTo(int p0);

    com.youku.U.ZzHole35 enableVoice(int p0);

    com.youku.U.ZzHole37 setVideoOrientation(int p0);

    long getCurrentPosition();

    long getDuration();

    com.youku.U.ZzHole40 addFirstPlayEventListener(SimplePlayerAllEventListener p0);

    com.youku.U.ZzHole41 addPlayStatisticListener(SimplePlayerAllEventListener p0);

    PlayerConfig getPlayerConfig();

    SdkVideoInfo getVideoInfo();

    double getAvgVideoBitrate();

    double getVideoFrameRate();

    PlayVideoInfo getPlayVideoInfo();

    boolean isSeeking();

    com.youku.U.ZzHole376 getPlaySpeed();

    com.youku.U.ZzHole703 addSurfaceCallback(SurfaceView p0);

    int getReleaseState();

    int getCurrentState();

    PlayTimeTrack getPlayTimeTrack();

    com.youku.U.ZzHole1156 setTrack(Track p0);
}
