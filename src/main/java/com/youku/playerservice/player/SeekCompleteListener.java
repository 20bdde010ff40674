/*
 * Reacts to a finished seek on the platform MediaPlayer. Outside a playback state it only logs the
 * current state. Otherwise it notifies the owner's seek listener and then either settles into
 * pause or resumes playing.
 */
package com.youku.playerservice.player;

import android.media.MediaPlayer;

import com.youku.playerservice.util.TLogUtil;

final class SeekCompleteListener
  implements MediaPlayer.OnSeekCompleteListener
{
  final BaseMediaPlayer owner;

  SeekCompleteListener(BaseMediaPlayer owner)
  {
    this.owner = owner;
  }

  public final void onSeekComplete(MediaPlayer mp)
  {
    if (!this.owner.isInPlaybackState())
    {
      TLogUtil.playLog("onSeekComplete mCurrentState:" + this.owner.mCurrentState);
      return;
    }
    if (this.owner.mOnSeekCompleteListener != null)
      this.owner.mOnSeekCompleteListener.onSeekComplete(mp);
    // A PAUSE target takes priority over resuming, and it is cleared so it applies only once.
    if (this.owner.mTargetState == BaseMediaPlayer.STATE.PAUSE)
    {
      this.owner.mCurrentState = BaseMediaPlayer.STATE.PAUSE;
      this.owner.mTargetState = null;
      return;
    }
    this.owner.play();
    // A seek position stored during the seek is replayed here after play and then reset to 0.
    // Values of 0 or below mean no seek is pending.
    if (this.owner.mSeekWhenSeekComplete > 0)
    {
      this.owner.seekTo(this.owner.mSeekWhenSeekComplete);
      this.owner.mSeekWhenSeekComplete = 0;
    }
  }
}
