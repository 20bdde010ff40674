/*
 * Click handler that opens MapUtil's action dialog for the fragment's located data, reading
 * mLocatedData at click time.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import android.view.View;

import com.alipay.mobile.beehive.util.MapUtil;

final class LocatedDialogClickListener
    implements android.view.View.OnClickListener
{

    final PoiListFragment fragment;

    LocatedDialogClickListener(PoiListFragment poilistfragment)
    {
        fragment = poilistfragment;
    }

    public final void onClick(View view)
    {
        // This handler passes getContext() where the current-location handler passes
        // getActivity(). Longitude comes before latitude here too.
        MapUtil.popupActionDialog(fragment.getContext(), fragment.mLocatedData.getLatLonPoint().getLongitude(), fragment.mLocatedData.getLatLonPoint().getLatitude(), fragment.mLocatedData.getSnippet());
    }
}
