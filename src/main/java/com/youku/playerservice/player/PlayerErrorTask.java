package com.youku.playerservice.player;

import android.media.MediaPlayer;

final class PlayerErrorTask
  implements Runnable
{
  final BaseMediaPlayer setup;
  final MediaPlayer player;
  final int what;
  final int extra;

  PlayerErrorTask(BaseMediaPlayer setup, MediaPlayer player, int what, int extra)
  {
    this.setup = setup;
    this.player = player;
    this.what = what;
    this.extra = extra;
  }

  /**
   * Passes on the player and both codes exactly as they were captured. It does nothing if no error
   * listener is set.
   */
  public final void run()
  {
    if (this.setup.mOnErrorListener != null)
      this.setup.mOnErrorListener.onError(this.player, this.what, this.extra);
  }
}
