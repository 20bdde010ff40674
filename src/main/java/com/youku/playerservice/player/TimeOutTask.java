package com.youku.playerservice.player;

final class TimeOutTask
  implements Runnable
{
  final BaseMediaPlayer setup;

  TimeOutTask(BaseMediaPlayer setup)
  {
    this.setup = setup;
  }

  /**
   * Notifies the timeout listener if one is set; there is no state check.
   */
  public final void run()
  {
    if (this.setup.onTimeOutListener != null)
      this.setup.onTimeOutListener.onTimeOut();
  }
}
