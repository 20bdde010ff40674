package com.youku.playerservice.player;

final class StartLoadingTask
  implements Runnable
{
  final BaseMediaPlayer setup;

  StartLoadingTask(BaseMediaPlayer setup)
  {
    this.setup = setup;
  }

  /**
   * Starts loading only if a loading listener is set. There is no state check, unlike the relay
   * listener.
   */
  public final void run()
  {
    if (this.setup.mOnLoadingStatusListener != null)
      this.setup.mOnLoadingStatusListener.onStartLoading();
  }
}
