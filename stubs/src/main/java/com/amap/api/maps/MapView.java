// Stand-in for the AMap 3D map SDK (com.amap.api.maps, not served; a renderer): keeps the map's
// state (camera, markers, lines, listeners) in memory and draws no tiles.
package com.amap.api.maps;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptorFactory;

public class MapView extends FrameLayout {

    private final AMap map = new AMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context.getApplicationContext() instanceof Application) {
            BitmapDescriptorFactory.init((Application) context.getApplicationContext());
        }
    }

    public AMap getMap() { return map; }
    public void onCreate(Bundle savedInstanceState) { }
    public void onResume() { }
    public void onPause() { }
    public void onDestroy() { }
    public void onSaveInstanceState(Bundle outState) { }
}
