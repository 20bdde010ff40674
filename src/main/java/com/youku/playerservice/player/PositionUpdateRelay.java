package com.youku.playerservice.player;

import com.youku.uplayer.OnCurrentPositionUpdateListener;

final class PositionUpdateRelay
  implements OnCurrentPositionUpdateListener
{
  final BaseMediaPlayer setup;

  PositionUpdateRelay(BaseMediaPlayer setup)
  {
    this.setup = setup;
  }

  /**
   * Position updates are forwarded only while the player reports a playback state and a listener
   * is registered; otherwise they are silently lost.
   */
  public final void onCurrentPositionUpdate(int currentPosition, int buffer)
  {
    if ((this.setup.isInPlaybackState()) && (this.setup.mOnCurrentPositionUpdateListener != null))
      this.setup.mOnCurrentPositionUpdateListener.onCurrentPositionUpdate(currentPosition, buffer);
  }
}
