package com.youku.playerservice.player;

final class GyroscopeTask
  implements Runnable
{
  final BaseMediaPlayer setup;
  final float gyroX;
  final float gyroY;
  final float gyroZ;
  final float gyroW;

  GyroscopeTask(BaseMediaPlayer setup, float gyroX, float gyroY, float gyroZ, float gyroW)
  {
    this.setup = setup;
    this.gyroX = gyroX;
    this.gyroY = gyroY;
    this.gyroZ = gyroZ;
    this.gyroW = gyroW;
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
