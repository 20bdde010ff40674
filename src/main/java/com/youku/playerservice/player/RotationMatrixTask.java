/*
 * Runnable that passes an index and a float array to the owner's current player's
 * setRotationMatrix when run.
 */
package com.youku.playerservice.player;

import android.util.Log;

import com.youku.player.util.Logger;

final class RotationMatrixTask
  implements Runnable
{
  final BaseMediaPlayer owner;
  final int index;
  final float[] values;

  RotationMatrixTask(BaseMediaPlayer owner, int index, float[] values)
  {
    this.owner = owner;
    this.index = index;
    // Only the array reference is stored, so changes the caller makes before run executes are seen
    // by the player.
    this.values = values;
  }

  public final void run()
  {
	  try {

		if (this.owner.mCurrentPlayer != null)
			this.owner.mCurrentPlayer.setRotationMatrix(
					this.index, this.values);
		else
			return;
	} catch (Exception e) {
		// Any Exception, not only IllegalStateException, is caught and logged as an error.
		Logger.e(BaseMediaPlayer.TAG, Log.getStackTraceString(e));
	}
  }
}
