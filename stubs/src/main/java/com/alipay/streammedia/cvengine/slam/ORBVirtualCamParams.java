/* Stand-in for the CV engine's virtual camera settings. */
package com.alipay.streammedia.cvengine.slam;

public class ORBVirtualCamParams {
    public float distance;
    public float horisentalFov;
    public int screenWidth;
    public int screenHeight;
}
