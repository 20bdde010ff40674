/*
 * Runnable that switches the gyroscope on or off on the owner's current player when run, and skips
 * this when no player exists.
 */
package com.youku.playerservice.player;

final class GyroscopeActiveTask
  implements Runnable
{
  final BaseMediaPlayer owner;
  final boolean active;

  GyroscopeActiveTask(BaseMediaPlayer owner, boolean active)
  {
    this.owner = owner;
    this.active = active;
  }

  public final void run()
  {
    if (this.owner.mCurrentPlayer != null)
      this.owner.mCurrentPlayer.setGyroscopeActive(this.active);
  }
}
