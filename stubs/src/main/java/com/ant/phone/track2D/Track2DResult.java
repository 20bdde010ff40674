/* Stand-in for the xMedia 2D tracking result: the marker's pose and size. */
package com.ant.phone.track2D;

public class Track2DResult {
    public float[] pose;
    public float markerWidth;
    public float markerHeight;
}
