/*
 * Resolves the trip's two endpoints and runs one bus-route search between them, then passes the
 * converted result to the route-detail screen. The constructor starts two separate asynchronous
 * lookups: a geocode of the destination name, and a device-location request for the origin. Each
 * callback writes a "longitude,latitude" string into the shared request and then calls
 * searchBusRoute. That method returns early until both strings are present, so whichever lookup
 * finishes second starts the query. RouteResultConverter converts the bus result, and then either
 * the detail screen opens or a no-result message is shown.
 */
package com.app.shanghai.metro.ui.recommendroute;

import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.library.util.ToastUtil;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.input.RoutePlaningReq;
import com.app.shanghai.metro.output.RoutePlaningRes;
import com.app.shanghai.metro.output.Transit;
import com.app.shanghai.metro.service.LocationHelper;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.utils.LogUtil;

import java.util.List;

public class RecommendRouteSearcher implements GeocodeSearch.OnGeocodeSearchListener, RouteSearch.OnRouteSearchListener {

    private MainActivity activity;
    private RouteSearch routeSearch;
    private BusRouteResult busRouteResult;
    private RoutePlaningRes routePlaningRes;
    private RoutePlaningReq request;
    private String startTime;
    private GeocodeSearch geocodeSearch;
    /**
     * Set just before the bus query is sent, so later calls to searchBusRoute from either callback
     * don't send another query.
     */
    private boolean busSearchStarted;

    public RecommendRouteSearcher(MainActivity activity, RoutePlaningReq request) {
        this.activity = activity;
        this.request = request;

        initSearch();
    }

    public void initSearch() {
        geocodeSearch = new GeocodeSearch(activity);
        geocodeSearch.setOnGeocodeSearchListener(this);

        routeSearch = new RouteSearch(activity);
        routeSearch.setRouteSearchListener(this);

        // Captured when the search starts; onBusRouteSearched later reformats it into the two
        // display times put in the bundle.
        startTime = DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss");

        // The second argument is the city passed to the geocoder; the answer arrives later in
        // onGeocodeSearched, not here.
        GeocodeQuery geocodeQuery = new GeocodeQuery(request.destinationName, "021");
        geocodeSearch.getFromLocationNameAsyn(geocodeQuery);

        // Runs alongside the geocode request, and neither waits for the other.
        locateOrigin();
    }

    public void searchBusRoute() {
        // Until both lookups have filled their coordinate, the call does nothing and leaves the
        // flag unset, so the next callback can try again.
        if (busSearchStarted || TextUtils.isEmpty(request.origin) || TextUtils.isEmpty(request.destination))
            return;

        String[] originParts = request.origin.split(",");
        String[] destinationParts = request.destination.split(",");
        if (originParts == null || originParts.length <= 1)
            return;
        // Stored strings are "longitude,latitude", but LatLonPoint takes latitude first, so index
        // 1 comes before index 0: "x,y" becomes LatLonPoint(y, x).
        LatLonPoint origin = new LatLonPoint(Double.valueOf(originParts[1]), Double.valueOf(originParts[0]));
        LatLonPoint destination = new LatLonPoint(Double.valueOf(destinationParts[1]), Double.valueOf(destinationParts[0]));
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                origin,
                destination);
        // Mode 0 and night flag 0, with the same city argument as the geocode query.
        RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo,
                0,
                "021", 0);
        // The flag is raised before the asynchronous call, so a callback that lands while the
        // query is in flight is turned away.
        busSearchStarted = true;
        routeSearch.calculateBusRouteAsyn(query);

    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        LogUtil.e("errorCode", "errorCode" + errorCode);
        // 1000 is the only code handled as success, and any other code goes to ToastUtil. A
        // success with no paths shows nothing at all.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null
                    && result.getPaths().size() > 0) {
                // An empty result for the converter to fill with the source header and only the
                // paths it keeps, in the same order as transitList.
                busRouteResult = new BusRouteResult();
                routePlaningRes = RouteResultConverter.convertBusRoute(result, busRouteResult, request.tripTime);
                List<Transit> transitList = routePlaningRes.transitList;
                LogUtil.e("result", "result" + transitList);
                if (transitList != null && transitList.size() > 0) {
                    Bundle b = new Bundle();
                    // Index 0 points the detail screen at the first converted transit.
                    b.putInt("position", 0);
                    b.putString("StartPos", request.originName);
                    b.putString("StartPoint", request.origin);
                    b.putString("EndPoint", request.destination);
                    b.putString("EndPos", request.destinationName);
                    // Two renderings of startTime: the full date with minutes, and month-day with
                    // minutes.
                    b.putString("setStartTime", DateUtil2.reformatDate(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
                    b.putString("StartTime", DateUtil2.reformatDate(startTime, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"));
                    b.putParcelable("RoutePlaningRes", routePlaningRes);
                    b.putParcelable("BusRouteResult", busRouteResult);
                    IntentNavigator.openRouteDetail(activity, b);
                } else {
                    activity.showMsg(activity.getString(R.string.search_no_result));
                }
            }
        } else {
            ToastUtil.showError(errorCode);
        }
    }

    /**
     * Only bus routes are requested, so this callback and the walk and ride callbacks have nothing
     * to handle.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    public void locateOrigin() {
        // A new helper is created on each call; onLocated overwrites request.origin each time it
        // fires.
        LocationHelper mLocationHelper = new LocationHelper();
        mLocationHelper.requestLocation(activity, new LocationHelper.LocationCallback() {
            @Override
            public void onLocated(final AMapLocation location) {
                LatLonPoint locationPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
                Tip locationTip = new Tip();
                locationTip.setPostion(locationPoint);
                locationTip.setName(location.getPoiName());
                locationTip.setAddress(location.getAddress());
                // Written as longitude then latitude, the order that searchBusRoute splits on.
                request.origin = locationPoint.getLongitude() + "," + locationPoint.getLatitude();
                LogUtil.e("origin", "origin" + locationPoint.getLongitude() + "," + locationPoint.getLatitude());
                searchBusRoute();
            }
        });
    }

    /**
     * Only forward geocoding is requested, so reverse-geocode results are not handled.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // Only the first match is used. A failed or empty geocode leaves destination as it was,
        // and no search starts from here.
        if (i == 1000 && geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                && geocodeResult.getGeocodeAddressList().size() > 0) {
            GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
            request.destination = address.getLatLonPoint().getLongitude() + "," + address.getLatLonPoint().getLatitude();
            LogUtil.e("destination", "destination:" + address.getLatLonPoint().getLongitude() + "," + address.getLatLonPoint().getLatitude());
            searchBusRoute();
        }
    }
}
