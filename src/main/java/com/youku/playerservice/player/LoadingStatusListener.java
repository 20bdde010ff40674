/*
 * Relays loading start and end events to the owner's loading-status listener. It does so only
 * while a current player exists and the owner's state is neither IDLE nor STOP.
 */
package com.youku.playerservice.player;

import com.youku.uplayer.OnLoadingStatusListener;

final class LoadingStatusListener
  implements OnLoadingStatusListener
{
  final BaseMediaPlayer owner;

  LoadingStatusListener(BaseMediaPlayer owner)
  {
    this.owner = owner;
  }

  public final void onStartLoading()
  {
    // The owner's listener is called without a null check, so it must already be set whenever
    // these guards pass.
    if ((this.owner.mCurrentPlayer != null) && (this.owner.mCurrentState != BaseMediaPlayer.STATE.IDLE) && (this.owner.mCurrentState != BaseMediaPlayer.STATE.STOP))
      this.owner.mOnLoadingStatusListener.onStartLoading();
  }

  public final void onEndLoading(Object obj)
  {
    // The obj argument goes through to the owner's listener unchanged.
    if ((this.owner.mCurrentPlayer != null) && (this.owner.mCurrentState != BaseMediaPlayer.STATE.IDLE) && (this.owner.mCurrentState != BaseMediaPlayer.STATE.STOP))
      this.owner.mOnLoadingStatusListener.onEndLoading(obj);
  }
}
