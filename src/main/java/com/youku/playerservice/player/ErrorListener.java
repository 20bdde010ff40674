/*
 * Adapts the platform MediaPlayer error callback to the owner's onPlayerError.
 */
package com.youku.playerservice.player;

import android.media.MediaPlayer;

final class ErrorListener
  implements MediaPlayer.OnErrorListener
{
  final BaseMediaPlayer owner;

  ErrorListener(BaseMediaPlayer owner)
  {
    this.owner = owner;
  }

  public final boolean onError(MediaPlayer mp, int what, int extra)
  {
    if ((this.owner.mCurrentPlayer != null) && (this.owner.mCurrentState != BaseMediaPlayer.STATE.IDLE) && (this.owner.mCurrentState != BaseMediaPlayer.STATE.STOP))
      return this.owner.onPlayerError(mp, what, extra);
    // Returning true marks the error as handled, so an error with no player, or in IDLE or STOP
    // state, is swallowed.
    return true;
  }
}
