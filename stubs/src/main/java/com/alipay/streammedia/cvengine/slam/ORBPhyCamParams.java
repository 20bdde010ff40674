/* Stand-in for the CV engine's physical camera settings. */
package com.alipay.streammedia.cvengine.slam;

public class ORBPhyCamParams {
    public float focusLength;
    public float horizontalViewAngle;
    public float verticalViewAngle;
    public int sensorWidth;
    public int sensorHeight;
}
