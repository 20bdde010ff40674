/*
 * Relays position and buffer updates to the owner's position listener. It does so only while the
 * owner reports a playback state and a listener is set; all other updates are dropped.
 */
package com.youku.playerservice.player;

import com.youku.uplayer.OnCurrentPositionUpdateListener;

final class PositionUpdateRelay
  implements OnCurrentPositionUpdateListener
{
  final BaseMediaPlayer owner;

  PositionUpdateRelay(BaseMediaPlayer owner)
  {
    this.owner = owner;
  }

  public final void onCurrentPositionUpdate(int currentPosition, int buffer)
  {
    if ((this.owner.isInPlaybackState()) && (this.owner.mOnCurrentPositionUpdateListener != null))
      this.owner.mOnCurrentPositionUpdateListener.onCurrentPositionUpdate(currentPosition, buffer);
  }
}
