/*
 * Runnable that applies a playback speed to the owner's current player when run, and returns at
 * once if there is no player.
 */
package com.youku.playerservice.player;

import android.util.Log;

import com.youku.player.util.Logger;
import com.youku.uplayer.LogTag;

final class PlaySpeedTask
  implements Runnable
{
  final BaseMediaPlayer owner;
  final double playSpeed;

  PlaySpeedTask(BaseMediaPlayer owner, double playSpeed)
  {
    this.owner = owner;
    this.playSpeed = playSpeed;
  }

  public final void run() 
  {
	  try {

		if (this.owner.mCurrentPlayer != null)
			this.owner.mCurrentPlayer.setPlaySpeed(this.playSpeed);
		else
			return;
	} catch (IllegalStateException e) {
		// An IllegalStateException from setPlaySpeed is logged at debug level and not rethrown.
		Logger.d(LogTag.TAG_PLAYER, Log.getStackTraceString(e));

	}
  }
}
