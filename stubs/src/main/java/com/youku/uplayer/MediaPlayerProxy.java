// Stand-in for the Youku uplayer SDK: the native player engine (a device: not rebuilt; every call
// is accepted and nothing is decoded).
package com.youku.uplayer;

public class MediaPlayerProxy {

    public static boolean isHD3Supported() {
        return false;
    }

    public static boolean isHD2Supported() {
        return false;
    }

    public static boolean isUplayerSupported() {
        return false;
    }

    public void setBinocularMode(boolean p0) {
    }

    public void enableVoice(int p0) {
    }

    public void setGyroscopeActive(boolean p0) {
    }

    public void setGyroscope(float p0, float p1, float p2, float p3) {
    }

    public void setInterfaceOrientation(int p0) {
    }

    public void panGuesture(int p0, float p1, float p2) {
    }

    public void pinchForZoom(int p0, float p1) {
    }

    public void setPlaySpeed(double p0) {
    }

    /** Nothing is preloaded by this stand-in: -1. */
    public int preloadDataSource(String url, int offset) {
        return -1;
    }

    public void resetPanoramic() {
    }

    public void setRotationMatrix(int p0, float[] p1) {
    }

    public void switchPlayerMode(int p0, int p1) {
    }
}
