/*
 * Deferred task that holds a latitude and longitude. When it runs, it adds or updates the center
 * marker through PoiListFragment_.callSuperAddOrUpdateCenterMarker.
 */
package com.alipay.mobile.beehive.poiselect.ui;

final class PoiListMoveRunnable
    implements Runnable
{

    final PoiListFragment_ fragment;
    final double latitude;
    final double longitude;

    PoiListMoveRunnable(PoiListFragment_ poilistfragment_, double latitude, double longitude)
    {
        fragment = poilistfragment_;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final void run()
    {
        // If the fragment has no activity, the activity is finishing, or the fragment is detached,
        // the coordinates are dropped and no marker changes.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached())
        {
            return;
        } else
        {
            PoiListFragment_.callSuperAddOrUpdateCenterMarker(fragment, latitude, longitude);
            return;
        }
    }
}
