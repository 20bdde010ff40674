// Stand-in for the AMap 3D map SDK (com.amap.api.maps, not served; a renderer): keeps the map's
// state (camera, markers, lines, listeners) in memory and draws no tiles.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    float width = 10f;
    int color = 0xff000000;
    boolean dotted;

    public PolylineOptions add(LatLng... latLngs) { points.addAll(Arrays.asList(latLngs)); return this; }
    public PolylineOptions addAll(Iterable<LatLng> latLngs) { for (LatLng l : latLngs) points.add(l); return this; }
    public PolylineOptions width(float width) { this.width = width; return this; }
    public PolylineOptions color(int color) { this.color = color; return this; }
    public PolylineOptions setDottedLine(boolean dotted) { this.dotted = dotted; return this; }
    public List<LatLng> getPoints() { return points; }
}
