package com.youku.playerservice.player;

import android.media.MediaPlayer;

final class ErrorListener
  implements MediaPlayer.OnErrorListener
{
  final BaseMediaPlayer setup;

  ErrorListener(BaseMediaPlayer setup)
  {
    this.setup = setup;
  }

  /**
   * Errors are passed on only while a player exists and the state is not IDLE or STOP. Otherwise
   * it returns true, so the error counts as handled.
   */
  public final boolean onError(MediaPlayer mp, int what, int extra)
  {
    if ((this.setup.mCurrentPlayer != null) && (this.setup.mCurrentState != BaseMediaPlayer.STATE.IDLE) && (this.setup.mCurrentState != BaseMediaPlayer.STATE.STOP))
      return this.setup.onPlayerError(mp, what, extra);
    return true;
  }
}
