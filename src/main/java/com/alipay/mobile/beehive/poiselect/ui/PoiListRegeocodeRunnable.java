package com.alipay.mobile.beehive.poiselect.ui;

import com.alipay.mobile.map.model.geocode.ReGeocodeResult;

/**
 * Delivers a reverse-geocode result to the fragment on a later turn of the loop.
 */
final class PoiListRegeocodeRunnable
    implements Runnable
{

    final PoiListFragment_ fragment;
    final String address;
    final ReGeocodeResult result;

    PoiListRegeocodeRunnable(PoiListFragment_ poilistfragment_, String address, ReGeocodeResult regeocoderesult)
    {
        fragment = poilistfragment_;
        this.address = address;
        result = regeocoderesult;
    }

    public final void run()
    {
        // Skipped when the activity is gone, finishing or the fragment is detached, since the
        // fragment's views may be invalid then.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached())
        {
            return;
        } else
        {
            PoiListFragment_.callSuperAddOrUpdateLocatedCityHeader(fragment, address, result);
            return;
        }
    }
}
