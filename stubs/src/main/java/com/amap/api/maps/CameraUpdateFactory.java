// Stand-in for the AMap 3D map SDK (com.amap.api.maps, not served; a renderer): keeps the map's
// state (camera, markers, lines, listeners) in memory and draws no tiles.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate(from -> new CameraPosition(latLng, zoom));
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate(from -> new CameraPosition(latLng, from.zoom));
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate(from -> new CameraPosition(from.target, zoom));
    }

    /** Moves the centre by whole degrees per 256 px at zoom 0, halving with each zoom level. */
    public static CameraUpdate scrollBy(final float xPixel, final float yPixel) {
        return new CameraUpdate(from -> {
            double degPerPx = 360.0 / (256 * Math.pow(2, from.zoom));
            return new CameraPosition(new LatLng(from.target.latitude - yPixel * degPerPx,
                    from.target.longitude + xPixel * degPerPx), from.zoom);
        });
    }

    /** Centres on the bounds; the zoom stays. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, int padding) {
        return new CameraUpdate(from -> new CameraPosition(new LatLng(
                (bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2), from.zoom));
    }
}
