package com.app.shanghai.metro.ui.recommendroute;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.app.shanghai.metro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the route overlays: keeps every marker and polyline a subclass adds to the map, so the
 * whole route can be removed again or framed by the camera, and supplies the colours, width and
 * icons the legs are drawn with. finishOverlay adds the start and end markers.
 */
public abstract class BaseOverlay {
    protected Context mContext;
    protected AMap map;
    protected LatLng startLatLng;
    protected LatLng endLatLng;
    protected boolean markerVisible = true;

    private Marker startMarker;
    private Marker endMarker;
    private final List<Marker> stationMarkers = new ArrayList<>();
    private final List<Polyline> allPolyLines = new ArrayList<>();

    public BaseOverlay(Context context) {
        this.mContext = context;
    }

    /**
     * Removes the start and end markers, the station markers and all lines of this route.
     */
    public void removeFromMap() {
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        for (Marker marker : stationMarkers) {
            marker.remove();
        }
        stationMarkers.clear();
        for (Polyline line : allPolyLines) {
            line.remove();
        }
        allPolyLines.clear();
    }

    /**
     * Moves the camera so the start, the end and every point of the drawn lines are in view.
     */
    public void zoomToSpan() {
        if (startLatLng == null || endLatLng == null || map == null) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(startLatLng);
        builder.include(endLatLng);
        for (Polyline line : allPolyLines) {
            for (LatLng point : line.getPoints()) {
                builder.include(point);
            }
        }
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }

    protected void addPolyline(PolylineOptions options) {
        if (options == null) {
            return;
        }
        Polyline polyline = map.addPolyline(options);
        if (polyline != null) {
            allPolyLines.add(polyline);
        }
    }

    protected void addMarkerOption(MarkerOptions options) {
        if (options == null) {
            return;
        }
        Marker marker = map.addMarker(options);
        if (marker != null) {
            stationMarkers.add(marker);
        }
    }

    /**
     * Called once all legs are drawn: adds the start and end markers.
     */
    protected void finishOverlay() {
        startMarker = map.addMarker(new MarkerOptions().position(startLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.route_start)).title(mContext.getString(R.string.route_marker_start)));
        endMarker = map.addMarker(new MarkerOptions().position(endLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.route_end)).title(mContext.getString(R.string.route_marker_end)));
    }

    protected float lineWidth() {
        return 18f;
    }

    /** Bus and taxi legs. */
    protected int lineColor() {
        return Color.parseColor("#537EDC");
    }

    /** Railway legs. */
    protected int busColor() {
        return Color.parseColor("#E5007F");
    }

    /** Walks and connectors. */
    protected int dottedLineColor() {
        return Color.parseColor("#6DB74D");
    }

    protected BitmapDescriptor getBusIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.route_bus);
    }

    protected BitmapDescriptor getWalkIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.route_walk);
    }

    protected BitmapDescriptor getTaxiIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.route_taxi);
    }
}
