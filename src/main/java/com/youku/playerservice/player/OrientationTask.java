/*
 * Runnable that sets the interface orientation on the owner's current player when run, and does
 * nothing without a player.
 */
package com.youku.playerservice.player;

import android.util.Log;

import com.youku.player.util.Logger;
import com.youku.uplayer.LogTag;

final class OrientationTask
  implements Runnable
{
  final BaseMediaPlayer owner;
  final int orientation;

  OrientationTask(BaseMediaPlayer owner, int orientation)
  {
    this.owner = owner;
    this.orientation = orientation;
  }

  public final void run()
  {
	  try {

		  	if (this.owner.mCurrentPlayer != null)
		  		this.owner.mCurrentPlayer.setInterfaceOrientation(
		  				this.orientation);
		  	else
		  		return;
		} catch (IllegalStateException e) {
			// An IllegalStateException is logged at debug level and swallowed, so run never throws
			// it.
			Logger.d(LogTag.TAG_PLAYER, Log.getStackTraceString(e));

		}
  }
}
