package com.alipay.mobile.apmap;

import android.location.Location;

/**
 * Stand-in for the map adapter's source of the own position.
 */
public interface AdapterLocationSource {
    /** Told of each new own position. */
    interface OnAdapterLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnAdapterLocationChangedListener listener);

    void deactivate();
}
