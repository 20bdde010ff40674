/*
 * Runnable that tells the owner's loading-status listener that loading has started, if a listener
 * is set.
 */
package com.youku.playerservice.player;

final class StartLoadingTask
  implements Runnable
{
  final BaseMediaPlayer owner;

  StartLoadingTask(BaseMediaPlayer owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    if (this.owner.mOnLoadingStatusListener != null)
      this.owner.mOnLoadingStatusListener.onStartLoading();
  }
}
