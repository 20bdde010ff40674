package com.youku.playerservice.player;

final class GyroscopeActiveTask
  implements Runnable
{
  final BaseMediaPlayer setup;
  final boolean active;

  GyroscopeActiveTask(BaseMediaPlayer setup, boolean active)
  {
    this.setup = setup;
    this.active = active;
  }

  /**
   * Applies the gyroscope switch to the player current at run time, and does nothing if that
   * player is null.
   */
  public final void run()
  {
    if (this.setup.mCurrentPlayer != null)
      this.setup.mCurrentPlayer.setGyroscopeActive(this.active);
  }
}
