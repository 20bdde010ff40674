/*
 * Receives location results for the POI list fragment. A fix updates the stored location, both map
 * markers and the located city, then centers the map and may show a located-city header before
 * starting a nearby query. A null fix or a failure only ends the refresh. The -999999.0 sentinel
 * decides whether the fix becomes the center.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.framework.service.OnLBSLocationListener;
import com.alipay.mobile.map.model.LatLonPoint;

final class PoiLocationListener implements OnLBSLocationListener {
    final PoiListFragment fragment;

    PoiLocationListener(PoiListFragment fragment) {
        this.fragment = fragment;
    }

    /* (non-Javadoc)
     * @see com.alipay.mobile.framework.service.OnLBSLocationListener#onLocationUpdate(com.alipay.mobile.common.lbs.LBSLocation)
     */
    @Override
    public final void onLocationUpdate(LBSLocation location) {
        // The location is stored before the lifecycle check, so even a finishing fragment keeps
        // the newest location, possibly null, for NearbyQueryTask's comparison.
        fragment.currlocation = location;
        if (fragment.getActivity() == null
                || fragment.getActivity().isFinishing()) {
            return;
        }
        LoggerFactory.getTraceLogger().debug("poiselect_PoiListFragment", "onLocationUpdate: location=" + location);
        boolean needReGeocode = false;
        if (location != null) {
            fragment.addOrUpdateMyLocationMarker(location.getLatitude(),
                    location.getLongitude());
            fragment.addOrUpdateCenterMarker(
                    location.getLatitude(),
                    location.getLongitude());
            if (!StringUtils.isEmpty(location.getCity())) {
                fragment.locatedCity = location.getCity();
            }
            // -999999.0 marks a coordinate that has not been set yet
            if ((fragment.longitude != -999999.0)
                    && (fragment.latitude != -999999.0)) {
                // Both coordinates already hold a center, for example one written by
                // CameraChangeListener, so that center is kept. RefreshLocationClickListener
                // resets them to the sentinel so that the next fix takes over.
                needReGeocode = true;
            } else {
                fragment.longitude = location.getLongitude();
                fragment.latitude = location.getLatitude();
            }
            // Overseas status comes only from a reverse-geocode result attached to the fix, and
            // its point is overwritten with the fix's own coordinates.
            if (location.getReGeocodeResult() != null) {
                fragment.isOverseas = !location.getReGeocodeResult()
                        .isChina();
                location.getReGeocodeResult().setLatlonPoint(
                        new LatLonPoint(location.getLatitude(),
                                location.getLongitude()));
            }
            // This centers on the stored coordinates, which equal the fix only when they were
            // unset before it arrived.
            fragment.moveLatLong(fragment.latitude, fragment.longitude, false);
            if (fragment.params.showLocatedCity) {
                // In map mode with a new center, the header shows this city and result. With a
                // kept center the flag is cleared instead. Outside map mode, the header appears
                // only for a non-empty city that differs from params.name.
                if (fragment.isMapMode() && !needReGeocode) {
                    fragment.addOrUpdateLocatedCityHeader(fragment.locatedCity,
                            location.getReGeocodeResult());
                } else if (fragment.isMapMode() && needReGeocode) {
                    needReGeocode = false;
                } else if (!StringUtils.isEmpty(fragment.locatedCity)
                        && !StringUtils.equals(fragment.locatedCity,
                                fragment.params.name)) {
                    fragment.addOrUpdateLocatedCityHeader(
                            fragment.locatedCity, null);
                }
            }
            // needReGeocode reaches here true only when a center already existed and either
            // showLocatedCity is off or the fragment is not in map mode.
            fragment.queryNearbyLocationsAndShowFooter(needReGeocode);
        } else {
            // A null fix makes no map or query updates and only stops the refresh.
            fragment.finishRefresh();
        }
    }

    /* (non-Javadoc)
     * @see com.alipay.mobile.framework.service.OnLBSLocationListener#onLocationFailed(int)
     */
    @Override
    public final void onLocationFailed(int errCode) {
        // This uses the same guard as onLocationUpdate, so a failure arriving after the screen
        // closes changes nothing.
        if (fragment.getActivity() == null
                || fragment.getActivity().isFinishing()) {
            return;
        }
        LoggerFactory.getTraceLogger().debug("poiselect_PoiListFragment", "onLocationFailed: errCode=" + errCode);
        fragment.finishRefresh();
    }
}
