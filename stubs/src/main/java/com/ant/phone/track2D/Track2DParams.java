/* Stand-in for the xMedia 2D tracking settings: the view and the camera. */
package com.ant.phone.track2D;

public class Track2DParams {
    public int viewWidth;
    public int viewHeight;
    public float defCamDistance;
    public int cameraPictureSizeWidth;
    public int cameraPictureSizeHeight;
    public float cameraFocalLength;
    public float cameraHorizontalViewAngle;
    public float cameraVerticalViewAngle;

    @Override
    public String toString() {
        return "Track2DParams{view=" + viewWidth + "x" + viewHeight + ", distance=" + defCamDistance
                + ", picture=" + cameraPictureSizeWidth + "x" + cameraPictureSizeHeight + ", focal="
                + cameraFocalLength + ", angles=" + cameraHorizontalViewAngle + "/" + cameraVerticalViewAngle + "}";
    }
}
