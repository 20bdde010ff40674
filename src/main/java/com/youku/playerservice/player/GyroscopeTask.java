package com.youku.playerservice.player;

final class GyroscopeTask
  implements Runnable
{
  final BaseMediaPlayer setup;
  final float gyroX;
  final float gyroY;
  final float gyroZ;
  final float gyroW;

  GyroscopeTask(BaseMediaPlayer paramBaseMediaPlayer, float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4)
  {
    this.setup = paramBaseMediaPlayer;
    this.gyroX = paramFloat1;
    this.gyroY = paramFloat2;
    this.gyroZ = paramFloat3;
    this.gyroW = paramFloat4;
  }

  /**
   * The four gyroscope values are captured when the task is created and passed to the player in
   * the same order when it runs.
   */
  public final void run()
  {
    if (this.setup.mCurrentPlayer != null)
      this.setup.mCurrentPlayer.setGyroscope(this.gyroX, this.gyroY, this.gyroZ, this.gyroW);
  }
}
