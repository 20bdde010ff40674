/*
 * Keeps one integer traffic level for subclasses, exposed through a plain getter and setter.
 */
package com.amap.api.services.traffic;

abstract class AbstractTrafficLevel {
  //traffic level
  int level;

  public int getLevel() {
    return this.level;
  }

  public void setLevel(int level) {
    this.level = level;
  }
}
