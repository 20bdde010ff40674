/*
 * Background task queued by CameraChangeListener. It queries POIs around the fragment's stored
 * center, then clears the current-location header when the device location differs from that
 * center.
 */
package com.alipay.mobile.beehive.poiselect.ui;

final class NearbyQueryTask implements Runnable {
    final CameraChangeListener cameraListener;
    NearbyQueryTask(CameraChangeListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    @Override
    public final void run() {
        cameraListener.fragment.queryNearbyLocationsAndShowFooter(true);
        // With no known device location the header is left untouched; otherwise the coordinates
        // are compared with exact double inequality.
        if (cameraListener.fragment.currlocation != null) {
            if (cameraListener.fragment.currlocation.getLatitude() != cameraListener.fragment.latitude ||
                    cameraListener.fragment.currlocation.getLongitude() != cameraListener.fragment.longitude) {
                cameraListener.fragment.addOrUpdateCurrLocationHeader(null);
            }
        }
    }
}
