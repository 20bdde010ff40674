/*
 * When the map finishes loading, starts the fragment's data loading, but only while the fragment
 * is in map mode; otherwise the callback does nothing.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import com.alipay.mobile.apmap.AdapterAMap;

final class MapLoadedListener
    implements AdapterAMap.OnAdapterMapLoadedListener
{

    final PoiListFragment fragment;

    MapLoadedListener(PoiListFragment poilistfragment)
    {
        fragment = poilistfragment;
    }

    public final void onMapLoaded()
    {
        if (fragment.isMapMode())
            fragment.initData();
    }
}
