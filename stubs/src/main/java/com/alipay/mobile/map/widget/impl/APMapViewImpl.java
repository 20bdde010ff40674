package com.alipay.mobile.map.widget.impl;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the map service's plain map view: the base map view with nothing added.
 */
public class APMapViewImpl extends BaseMapViewImpl {
    public APMapViewImpl(Context context) {
        super(context);
    }

    public APMapViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
