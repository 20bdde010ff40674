/*
 * Receives player events and turns most of them into statistics tasks that run on the presenter's
 * single worker thread. Each callback first reads what it needs from the player (video info, play
 * info, states) on the calling thread, then posts a task holding that snapshot, so the task sees
 * the values from when the event fired. Tasks reach the current Track through presenter.mTrack at
 * run time, and the new-request and replay tasks replace that Track. Seek and quality callbacks
 * skip the queue and call the track directly. Destroy posts a last task and then stops the worker
 * thread.
 */
package com.youku.playerservice.statistics;

import android.media.MediaPlayer;
import android.os.Bundle;

import com.youku.player.util.Logger;
import com.youku.playerservice.PlayVideoInfo;
import com.youku.playerservice.SimplePlayerAllEventListener;
import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.playerservice.error.VideoRequestError;

final class PlayerTrackListener extends SimplePlayerAllEventListener
{

    /**
     * Set once in the constructor; every callback posts through it and every task reads its
     * mTrack, mPlayer and mContext.
     */
    final PlayerTrack presenter;
    // The tasks this listener posts reach the same track under this name.
    final PlayerTrack playerTrack;

    PlayerTrackListener(PlayerTrack playertrack)
    {
        super();
        presenter = playertrack;
        playerTrack = playertrack;
    }

    @Override
    public final void onRealVideoStart()
    {
        SdkVideoInfo sdkvideoinfo = presenter.mPlayer.getVideoInfo();
        presenter.runOnSingleThread(new RealVideoStartRunnable(this, sdkvideoinfo));
    }

    @Override
    public final void onStart()
    {
        presenter.runOnSingleThread(new StartRunnable(this));
    }

    @Override
    public final void onPreparing()
    {
        presenter.runOnSingleThread(new StartVVTask(this));
    }

    @Override
    public final void onRelease()
    {
        presenter.runOnSingleThread(new PauseAndStatsTask(this));
    }

    @Override
    public final void onError(MediaPlayer mediaplayer, int what, int extra, int msg, Object obj)
    {
        SdkVideoInfo sdkvideoinfo = presenter.mPlayer.getVideoInfo();
        PlayVideoInfo ply = presenter.mPlayer.getPlayVideoInfo();
        presenter.runOnSingleThread(new NetworkErrorTask(this, what, extra, msg, obj, ply, sdkvideoinfo));
    }

    @Override
    public final boolean onError(MediaPlayer mediaplayer, int what, int extra)
    {
        SdkVideoInfo sdkvideoinfo = presenter.mPlayer.getVideoInfo();
        PlayVideoInfo ply = presenter.mPlayer.getPlayVideoInfo();
        presenter.runOnSingleThread(new PlayErrorTask(this, what, extra, ply, sdkvideoinfo));
        // Always returns false once the error task is posted.
        return false;
    }

    @Override
    public final void onPlayerDestroy()
    {
        SdkVideoInfo sdkvideoinfo = presenter.mPlayer.getVideoInfo();
        PlayVideoInfo ply = presenter.mPlayer.getPlayVideoInfo();
        int releaseState = presenter.mPlayer.getReleaseState();
        int currentState = presenter.mPlayer.getCurrentState();
        // The destroy task is queued before the worker thread is told to quit.
        presenter.runOnSingleThread(new DestroyTrackTask(this, currentState, releaseState, ply, sdkvideoinfo));
        try {
            // quitSafely is only called on API 18 (JELLY_BEAN_MR2) and later, where it exists;
            // older versions fall back to quit. Any exception from either call is printed and
            // swallowed, so destroy still returns normally.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            	presenter.mHandlerThread.quitSafely();
            } else {
            	presenter.mHandlerThread.quit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onGetVideoInfoFailed(VideoRequestError videorequesterror)
    {
        SdkVideoInfo sdkvideoinfo = presenter.mPlayer.getVideoInfo();
        PlayVideoInfo ply = presenter.mPlayer.getPlayVideoInfo();
        presenter.runOnSingleThread(new VideoRequestErrorTask(this, videorequesterror, ply, sdkvideoinfo));
    }

    /**
     * Returns the code mapped from the request error, or s when the mapping yields null; a null s
     * is logged as empty text. Example: error code 1010 maps to null, so s comes back unchanged.
     */
    static String resolveErrorCode(String s, VideoRequestError videoRequestError)
    {
        Logger.d("PlayerTrack", (new StringBuilder()).append("getErrorCode code=").append(s != null ? s : "").toString());
        String err = mapErrorCode(videoRequestError);
        if(err == null)
            err = s;
        return err;
    }

    /**
     * Yields null when there is no error, when the code is on the exclusion list below, or when
     * the code is zero or negative.
     */
    private static String mapErrorCode(VideoRequestError videoRequestError)
    {
        String s = null;
        if(videoRequestError != null)
        {
            int code = videoRequestError.getErrorCode();
            Logger.d("PlayerTrack", (new StringBuilder()).append("getError code=").append(code).toString());
            if(code != 1010 && code != 2004 && code != 1002 && code != 1006 && code != 1007 && code != 1009 && code != 1111 && code != 3001 && code != 1023 && code != 30000)
            {
                // Codes from 40000 to 49999 are reported as they are, e.g. 45000 gives "45000".
                if(code >= 40000 && code < 50000)
                {
                    s = String.valueOf(code);
                } else
                if(code > 0)
                {
                    // Other positive codes are offset by 0x4e20 (20000), e.g. 1001 gives "21001".
                    s = String.valueOf(0x4e20 + code);
                }
            }
        }
        return s;
    }

    @Override
    public final void onDropVideoFrames(int dropSize)
    {
        presenter.runOnSingleThread(new DropFramesTask(this, dropSize));
    }

    @Override
    public final void onStartLoading(Object obj)
    {
        // Of the two loading-start callbacks, the one with a payload only parses it into the error
        // track; the one without records an impairment loading start unless an ad is showing.
        presenter.runOnSingleThread(new StartLoadingRunnable(this, obj));
    }

    @Override
    public final void onStartLoading()
    {
        presenter.runOnSingleThread(new AdAwareStartLoadingRunnable(this));
    }

    @Override
    public final void onEndLoading(Object obj)
    {
        SdkVideoInfo sdkvideoinfo = presenter.mPlayer.getVideoInfo();
        presenter.runOnSingleThread(new EndLoadingRunnable(this, obj, sdkvideoinfo));

    }

    @Override
    public final void onTimeOut()
    {
        SdkVideoInfo sdkvideoinfo = presenter.mPlayer.getVideoInfo();
        presenter.runOnSingleThread(new VVEndRunnable(this, sdkvideoinfo));
    }

    @Override
    public final void onVideoRealIpUpdate(int index, int ip)
    {
        presenter.runOnSingleThread(new VideoRealIpRunnable(this, index, ip));
    }

    @Override
    public final void onReceivePlayByPreload(String s)
    {
        presenter.runOnSingleThread(new PreloadRunnable(this));
    }

    @Override
    public final void onVideoCurrentIndexUpdate(int currentIndex)
    {
        presenter.runOnSingleThread(new VideoIndexRunnable(this, currentIndex));
    }

    @Override
    public final void onCdnSwitch()
    {
        presenter.runOnSingleThread(new CdnSwitchRunnable(this));
    }

    @Override
    public final void onNewRequest(PlayVideoInfo playvideoinfo)
    {
        Logger.d("PlayerTrack", "onNewRequest");
        SdkVideoInfo sdkvideoinfo = presenter.mPlayer.getVideoInfo();
        int releaseState = presenter.mPlayer.getReleaseState();
        int currentState = presenter.mPlayer.getCurrentState();
        PlayTimeTrack playtimetrack = presenter.mPlayer.getPlayTimeTrack();
        presenter.runOnSingleThread(new NewRequestRunnable(this, currentState, releaseState, sdkvideoinfo, playtimetrack));

    }

    @Override
    public final void onRePlay()
    {
        Logger.d("PlayerTrack", "onRePlay");
        SdkVideoInfo sdkvideoinfo = presenter.mPlayer.getVideoInfo();
        int releaseState = presenter.mPlayer.getReleaseState();
        int currentState = presenter.mPlayer.getCurrentState();
        PlayTimeTrack playtimetrack = presenter.mPlayer.getPlayTimeTrack();
        // Same snapshot as onNewRequest, but the replay task also hands the new Track to the
        // player.
        presenter.runOnSingleThread(new RePlayRunnable(this, currentState, releaseState, sdkvideoinfo, playtimetrack));
    }

    @Override
    public final void onInfo(int what, int arg1, int arg2, Object obj, long native_MainThread)
    {
        PlayVideoInfo ply = presenter.mPlayer.getPlayVideoInfo();
        // Every info event, whatever its what value, bumps loopPlayIndex in the play info extras
        // before posting; Bundle.getInt yields 0 for a missing key, so the first event stores 1.
        Bundle b = ply.getExtras();
        int pos = b.getInt("loopPlayIndex");
        pos += 1;
        ply.getExtras().putInt("loopPlayIndex", pos);

        presenter.runOnSingleThread(new OnInfoTask(this, what, arg1, arg2, obj, native_MainThread, ply));

    }

    @Override
    public final void onCurrentPositionUpdate(int currentPosition, int buffer)
    {

        presenter.runOnSingleThread(new PositionChangeTask(this, currentPosition, buffer));
    }

    @Override
    public final void onPause()
    {
        SdkVideoInfo sdkvideoinfo = presenter.mPlayer.getVideoInfo();
        presenter.runOnSingleThread(new PauseVVTask(this, sdkvideoinfo));
    }

    @Override
    public final void onRealVideoCompletion()
    {
        SdkVideoInfo sdkvideoinfo = presenter.mPlayer.getVideoInfo();
        presenter.runOnSingleThread(new VVEndTask(this, sdkvideoinfo));
    }

    @Override
    public final void onSeekTo()
    {
        // Seek callbacks run on the calling thread and use mTrack directly, so they can run while
        // posted tasks are still waiting.
        presenter.mTrack.mOneChangeTrack.onSeekTo();
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaplayer)
    {
        SdkVideoInfo sdkvideoinfo = presenter.mPlayer.getVideoInfo();
        presenter.mTrack.mOneChangeTrack.onSeekEnd(sdkvideoinfo);
    }

    @Override
    public final void onQualityChangeSuccess()
    {

        // Both quality outcomes go to the same track method, told apart by the success flag, with
        // play info and video info read at callback time.
        presenter.mTrack.onChangeVideoQualityEnd(true, presenter.mPlayer.getPlayVideoInfo(), presenter.mPlayer.getVideoInfo());
    }

    @Override
    public final void onQualitySmoothChangeFail()
    {

        presenter.mTrack.onChangeVideoQualityEnd(false, presenter.mPlayer.getPlayVideoInfo(), presenter.mPlayer.getVideoInfo());
    }
}
