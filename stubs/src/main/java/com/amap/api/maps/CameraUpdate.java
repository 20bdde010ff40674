// Stand-in for the AMap 3D map SDK (com.amap.api.maps, not served; a renderer): keeps the map's
// state (camera, markers, lines, listeners) in memory and draws no tiles.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** A change of the camera, applied to the current position. */
public final class CameraUpdate {
    interface Change {
        CameraPosition apply(CameraPosition from);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
