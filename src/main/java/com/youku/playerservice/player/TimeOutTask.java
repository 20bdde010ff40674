/*
 * Runnable that fires the owner's timeout listener when run, if one is set.
 */
package com.youku.playerservice.player;

final class TimeOutTask
  implements Runnable
{
  final BaseMediaPlayer owner;

  TimeOutTask(BaseMediaPlayer owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    if (this.owner.onTimeOutListener != null)
      this.owner.onTimeOutListener.onTimeOut();
  }
}
