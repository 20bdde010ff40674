/*
 * Runnable that forwards a pinch pointer value and a zoom scale to the owner's current player's
 * pinchForZoom when run, and skips this without a player.
 */
package com.youku.playerservice.player;

import android.util.Log;

import com.youku.player.util.Logger;
import com.youku.uplayer.LogTag;

final class PinchZoomTask
  implements Runnable
{
  final BaseMediaPlayer owner;
  final int pinchPointer;
  final float zoomScale;

  PinchZoomTask(BaseMediaPlayer owner, int pinchPointer, float zoomScale)
  {
    this.owner = owner;
    this.pinchPointer = pinchPointer;
    this.zoomScale = zoomScale;
  }

  public final void run()
  {
		try {

			if (this.owner.mCurrentPlayer != null)
				this.owner.mCurrentPlayer.pinchForZoom(
						this.pinchPointer, this.zoomScale);
			else
				return;
		} catch (IllegalStateException e) {
			// An IllegalStateException is logged at debug level instead of being thrown out of
			// run.
			Logger.d(LogTag.TAG_PLAYER, Log.getStackTraceString(e));
		}
  }
}
