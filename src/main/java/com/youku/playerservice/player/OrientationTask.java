package com.youku.playerservice.player;

import android.util.Log;

import com.youku.player.util.Logger;
import com.youku.uplayer.LogTag;

final class OrientationTask
  implements Runnable
{
  final BaseMediaPlayer setup;
  final int orientation;

  OrientationTask(BaseMediaPlayer setup, int orientation)
  {
    this.setup = setup;
    this.orientation = orientation;
  }

  /**
   * Applies the orientation to the player present when the task runs. An IllegalStateException is
   * only logged, so the orientation may not be applied.
   */
  public final void run()
  {
	  try {

		  	if (this.setup.mCurrentPlayer != null)
		  		this.setup.mCurrentPlayer.setInterfaceOrientation(
		  				this.orientation);
		  	else
		  		return;
		} catch (IllegalStateException e) {
			Logger.d(LogTag.TAG_PLAYER, Log.getStackTraceString(e));

		}
  }
}
