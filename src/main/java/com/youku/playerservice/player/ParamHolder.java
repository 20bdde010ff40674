/*
 * Holds an index, which starts at -1, and a pair of x and y float values.
 */
package com.youku.playerservice.player;

final class ParamHolder
{
  int index = -1;
  float valueX;
  float valueY;

  private ParamHolder()
  {
  }

  ParamHolder(byte marker)
  {
    this();
  }
}
