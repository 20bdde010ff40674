/*
 * Runnable that holds four gyroscope float values captured at construction. When run, it hands
 * them in x, y, z, w order to the owner's current player, and skips this when the player is null.
 */
package com.youku.playerservice.player;

final class GyroscopeTask
  implements Runnable
{
  final BaseMediaPlayer owner;
  final float gyroX;
  final float gyroY;
  final float gyroZ;
  final float gyroW;

  GyroscopeTask(BaseMediaPlayer owner, float gyroX, float gyroY, float gyroZ, float gyroW)
  {
    this.owner = owner;
    this.gyroX = gyroX;
    this.gyroY = gyroY;
    this.gyroZ = gyroZ;
    this.gyroW = gyroW;
  }

  public final void run()
  {
    if (this.owner.mCurrentPlayer != null)
      this.owner.mCurrentPlayer.setGyroscope(this.gyroX, this.gyroY, this.gyroZ, this.gyroW);
  }
}
