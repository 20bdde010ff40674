// Stand-in for the Youku player SDK: BaseMediaPlayer.
package com.youku.playerservice.player;

import android.media.MediaPlayer;
import com.youku.uplayer.MediaPlayerProxy;
import android.os.Message;

public class BaseMediaPlayer {

    public com.youku.U.ZzHole900 mCurrentPlayer;

    public static String TAG;

    public com.youku.U.ZzHole905 mOnLoadingStatusListener;

    public com.youku.U.ZzHole908 mCurrentState;

    public static com.youku.U.ZzHole909 STATE;

    public boolean onPlayerError(MediaPlayer p0, int p1, int p2) {
        return null;
    }

    public com.youku.U.ZzHole913 mOnErrorListener;

    public com.youku.U.ZzHole931 interalHandleMessage(Message p0) {
        return null;
    }

    public boolean isInPlaybackState() {
        return null;
    }

    public com.youku.U.ZzHole946 mOnCurrentPositionUpdateListener;

    public com.youku.U.ZzHole949 preloadFileIndex;

    public com.youku.U.ZzHole959 mOnPrepareListener;

    public boolean isUsingUMediaplayer() {
        return null;
    }

    public com.youku.U.ZzHole962 mOnUplayerPreparedListener;

    public com.youku.U.ZzHole964 onPrepared(MediaPlayerProxy p0) {
        return null;
    }

    public com.youku.U.ZzHole972 mOnRealVideoStartListener;

    public com.youku.U.ZzHole982 mOnSeekCompleteListener;

    public com.youku.U.ZzHole984 mTargetState;

    public com.youku.U.ZzHole989 play() {
        return null;
    }

    public int mSeekWhenSeekComplete;

    public com.youku.U.ZzHole998 onTimeOutListener;

    public com.youku.U.ZzHole1362 seekTo(ZzHole990 p0) {
        return null;
    }
}
