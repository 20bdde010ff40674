/*
 * Deferred task that passes a city name and a reverse-geocode result to
 * PoiListFragment_.callSuperAddOrUpdateLocatedCityHeader when it runs.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import com.alipay.mobile.map.model.geocode.ReGeocodeResult;

final class PoiListRegeocodeRunnable
    implements Runnable
{

    final PoiListFragment_ fragment;
    final String city;
    final ReGeocodeResult result;

    PoiListRegeocodeRunnable(PoiListFragment_ poilistfragment_, String city, ReGeocodeResult regeocoderesult)
    {
        fragment = poilistfragment_;
        this.city = city;
        result = regeocoderesult;
    }

    public final void run()
    {
        // Both values are dropped unused if the fragment has no activity, the activity is
        // finishing, or the fragment is detached.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached())
        {
            return;
        } else
        {
            PoiListFragment_.callSuperAddOrUpdateLocatedCityHeader(fragment, city, result);
            return;
        }
    }
}
