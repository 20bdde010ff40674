package com.youku.playerservice.player;

import android.util.Log;

import com.youku.player.util.Logger;

final class RotationMatrixTask
  implements Runnable
{
  final BaseMediaPlayer setup;
  final int index;
  final float[] values;

  RotationMatrixTask(BaseMediaPlayer paramBaseMediaPlayer, int paramInt, float[] paramArrayOfFloat)
  {
    this.setup = paramBaseMediaPlayer;
    this.index = paramInt;
    this.values = paramArrayOfFloat;
  }

  /**
   * Unlike the sibling tasks, this catches any Exception and logs it at error level. The array is
   * passed on as given, not copied.
   */
  public final void run()
  {
	  try {

		if (this.setup.mCurrentPlayer != null)
			this.setup.mCurrentPlayer.setRotationMatrix(
					this.index, this.values);
		else
			return;
	} catch (Exception e) {
		Logger.e(BaseMediaPlayer.TAG, Log.getStackTraceString(e));
	}
  }
}
