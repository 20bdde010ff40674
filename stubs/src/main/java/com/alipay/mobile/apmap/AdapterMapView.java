package com.alipay.mobile.apmap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the map adapter's map view: a plain view holding the map (AdapterAMap) that keeps
 * markers and the camera; drawing the map is the renderer's job and is not done here.
 */
public class AdapterMapView extends FrameLayout {
    private final AdapterAMap map = new AdapterAMap(this);

    public AdapterMapView(Context context) {
        super(context);
    }

    public AdapterMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdapterAMap getMap() {
        return map;
    }
}
