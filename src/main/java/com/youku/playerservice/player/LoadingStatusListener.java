package com.youku.playerservice.player;

import com.youku.uplayer.OnLoadingStatusListener;

final class LoadingStatusListener
  implements OnLoadingStatusListener
{
  final BaseMediaPlayer setup;

  LoadingStatusListener(BaseMediaPlayer setup)
  {
    this.setup = setup;
  }

  /**
   * Calls the loading listener without a null check. So a player in an active state needs that
   * listener set, or this throws.
   */
  public final void onStartLoading()
  {
    if ((this.setup.mCurrentPlayer != null) && (this.setup.mCurrentState != BaseMediaPlayer.STATE.IDLE) && (this.setup.mCurrentState != BaseMediaPlayer.STATE.STOP))
      this.setup.mOnLoadingStatusListener.onStartLoading();
  }

  /**
   * Uses the same state guard as the start callback and passes the object on unchanged. There is
   * also no null check on the listener here.
   */
  public final void onEndLoading(Object obj)
  {
    if ((this.setup.mCurrentPlayer != null) && (this.setup.mCurrentState != BaseMediaPlayer.STATE.IDLE) && (this.setup.mCurrentState != BaseMediaPlayer.STATE.STOP))
      this.setup.mOnLoadingStatusListener.onEndLoading(obj);
  }
}
