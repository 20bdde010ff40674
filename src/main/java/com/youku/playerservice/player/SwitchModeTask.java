/*
 * Runnable that switches the owner's current player to a given player mode, with an extra int
 * argument, when run. It does nothing without a player.
 */
package com.youku.playerservice.player;

import android.util.Log;

import com.youku.player.util.Logger;
import com.youku.uplayer.LogTag;

final class SwitchModeTask
  implements Runnable
{
  final BaseMediaPlayer owner;
  final int playerMode;
  final int modeExtra;

  SwitchModeTask(BaseMediaPlayer owner, int playerMode, int modeExtra)
  {
    this.owner = owner;
    this.playerMode = playerMode;
    this.modeExtra = modeExtra;
  }

  public final void run()
  {
	  try {

		if (this.owner.mCurrentPlayer != null)
			this.owner.mCurrentPlayer.switchPlayerMode(
					this.playerMode, this.modeExtra);
		else
			return;
	} catch (IllegalStateException e) {
		// An IllegalStateException from switchPlayerMode is logged at debug level and not
		// rethrown.
		Logger.d(LogTag.TAG_PLAYER, Log.getStackTraceString(e));
	}
  }
}
