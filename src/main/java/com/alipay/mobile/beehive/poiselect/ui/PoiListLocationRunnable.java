/*
 * Deferred task that holds a latitude and longitude. When it runs, it adds or updates the
 * my-location marker through PoiListFragment_.callSuperAddOrUpdateMyLocationMarker.
 */
package com.alipay.mobile.beehive.poiselect.ui;

final class PoiListLocationRunnable
    implements Runnable
{

    final PoiListFragment_ fragment;
    final double latitude;
    final double longitude;

    PoiListLocationRunnable(PoiListFragment_ poilistfragment_, double latitude, double longitude)
    {
        fragment = poilistfragment_;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final void run()
    {
        // Returns without acting if the fragment has no activity, the activity is finishing, or
        // the fragment is detached.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached())
        {
            return;
        } else
        {
            PoiListFragment_.callSuperAddOrUpdateMyLocationMarker(fragment, latitude, longitude);
            return;
        }
    }
}
