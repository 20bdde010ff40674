/*
 * Runnable that asks the owner's current player to reset its panoramic view when run, and skips
 * this without a player.
 */
package com.youku.playerservice.player;

import android.util.Log;

import com.youku.player.util.Logger;
import com.youku.uplayer.LogTag;

final class ResetPanoramicTask
  implements Runnable
{
  final BaseMediaPlayer owner;

  ResetPanoramicTask(BaseMediaPlayer owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
	  try {

		  if (this.owner.mCurrentPlayer != null)
			  this.owner.mCurrentPlayer
		  .resetPanoramic();
		  else
			  return;
		} catch (IllegalStateException e) {
			// An IllegalStateException is logged at debug level and swallowed.
			Logger.d(LogTag.TAG_PLAYER, Log.getStackTraceString(e));

		}
  }
}
