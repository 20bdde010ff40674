package com.youku.playerservice.player;

final class PanGestureTask
  implements Runnable
{
  final BaseMediaPlayer setup;
  final int panType;
  final float panDx;
  final float panDy;

  PanGestureTask(BaseMediaPlayer paramBaseMediaPlayer, int paramInt, float paramFloat1, float paramFloat2)
  {
    this.setup = paramBaseMediaPlayer;
    this.panType = paramInt;
    this.panDx = paramFloat1;
    this.panDy = paramFloat2;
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
