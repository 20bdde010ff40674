/*
 * Holds an integer level that subclasses in this package inherit, read and written through a
 * getter and setter.
 */
package com.amap.api.services.traffic;

abstract class AbstractLevelHolder {
  int level;

  public int getLevel() {
    return this.level;
  }

  public void setLevel(int level) {
    this.level = level;
  }
}
