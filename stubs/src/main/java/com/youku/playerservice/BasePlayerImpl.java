// Stand-in for the Youku player SDK: the player. It asks for the video's play info, runs the
// interceptor chains around start, seek and completion, keeps the play state and tells the
// listeners; the media engine under it (BaseMediaPlayer / MediaPlayerProxy) is a device stand-in.
package com.youku.playerservice;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.playerservice.error.VideoRequestError;
import com.youku.playerservice.player.BaseMediaPlayer;
import com.youku.playerservice.statistics.PlayTimeTrack;
import com.youku.playerservice.statistics.Track;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BasePlayerImpl implements Player {
    // States: 0 idle, 1 asking for play info, 2 play info ready, 4 preparing, 6 playing,
    // 8 loading, 9 paused, 10 completed, 11 stopped.
    public volatile int mCurrentState;
    public volatile int mTargetState;
    public boolean isSeeking;

    final Context mContext;
    final PlayerConfig mPlayerConfig;
    public final BaseMediaPlayer mMediaPlayer;
    public PlayTimeTrack mPlayTimeTrack = new PlayTimeTrack();
    public SdkVideoInfo mVideoInfo;
    private PlayVideoInfo mPlayVideoInfo;
    private final VideoInfoRequest.Factory mVideoInfoRequestFactory;
    private VideoInfoRequest mVideoInfoRequest;
    private Track mTrack;
    private TextureView mTextureView;
    private double mPlaySpeed = 1.0d;
    private int mReleaseState;

    public List<PlayEventListener> mPlayEventListeners = new CopyOnWriteArrayList<>();
    public List<PlayStatisticListener> mPlayStatisticListeners = new CopyOnWriteArrayList<>();
    private final List<Interceptor<Void>> mPendingStartInterceptors = new ArrayList<>();
    private final List<Interceptor<Void>> mStartLoadingInterceptors = new ArrayList<>();
    private final List<Interceptor<Void>> mStartInterceptors = new ArrayList<>();

    public BasePlayerImpl(Context context, PlayerConfig playerConfig) {
        mContext = context;
        mPlayerConfig = playerConfig;
        mMediaPlayer = new BaseMediaPlayer(context);
        mVideoInfoRequestFactory = new UpsVideoInfoRequest.Factory(context, playerConfig, mPlayTimeTrack);
    }

    private static <T> void runChain(List<Interceptor<T>> interceptors, T param) {
        new RealInterceptionChain<T>(interceptors, 0, param).proceed();
    }

    @Override
    public void playVideo(PlayVideoInfo playVideoInfo) {
        mPlayVideoInfo = playVideoInfo;
        mVideoInfo = null;
        mCurrentState = 1;
        mTargetState = 6;
        for (PlayEventListener listener : mPlayEventListeners) {
            listener.onNewRequest(playVideoInfo);
        }
        mVideoInfoRequest = mVideoInfoRequestFactory.createVideoInfoRequest(playVideoInfo);
        List<Interceptor<PlayVideoInfo>> chain = new ArrayList<>();
        chain.add(new VideoInfoRequestInterceptor(this, mVideoInfoRequest, playVideoInfo));
        runChain(chain, playVideoInfo);
    }

    public void onGetVideoInfoSuccess(SdkVideoInfo videoInfo) {
        mVideoInfo = videoInfo;
        mCurrentState = 2;
        for (PlayEventListener listener : mPlayEventListeners) {
            listener.onGetVideoInfoSuccess(videoInfo);
        }
        List<Interceptor<Void>> chain = new ArrayList<>(mPendingStartInterceptors);
        chain.add(new VideoInfoReadyInterceptor(this));
        runChain(chain, null);
    }

    public void onGetVideoInfoFailed(VideoRequestError error) {
        mCurrentState = 0;
        for (PlayEventListener listener : mPlayEventListeners) {
            listener.onGetVideoInfoFailed(error);
        }
    }

    @Override
    public void start() {
        List<Interceptor<Void>> chain = new ArrayList<>(mStartInterceptors);
        chain.add(new StartInterceptor(this));
        runChain(chain, null);
    }

    public void onStart() {
        for (PlayEventListener listener : mPlayEventListeners) {
            listener.onStart();
        }
    }

    public void onPreparing() {
        for (PlayEventListener listener : mPlayEventListeners) {
            listener.onPreparing();
        }
    }

    public void onNoTrackStartLoading() {
        List<Interceptor<Void>> chain = new ArrayList<>(mStartLoadingInterceptors);
        chain.add(new NoTrackStartLoadingInterceptor(this));
        runChain(chain, null);
    }

    public void onNoTrackEndLoading() {
        for (PlayEventListener listener : mPlayEventListeners) {
            listener.onNoTrackEndLoading();
        }
    }

    @Override
    public void pause() {
        if (mCurrentState == 6 || mCurrentState == 8) {
            mCurrentState = 9;
            mTargetState = 9;
            mMediaPlayer.pause();
            for (PlayEventListener listener : mPlayEventListeners) {
                listener.onPause();
            }
        }
    }

    @Override
    public void stop() {
        if (mVideoInfoRequest != null) {
            mVideoInfoRequest.cancel();
        }
        mCurrentState = 11;
        mTargetState = 11;
        mMediaPlayer.stop();
    }

    @Override
    public void release() {
        mReleaseState = mCurrentState;
        mCurrentState = 0;
        mMediaPlayer.release();
        for (PlayEventListener listener : mPlayEventListeners) {
            listener.onRelease();
        }
    }

    @Override
    public void destroy() {
        for (PlayEventListener listener : mPlayEventListeners) {
            listener.onPlayerDestroy();
        }
        mPlayEventListeners.clear();
        mPlayStatisticListeners.clear();
    }

    @Override
    public void seekTo(int position) {
        List<Interceptor<Integer>> chain = new ArrayList<>();
        chain.add(new SeekInterceptor(this, position));
        runChain(chain, position);
    }

    public void onSeekTo() {
        for (PlayEventListener listener : mPlayEventListeners) {
            listener.onSeekTo();
        }
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        mCurrentState = 10;
        List<Interceptor<Void>> chain = new ArrayList<>();
        chain.add(new CompletionInterceptor(this, mediaPlayer));
        runChain(chain, null);
    }

    @Override
    public void setSurfaceTextureListener(TextureView textureView) {
        mTextureView = textureView;
    }

    @Override
    public void addSurfaceCallback(SurfaceView surfaceView) {
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                new SurfaceCreatedTask(BasePlayerImpl.this, holder).run();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
    }

    @Override
    public void addPlayEventListener(PlayEventListener listener) {
        mPlayEventListeners.add(listener);
    }

    @Override
    public void addFirstPlayEventListener(PlayEventListener listener) {
        mPlayEventListeners.add(0, listener);
    }

    @Override
    public void addPlayStatisticListener(PlayStatisticListener listener) {
        mPlayStatisticListeners.add(listener);
    }

    @Override
    public void addPendingStartInterceptor(Interceptor<Void> interceptor) {
        mPendingStartInterceptors.add(interceptor);
    }

    @Override
    public void addStartLoadingInterceptor(Interceptor<Void> interceptor) {
        mStartLoadingInterceptors.add(interceptor);
    }

    @Override
    public void addStartInterceptor(Interceptor<Void> interceptor) {
        mStartInterceptors.add(interceptor);
    }

    @Override
    public void setPlaySpeed(float speed) {
        mPlaySpeed = speed;
        mMediaPlayer.setPlaySpeed(speed);
    }

    @Override
    public Double getPlaySpeed() {
        return mPlaySpeed;
    }

    @Override
    public boolean isPlaying() {
        return mCurrentState == 6;
    }

    @Override
    public void enableVoice(int enable) {
        mMediaPlayer.enableVoice(enable);
    }

    @Override
    public void setVideoOrientation(int orientation) {
        mMediaPlayer.setInterfaceOrientation(orientation);
    }

    @Override
    public long getCurrentPosition() {
        return mMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mVideoInfo != null ? mVideoInfo.getDuration() : 0L;
    }

    @Override
    public PlayerConfig getPlayerConfig() {
        return mPlayerConfig;
    }

    @Override
    public SdkVideoInfo getVideoInfo() {
        return mVideoInfo;
    }

    @Override
    public PlayVideoInfo getPlayVideoInfo() {
        return mPlayVideoInfo;
    }

    @Override
    public double getAvgVideoBitrate() {
        return 0d;
    }

    @Override
    public double getVideoFrameRate() {
        return 0d;
    }

    @Override
    public boolean isSeeking() {
        return isSeeking;
    }

    @Override
    public int getReleaseState() {
        return mReleaseState;
    }

    @Override
    public int getCurrentState() {
        return mCurrentState;
    }

    @Override
    public PlayTimeTrack getPlayTimeTrack() {
        return mPlayTimeTrack;
    }

    @Override
    public void setTrack(Track track) {
        mTrack = track;
    }
}
