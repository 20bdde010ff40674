package com.youku.playerservice.player;

final class BinocularModeTask
  implements Runnable
{
  final BaseMediaPlayer setup;
  final boolean binocular;

  BinocularModeTask(BaseMediaPlayer setup, boolean binocular)
  {
    this.setup = setup;
    this.binocular = binocular;
  }

  /**
   * Applies the binocular flag to the current player, and does nothing if there is none.
   */
  public final void run()
  {
    if (this.setup.mCurrentPlayer != null)
      this.setup.mCurrentPlayer.setBinocularMode(this.binocular);
  }
}
