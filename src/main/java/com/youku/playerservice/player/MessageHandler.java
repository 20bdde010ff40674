/*
 * Handler bound to the given looper that passes each message it receives to the owner's
 * interalHandleMessage on that looper's thread.
 */
package com.youku.playerservice.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MessageHandler extends Handler
{
  final BaseMediaPlayer owner;

  MessageHandler(BaseMediaPlayer owner, Looper looper)
  {
    super(looper);
    this.owner = owner;
  }

  public final void handleMessage(Message msg)
  {
    this.owner.interalHandleMessage(msg);
  }
}
