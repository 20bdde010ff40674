/*
 * Click handler that opens MapUtil's action dialog for the fragment's current location, using the
 * longitude, latitude and snippet of mCurrLocationData.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import android.view.View;

import com.alipay.mobile.beehive.util.MapUtil;

final class CurrLocationDialogClickListener
    implements android.view.View.OnClickListener
{

    final PoiListFragment fragment;

    CurrLocationDialogClickListener(PoiListFragment poilistfragment)
    {
        fragment = poilistfragment;
    }

    public final void onClick(View view)
    {
        // Longitude is passed before latitude, and all three values are read from
        // mCurrLocationData at click time.
        MapUtil.popupActionDialog(fragment.getActivity(), fragment.mCurrLocationData.getLatLonPoint().getLongitude(), fragment.mCurrLocationData.getLatLonPoint().getLatitude(), fragment.mCurrLocationData.getSnippet());
    }
}
