package com.app.shanghai.metro.widget.scan;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * The layer drawn over the camera preview of the scan screen. It drives the screen through its
 * TopViewCallback and tells the screen which part of the preview to scan.
 */
public abstract class BaseScanTopView extends FrameLayout {

    public interface TopViewCallback {
        /** Switches the torch and returns whether it is now on. */
        boolean turnTorch();

        void scanSuccess();

        void startPreview();

        void stopPreview(boolean exit);

        void clearSurface();

        void turnEnvDetection(boolean enable);
    }

    protected TopViewCallback topViewCallback;

    public BaseScanTopView(Context context) {
        super(context);
    }

    public void setTopViewCallback(TopViewCallback callback) {
        topViewCallback = callback;
    }

    public void onArguments(Bundle arguments) {
    }

    /** The screen is opening the camera (it calls this before each open). */
    public void onInitCamera() {
    }

    public void onStartScan() {
    }

    public void onStopScan() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onPreviewShow() {
    }

    public void onDestroy() {
    }

    /** Whether a picture from the album is being decoded, so the camera must stay closed. */
    public boolean isBitmapRecognizing() {
        return false;
    }

    /** The region to scan, in the camera's preview coordinates. */
    public abstract Rect getScanRect(Camera camera, int previewWidth, int previewHeight);

    /** Width of the scan frame on screen in pixels; 0 or less for no zoom. */
    public abstract float getCropWidth();
}
