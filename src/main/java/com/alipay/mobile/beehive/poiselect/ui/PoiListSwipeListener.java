/*
 * Turns a downward swipe on the list fragment into a refresh. This happens only when refreshing is
 * allowed and the list shows its first item at the top.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import android.content.Context;
import android.view.View;

final class PoiListSwipeListener extends OnSwipeTouchListener
{

    final PoiListFragment fragment;

    PoiListSwipeListener(PoiListFragment poilistfragment, Context context)
    {
        super(context);
        fragment = poilistfragment;
    }

    public final void onSwipeDown()
    {
        if (fragment.canRefresh && fragment.listView.getFirstVisiblePosition() == 0)
        {
            // canRefresh is cleared before any work starts, so further swipes are ignored until a
            // reply re-enables it. The footer is shown first.
            fragment.canRefresh = false;
            fragment.footer.setVisibility(View.VISIBLE);
            // -999999 marks a coordinate that has not been located yet
            if (fragment.longitude != -999999D && fragment.latitude != -999999D)
            {
                // With both coordinates known, the nearby query runs straight away with false.
                // Otherwise doStartLocation first obtains a position.
                fragment.queryNearbyLocationsAndShowFooter(false);
                return;
            } else
            {
                fragment.doStartLocation();
                return;
            }
        } else
        {
            return;
        }
    }
}
