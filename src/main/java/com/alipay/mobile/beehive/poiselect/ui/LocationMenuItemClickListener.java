/*
 * Dispatches pop-menu item clicks on the location detail screen by position. Each choice is logged
 * under the activity's tag before it is acted on.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.commonui.widget.APPopMenu;

final class LocationMenuItemClickListener
    implements APPopMenu.OnItemClickListener
{

    final LocationDetailActivity locationActivity;

    LocationMenuItemClickListener(LocationDetailActivity locationdetailactivity)
    {
        locationActivity = locationdetailactivity;
    }

    public final void onItemClick(int position)
    {
        // Position 0 sends the location to a friend, 1 starts navigation, and 2 collects the
        // location. Any other position is only logged.
        switch (position)
        {
        default:
            LoggerFactory.getTraceLogger().debug(LocationDetailActivity.TAG, "default");
            break;

        case 0:
            LoggerFactory.getTraceLogger().debug(LocationDetailActivity.TAG, "Sent to friend");
            locationActivity.sendToFriend();
            break;

        case 1:
            LoggerFactory.getTraceLogger().debug(LocationDetailActivity.TAG, "Navigation");
            // Latitude is passed before longitude here, which is the opposite order from the
            // MapUtil dialog calls.
            locationActivity.mapView.startNavigate(locationActivity.naviLatitude, locationActivity.naviLongitude, locationActivity.snippt);
            break;

        case 2:
            LoggerFactory.getTraceLogger().debug(LocationDetailActivity.TAG, "Collection");
            locationActivity.collectLocation();
            break;
        }
    }
}
