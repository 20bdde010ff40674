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

  MessageHandler(BaseMediaPlayer setup, Looper looper)
  {
    super(looper);
    this.setup = setup;
  }

  public final void handleMessage(Message msg)
  {
    this.setup.interalHandleMessage(msg);
  }
}
