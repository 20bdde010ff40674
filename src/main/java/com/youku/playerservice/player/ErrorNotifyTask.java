/*
 * Runnable that reports a generic error to the owner's error listener, with a null player and
 * codes 1 and 1.
 */
package com.youku.playerservice.player;

final class ErrorNotifyTask
  implements Runnable
{
  final BaseMediaPlayer owner;

  ErrorNotifyTask(BaseMediaPlayer owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    if (this.owner.mOnErrorListener != null)
      this.owner.mOnErrorListener.onError(null, 1, 1);
  }
}
