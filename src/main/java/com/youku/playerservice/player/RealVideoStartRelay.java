/*
 * Forwards the real-video-start event to the owner's listener only when a current player exists,
 * the owner's state is neither IDLE nor STOP, and a listener is set. Otherwise the event is
 * dropped.
 */
package com.youku.playerservice.player;

import com.youku.uplayer.OnRealVideoStartListener;

final class RealVideoStartRelay
  implements OnRealVideoStartListener
{
  final BaseMediaPlayer owner;

  RealVideoStartRelay(BaseMediaPlayer owner)
  {
    this.owner = owner;
  }

  public final void onRealVideoStart()
  {
    if ((this.owner.mCurrentPlayer != null) && (this.owner.mCurrentState != BaseMediaPlayer.STATE.IDLE) && (this.owner.mCurrentState != BaseMediaPlayer.STATE.STOP) && (this.owner.mOnRealVideoStartListener != null))
      this.owner.mOnRealVideoStartListener.onRealVideoStart();
  }
}
