package com.youku.playerservice.player;

import com.youku.player.util.Logger;
import com.youku.playerservice.util.TLogUtil;
import com.youku.uplayer.LogTag;
import com.youku.uplayer.MediaPlayerProxy;
import com.youku.uplayer.OnPreparedListener;

final class PreparedListener
  implements OnPreparedListener
{
  final BaseMediaPlayer setup;

  PreparedListener(BaseMediaPlayer setup)
  {
    this.setup = setup;
  }

  public final void onPrepared(MediaPlayerProxy player)
  {
    Logger.d(LogTag.TAG_TIME, "BaseMediaPlayer onPrepared");
    // Callbacks that arrive after reset or stop (IDLE or STOP) are only logged. This keeps a stale
    // prepare from restarting a stopped player.
    if ((this.setup.mCurrentState != BaseMediaPlayer.STATE.IDLE) && (this.setup.mCurrentState != BaseMediaPlayer.STATE.STOP))
    {
      // Listener order: the external listener first, with a null player, then the internal one
      // only when the own player is in use, and last the player's own handling.
      if (this.setup.mOnPrepareListener != null)
        this.setup.mOnPrepareListener.onPrepared(null);
      if ((this.setup.isUsingUMediaplayer()) && (this.setup.mOnUplayerPreparedListener != null))
        this.setup.mOnUplayerPreparedListener.OnUplayerPrepared();
      this.setup.onPrepared(player);
      Logger.d(LogTag.TAG_TIME, "BaseMediaPlayer onPrepared done");
      return;
    }
    TLogUtil.playLog("onPrepared in wrong state:" + this.setup.mCurrentState);
  }
}
