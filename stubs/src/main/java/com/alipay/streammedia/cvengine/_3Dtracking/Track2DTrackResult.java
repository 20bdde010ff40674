/* Stand-in for the CV engine's 2D tracking answer (filled by native code). */
package com.alipay.streammedia.cvengine._3Dtracking;

public class Track2DTrackResult {
    public boolean trackOK;
    public float[] pose;
    public float markerWidth;
    public float markerHeight;
}
