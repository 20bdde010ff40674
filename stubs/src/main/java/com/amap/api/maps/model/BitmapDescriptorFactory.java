// Stand-in for the AMap 3D map SDK (com.amap.api.maps, not served; a renderer): keeps the map's
// state (camera, markers, lines, listeners) in memory and draws no tiles.
package com.amap.api.maps.model;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptorFactory {

    /** The app, set by MapView, to read resource images. */
    static Application application;

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(application == null ? null : BitmapFactory.decodeResource(application.getResources(), resId));
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }

    public static void init(Application app) {
        application = app;
    }
}
