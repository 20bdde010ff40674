package com.youku.playerservice.player;

import android.util.Log;

import com.youku.player.util.Logger;
import com.youku.uplayer.LogTag;

final class PinchZoomTask
  implements Runnable
{
  final BaseMediaPlayer setup;
  final int pinchPointer;
  final float zoomScale;

  PinchZoomTask(BaseMediaPlayer setup, int pinchPointer, float zoomScale)
  {
    this.setup = setup;
    this.pinchPointer = pinchPointer;
    this.zoomScale = zoomScale;
  }

  /**
   * Without a player the task just returns. An IllegalStateException from the player is logged at
   * debug level and not rethrown.
   */
  public final void run()
  {
		try {

			if (this.setup.mCurrentPlayer != null)
				this.setup.mCurrentPlayer.pinchForZoom(
						this.pinchPointer, this.zoomScale);
			else
				return;
		} catch (IllegalStateException e) {
			Logger.d(LogTag.TAG_PLAYER, Log.getStackTraceString(e));
		}
  }
}
