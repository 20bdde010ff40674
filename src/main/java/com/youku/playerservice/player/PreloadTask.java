/*
 * Runnable that asks the owner's current player to preload a data source at a given URL and
 * offset, then stores the returned index in the owner's preloadFileIndex and logs it.
 */
package com.youku.playerservice.player;

import android.util.Log;

import com.youku.player.util.Logger;
import com.youku.uplayer.LogTag;

final class PreloadTask
  implements Runnable
{
  final BaseMediaPlayer owner;
  final String sourceUrl;
  final int sourceOffset;

  PreloadTask(BaseMediaPlayer owner, String sourceUrl, int sourceOffset)
  {
    this.owner = owner;
    this.sourceUrl = sourceUrl;
    this.sourceOffset = sourceOffset;
  }

  public final void run()
  {
	  try {

		  if (this.owner.mCurrentPlayer != null) {
			  // Without a player, or if this call throws, preloadFileIndex keeps its previous
			  // value.
			  this.owner.preloadFileIndex = this.owner.mCurrentPlayer.preloadDataSource(this.sourceUrl, 
					  this.sourceOffset);
			  
				Logger.d(BaseMediaPlayer.TAG, "preloadDataSource:"+this.owner.preloadFileIndex);
		  }
		} catch (IllegalStateException e) {
			// The IllegalStateException is only logged at debug level.
			Logger.d(LogTag.TAG_PLAYER, Log.getStackTraceString(e));

		}
  }
}
