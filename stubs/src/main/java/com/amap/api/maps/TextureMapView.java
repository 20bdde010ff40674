// Stand-in for the AMap 3D map SDK (com.amap.api.maps, not served; a renderer): keeps the map's
// state (camera, markers, lines, listeners) in memory and draws no tiles.
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
