/*
 * Runnable that forwards a voice flag to the owner's current player when run, and skips the call
 * when there is no player.
 */
package com.youku.playerservice.player;

import android.util.Log;

import com.youku.player.util.Logger;

final class EnableVoiceTask
  implements Runnable
{
  final BaseMediaPlayer owner;
  final int voiceFlag;

  EnableVoiceTask(BaseMediaPlayer owner, int voiceFlag)
  {
    this.owner = owner;
    this.voiceFlag = voiceFlag;
  }

  public final void run()
  {
	  try {

		if (this.owner.mCurrentPlayer != null)
			this.owner.mCurrentPlayer.enableVoice(
					this.voiceFlag);
		else
			return;
	} catch (IllegalStateException e) {
		// An IllegalStateException from the player is logged as an error instead of escaping run.
		Logger.e(BaseMediaPlayer.TAG, Log.getStackTraceString(e));
	}
  }
}
