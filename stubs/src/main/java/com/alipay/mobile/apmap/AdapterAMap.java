package com.alipay.mobile.apmap;

import android.graphics.Bitmap;
import android.view.View;

import com.alipay.mobile.apmap.model.AdapterCameraPosition;
import com.alipay.mobile.apmap.model.AdapterLatLng;
import com.alipay.mobile.apmap.model.AdapterMarker;
import com.alipay.mobile.apmap.model.AdapterMarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map adapter (a map renderer, not rebuilt): it keeps the camera and the markers
 * and tells the listeners of camera moves and of its screen shot (the view as drawn); nothing
 * draws tiles.
 */
public class AdapterAMap implements AdapterMarker.Owner {
    /** Told of camera moves. */
    public interface OnAdapterCameraChangeListener {
        void onCameraChange(AdapterCameraPosition position);

        void onCameraChangeFinish(AdapterCameraPosition position);
    }

    /** Told of taps on the map. */
    public interface OnAdapterMapClickListener {
        void onMapClick(AdapterLatLng point);
    }

    /** Told of taps on a marker; true takes the tap. */
    public interface OnAdapterMarkerClickListener {
        boolean onMarkerClick(AdapterMarker marker);
    }

    /** Told once the map is ready. */
    public interface OnAdapterMapLoadedListener {
        void onMapLoaded();
    }

    /** Gets the map's screen shot. */
    public interface OnAdapterMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);
    }

    private final View view;
    private final List<AdapterMarker> markers = new ArrayList<>();
    private final AdapterUiSettings uiSettings = new AdapterUiSettings();
    private AdapterCameraPosition camera = new AdapterCameraPosition(new AdapterLatLng(31.2304, 121.4737), 15);
    private OnAdapterCameraChangeListener cameraListener;

    public AdapterAMap(View view) {
        this.view = view;
    }

    public AdapterMarker addMarker(AdapterMarkerOptions options) {
        AdapterMarker marker = new AdapterMarker(this, options);
        markers.add(marker);
        return marker;
    }

    @Override
    public void onMarkerRemoved(AdapterMarker marker) {
        markers.remove(marker);
    }

    public List<AdapterMarker> getMarkers() {
        return markers;
    }

    public void clear() {
        markers.clear();
    }

    public AdapterCameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(AdapterCameraUpdate update) {
        camera = new AdapterCameraPosition(update.target != null ? update.target : camera.target,
                update.zoom != null ? update.zoom : camera.zoom);
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinish(camera);
        }
    }

    public AdapterUiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnCameraChangeListener(OnAdapterCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setOnMapClickListener(OnAdapterMapClickListener listener) {
    }

    public void setOnMarkerClickListener(OnAdapterMarkerClickListener listener) {
    }

    public void setOnMapLoadedListener(OnAdapterMapLoadedListener listener) {
        if (listener != null) {
            view.post(listener::onMapLoaded);
        }
    }

    public void getMapScreenShot(OnAdapterMapScreenShotListener listener) {
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        listener.onMapScreenShot(bitmap);
    }
}
