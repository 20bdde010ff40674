package com.youku.playerservice.player;

final class ErrorNotifyTask
  implements Runnable
{
  final BaseMediaPlayer setup;

  ErrorNotifyTask(BaseMediaPlayer setup)
  {
    this.setup = setup;
  }

  /**
   * Reports a fixed error with no player object and 1 for both codes. It does nothing if no error
   * listener is set.
   */
  public final void run()
  {
    if (this.setup.mOnErrorListener != null)
      this.setup.mOnErrorListener.onError(null, 1, 1);
  }
}
