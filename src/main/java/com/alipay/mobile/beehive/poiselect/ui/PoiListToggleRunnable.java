/*
 * Deferred nearby query for PoiListFragment_ that calls callSuperQueryNearbyLocationsAndShowFooter
 * with the stored needReGeocode flag.
 */
package com.alipay.mobile.beehive.poiselect.ui;

final class PoiListToggleRunnable
    implements Runnable
{

    final PoiListFragment_ fragment;
    final boolean needReGeocode;

    PoiListToggleRunnable(PoiListFragment_ poilistfragment_, boolean needReGeocode)
    {
        fragment = poilistfragment_;
        this.needReGeocode = needReGeocode;
    }

    public final void run()
    {
        // Returns without querying if the fragment has no activity, the activity is finishing, or
        // the fragment is detached.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached())
        {
            return;
        } else
        {
            PoiListFragment_.callSuperQueryNearbyLocationsAndShowFooter(fragment, needReGeocode);
            return;
        }
    }
}
