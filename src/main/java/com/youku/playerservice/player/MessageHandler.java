package com.youku.playerservice.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on whatever looper it is given and passes every message to the player's own handler method.
 */
final class MessageHandler extends Handler
{
  final BaseMediaPlayer setup;

  MessageHandler(BaseMediaPlayer paramBaseMediaPlayer, Looper paramLooper)
  {
    super(paramLooper);
    this.setup = paramBaseMediaPlayer;
  }

  public final void handleMessage(Message paramMessage)
  {
    this.setup.interalHandleMessage(paramMessage);
  }
}
