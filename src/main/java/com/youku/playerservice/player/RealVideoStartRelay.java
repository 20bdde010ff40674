package com.youku.playerservice.player;

import com.youku.uplayer.OnRealVideoStartListener;

final class RealVideoStartRelay
  implements OnRealVideoStartListener
{
  final BaseMediaPlayer setup;

  RealVideoStartRelay(BaseMediaPlayer setup)
  {
    this.setup = setup;
  }

  /**
   * Passes the start on only while a player exists and the state is neither IDLE nor STOP, so late
   * callbacks after a stop are dropped.
   */
  public final void onRealVideoStart()
  {
    if ((this.setup.mCurrentPlayer != null) && (this.setup.mCurrentState != BaseMediaPlayer.STATE.IDLE) && (this.setup.mCurrentState != BaseMediaPlayer.STATE.STOP) && (this.setup.mOnRealVideoStartListener != null))
      this.setup.mOnRealVideoStartListener.onRealVideoStart();
  }
}
