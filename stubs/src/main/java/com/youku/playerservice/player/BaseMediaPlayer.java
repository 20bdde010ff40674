// Stand-in for the Youku player SDK: the media engine layer (a device stand-in: it keeps the play
// state and position but decodes and shows nothing).
package com.youku.playerservice.player;

import android.content.Context;
import com.youku.playerservice.data.SdkVideoInfo;

import com.youku.uplayer.OnTimeOutListener;
import com.youku.uplayer.OnUplayerPreparedListener;
import android.view.SurfaceHolder;

import com.youku.uplayer.OnCurrentPositionUpdateListener;
import com.youku.uplayer.OnLoadingStatusListener;
import com.youku.uplayer.OnPreparedListener;
import com.youku.uplayer.OnRealVideoStartListener;

import android.media.MediaPlayer;
import com.youku.uplayer.MediaPlayerProxy;
import android.os.Message;

public class BaseMediaPlayer {
    final Context mContext;
    private int mPosition;

    public BaseMediaPlayer(Context context) {
        mContext = context;
        mCurrentState = STATE.IDLE;
        mTargetState = STATE.IDLE;
    }

    /** Picks the url a switch of data source plays. */
    public interface DataSourceProcessor {
        String getUrl(SdkVideoInfo videoInfo);
    }

    public MediaPlayerProxy mCurrentPlayer;

    public static final String TAG = "BaseMediaPlayer";

    public OnLoadingStatusListener mOnLoadingStatusListener;

    public STATE mCurrentState;

    public enum STATE {
        IDLE, PREPARING, PREPARED, PLAYING, PAUSE, STOP
    }

    public boolean onPlayerError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    public android.media.MediaPlayer.OnErrorListener mOnErrorListener;

    public void interalHandleMessage(Message msg) {
    }

    public boolean isInPlaybackState() {
        return mCurrentState == STATE.PLAYING || mCurrentState == STATE.PAUSE || mCurrentState == STATE.PREPARED;
    }

    public OnCurrentPositionUpdateListener mOnCurrentPositionUpdateListener;

    public int preloadFileIndex;

    public OnPreparedListener mOnPrepareListener;

    public boolean isUsingUMediaplayer() {
        return false;
    }

    public OnUplayerPreparedListener mOnUplayerPreparedListener;

    public void onPrepared(MediaPlayerProxy mp) {
    }

    public OnRealVideoStartListener mOnRealVideoStartListener;

    public android.media.MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;

    public STATE mTargetState;

    public void play() {
    }

    public int mSeekWhenSeekComplete;

    public OnTimeOutListener onTimeOutListener;

    public void seekTo(int position) {
        mPosition = position;
        if (mOnSeekCompleteListener != null) {
            mOnSeekCompleteListener.onSeekComplete(null);
        }
    }

    public void start() {
        mCurrentState = STATE.PLAYING;
        mTargetState = STATE.PLAYING;
    }

    public void playPostAD() {
    }

    public void surfaceCreated(SurfaceHolder holder) {
    }

    public DataSourceProcessor getDataSourceProcessor() {
        return new DataSourceProcessor() {
            @Override
            public String getUrl(SdkVideoInfo videoInfo) {
                return videoInfo == null ? null : videoInfo.getDirectUrl();
            }
        };
    }

    public void switchDataSource(String url) {
    }

    public void pause() {
        mCurrentState = STATE.PAUSE;
        mTargetState = STATE.PAUSE;
    }

    public void stop() {
        mCurrentState = STATE.STOP;
        mTargetState = STATE.STOP;
        mPosition = 0;
    }

    public void release() {
        mCurrentState = STATE.IDLE;
        mTargetState = STATE.IDLE;
        mCurrentPlayer = null;
    }

    public void setPlaySpeed(float playSpeed) {
    }

    public void enableVoice(int voiceFlag) {
    }

    public void setInterfaceOrientation(int orientation) {
    }

    public int getCurrentPosition() {
        return mPosition;
    }
}
