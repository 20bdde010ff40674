/*
 * Starts a nearby point-of-interest search around the list fragment's latitude and longitude. It
 * calls reverse() first when the flag is set, then clears the list. If no geocode service is
 * available, it ends the refresh at once. Otherwise it blocks further refreshes, resets state, and
 * sends the service a first-page request of 20 items, with results going to the fragment's
 * mLoadListener.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.service.GeocodeService;
import com.alipay.mobile.map.model.LatLonPoint;
import com.alipay.mobile.map.model.SearchPoiRequest;

import java.util.ArrayList;

final class PoiListQueryRunnable
    implements Runnable
{

    final PoiListFragment fragment;
    final boolean reverse;

    PoiListQueryRunnable(PoiListFragment poilistfragment, boolean reverse)
    {
        fragment = poilistfragment;
        this.reverse = reverse;
    }

    public final void run()
    {
        if (reverse)
            fragment.reverse();
        fragment.updateList(new ArrayList(), false);
        LoggerFactory.getTraceLogger().debug("poiselect_PoiListFragment", "queryNearbyLocations()");
        GeocodeService geocodeservice = fragment.getGeocodeService();
        if (geocodeservice == null)
        {
            fragment.finishRefresh();
            return;
        }
        // The result listeners in this package set canRefresh back to true when a reply arrives,
        // so no new refresh can start until then.
        fragment.canRefresh = false;
        fragment.resetState();
        MicroApplicationContext microapplicationcontext = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        LatLonPoint latlonpoint = new LatLonPoint(fragment.latitude, fragment.longitude);
        SearchPoiRequest searchpoirequest = new SearchPoiRequest();
        searchpoirequest.setByfoursquare(fragment.isOverseas);
        // The type filter and radius are set only when given. An empty poiType, or a radius of
        // zero or less, leaves that field of the request untouched.
        if (!TextUtils.isEmpty(fragment.params.poiType))
            searchpoirequest.setTypes(fragment.params.poiType);
        if (fragment.params.radius > 0)
            searchpoirequest.setRadius(fragment.params.radius);
        searchpoirequest.setPagesize(20);
        // The search always starts at page 0. The result listeners in this package then store
        // pageNum + 1 in the fragment's nextPage.
        searchpoirequest.setPagenum(0);
        fragment.addLatLngByCity(latlonpoint, searchpoirequest);
        geocodeservice.searchpoi(microapplicationcontext.getApplicationContext(), fragment.appKey, fragment.mLoadListener, searchpoirequest);
    }
}
