package com.youku.playerservice.player;

import android.media.MediaPlayer;

import com.youku.playerservice.util.TLogUtil;

final class SeekCompleteListener
  implements MediaPlayer.OnSeekCompleteListener
{
  final BaseMediaPlayer setup;

  SeekCompleteListener(BaseMediaPlayer setup)
  {
    this.setup = setup;
  }

  /**
   * A seek that finishes outside a playback state is only logged. The external listener is not
   * called and the state does not change.
   */
  public final void onSeekComplete(MediaPlayer mp)
  {
    if (!this.setup.isInPlaybackState())
    {
      TLogUtil.playLog("onSeekComplete mCurrentState:" + this.setup.mCurrentState);
      return;
    }
    if (this.setup.mOnSeekCompleteListener != null)
      this.setup.mOnSeekCompleteListener.onSeekComplete(mp);
    // A pending pause wins: the state becomes PAUSE, the target is cleared, and play is not
    // called.
    if (this.setup.mTargetState == BaseMediaPlayer.STATE.PAUSE)
    {
      this.setup.mCurrentState = BaseMediaPlayer.STATE.PAUSE;
      this.setup.mTargetState = null;
      return;
    }
    this.setup.play();
    // A seek queued during this one starts right after play, and is cleared so it runs once; a
    // value of 0 means nothing is queued.
    if (this.setup.mSeekWhenSeekComplete > 0)
    {
      this.setup.seekTo(this.setup.mSeekWhenSeekComplete);
      this.setup.mSeekWhenSeekComplete = 0;
    }
  }
}
