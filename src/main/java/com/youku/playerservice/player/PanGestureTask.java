package com.youku.playerservice.player;

final class PanGestureTask
  implements Runnable
{
  final BaseMediaPlayer setup;
  final int panType;
  final float panDx;
  final float panDy;

  PanGestureTask(BaseMediaPlayer setup, int panType, float panDx, float panDy)
  {
    this.setup = setup;
    this.panType = panType;
    this.panDx = panDx;
    this.panDy = panDy;
  }

  /**
   * Forwards the pan type and its two deltas to the player current at run time; without a player
   * the task does nothing.
   */
  public final void run()
  {
    if (this.setup.mCurrentPlayer != null)
      this.setup.mCurrentPlayer.panGuesture(this.panType, this.panDx, this.panDy);
  }
}
