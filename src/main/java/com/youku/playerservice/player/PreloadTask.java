package com.youku.playerservice.player;

import android.util.Log;

import com.youku.player.util.Logger;
import com.youku.uplayer.LogTag;

final class PreloadTask
  implements Runnable
{
  final BaseMediaPlayer setup;
  final String sourceUrl;
  final int sourceOffset;

  PreloadTask(BaseMediaPlayer setup, String sourceUrl, int sourceOffset)
  {
    this.setup = setup;
    this.sourceUrl = sourceUrl;
    this.sourceOffset = sourceOffset;
  }

  /**
   * Stores the preload result in the player's preloadFileIndex, then logs it. If there is no
   * player, or the call throws IllegalStateException, the old index stays.
   */
  public final void run()
  {
	  try {

		  if (this.setup.mCurrentPlayer != null) {
			  this.setup.preloadFileIndex = this.setup.mCurrentPlayer.preloadDataSource(this.sourceUrl, 
					  this.sourceOffset);
			  
				Logger.d(BaseMediaPlayer.TAG, "preloadDataSource:"+this.setup.preloadFileIndex);
		  }
		} catch (IllegalStateException e) {
			Logger.d(LogTag.TAG_PLAYER, Log.getStackTraceString(e));

		}
  }
}
