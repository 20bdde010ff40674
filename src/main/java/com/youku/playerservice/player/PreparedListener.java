/*
 * Handles the prepared callback from the player proxy and fans it out to the owner and its
 * listeners.
 */
package com.youku.playerservice.player;

import com.youku.player.util.Logger;
import com.youku.playerservice.util.TLogUtil;
import com.youku.uplayer.LogTag;
import com.youku.uplayer.MediaPlayerProxy;
import com.youku.uplayer.OnPreparedListener;

final class PreparedListener
  implements OnPreparedListener
{
  final BaseMediaPlayer owner;

  PreparedListener(BaseMediaPlayer owner)
  {
    this.owner = owner;
  }

  public final void onPrepared(MediaPlayerProxy player)
  {
    Logger.d(LogTag.TAG_TIME, "BaseMediaPlayer onPrepared");
    // In IDLE or STOP state the callback is dropped apart from a log line, so no listener hears of
    // the prepare.
    if ((this.owner.mCurrentState != BaseMediaPlayer.STATE.IDLE) && (this.owner.mCurrentState != BaseMediaPlayer.STATE.STOP))
    {
      // The steps run in a fixed order. The generic prepared listener receives null first. The
      // Uplayer listener fires next, and only when the owner uses the UMediaplayer. The owner's
      // own onPrepared runs last, with the real proxy.
      if (this.owner.mOnPrepareListener != null)
        this.owner.mOnPrepareListener.onPrepared(null);
      if ((this.owner.isUsingUMediaplayer()) && (this.owner.mOnUplayerPreparedListener != null))
        this.owner.mOnUplayerPreparedListener.OnUplayerPrepared();
      this.owner.onPrepared(player);
      Logger.d(LogTag.TAG_TIME, "BaseMediaPlayer onPrepared done");
      return;
    }
    TLogUtil.playLog("onPrepared in wrong state:" + this.owner.mCurrentState);
  }
}
