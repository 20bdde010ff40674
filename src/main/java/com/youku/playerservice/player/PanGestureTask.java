/*
 * Runnable that forwards a pan gesture's type and its x and y deltas, captured at construction, to
 * the owner's current player when run. It is skipped when no player exists.
 */
package com.youku.playerservice.player;

final class PanGestureTask
  implements Runnable
{
  final BaseMediaPlayer owner;
  final int panType;
  final float panDx;
  final float panDy;

  PanGestureTask(BaseMediaPlayer owner, int panType, float panDx, float panDy)
  {
    this.owner = owner;
    this.panType = panType;
    this.panDx = panDx;
    this.panDy = panDy;
  }

  public final void run()
  {
    if (this.owner.mCurrentPlayer != null)
      this.owner.mCurrentPlayer.panGuesture(this.panType, this.panDx, this.panDy);
  }
}
