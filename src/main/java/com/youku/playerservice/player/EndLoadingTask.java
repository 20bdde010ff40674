/*
 * Runnable that tells the owner's loading-status listener that loading has ended, passing null, if
 * a listener is set.
 */
package com.youku.playerservice.player;

final class EndLoadingTask
  implements Runnable
{
  final BaseMediaPlayer owner;

  EndLoadingTask(BaseMediaPlayer owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    if (this.owner.mOnLoadingStatusListener != null)
      this.owner.mOnLoadingStatusListener.onEndLoading(null);
  }
}
