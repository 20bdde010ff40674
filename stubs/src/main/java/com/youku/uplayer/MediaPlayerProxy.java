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

    public void setBinocularMode(boolean binocular) {
    }

    public void enableVoice(int voiceFlag) {
    }

    public void setGyroscopeActive(boolean active) {
    }

    public void setGyroscope(float gyroX, float gyroY, float gyroZ, float gyroW) {
    }

    public void setInterfaceOrientation(int orientation) {
    }

    public void panGuesture(int panType, float panDx, float panDy) {
    }

    public void pinchForZoom(int pinchPointer, float zoomScale) {
    }

    public void setPlaySpeed(double playSpeed) {
    }

    /** Nothing is preloaded by this stand-in: -1. */
    public int preloadDataSource(String url, int offset) {
        return -1;
    }

    public void resetPanoramic() {
    }

    public void setRotationMatrix(int index, float[] values) {
    }

    public void switchPlayerMode(int playerMode, int modeExtra) {
    }
}
