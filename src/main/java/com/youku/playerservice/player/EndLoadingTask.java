package com.youku.playerservice.player;

final class EndLoadingTask
  implements Runnable
{
  final BaseMediaPlayer setup;

  EndLoadingTask(BaseMediaPlayer setup)
  {
    this.setup = setup;
  }

  /**
   * Ends loading with a null argument, and only if a loading listener is set.
   */
  public final void run()
  {
    if (this.setup.mOnLoadingStatusListener != null)
      this.setup.mOnLoadingStatusListener.onEndLoading(null);
  }
}
