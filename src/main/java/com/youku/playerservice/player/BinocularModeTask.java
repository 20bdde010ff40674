/*
 * Runnable that passes a binocular on/off flag to the owner's current player when run, and does
 * nothing if that player is null.
 */
package com.youku.playerservice.player;

final class BinocularModeTask
  implements Runnable
{
  final BaseMediaPlayer owner;
  final boolean binocular;

  BinocularModeTask(BaseMediaPlayer owner, boolean binocular)
  {
    this.owner = owner;
    this.binocular = binocular;
  }

  public final void run()
  {
    if (this.owner.mCurrentPlayer != null)
      this.owner.mCurrentPlayer.setBinocularMode(this.binocular);
  }
}
