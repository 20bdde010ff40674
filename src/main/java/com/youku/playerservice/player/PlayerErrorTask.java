/*
 * Runnable that delivers a captured player error, with its player and its what and extra codes, to
 * the owner's error listener when run. If no listener is set, the error is dropped.
 */
package com.youku.playerservice.player;

import android.media.MediaPlayer;

final class PlayerErrorTask
  implements Runnable
{
  final BaseMediaPlayer owner;
  final MediaPlayer player;
  final int what;
  final int extra;

  PlayerErrorTask(BaseMediaPlayer owner, MediaPlayer player, int what, int extra)
  {
    this.owner = owner;
    this.player = player;
    this.what = what;
    this.extra = extra;
  }

  public final void run()
  {
    if (this.owner.mOnErrorListener != null)
      this.owner.mOnErrorListener.onError(this.player, this.what, this.extra);
  }
}
