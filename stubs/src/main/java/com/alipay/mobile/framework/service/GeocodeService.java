package com.alipay.mobile.framework.service;

import android.content.Context;

import com.alipay.mobile.framework.service.ext.ExternalService;
import com.alipay.mobile.map.model.LatLonPoint;
import com.alipay.mobile.map.model.SearchPoiRequest;
import com.alipay.mobile.map.model.geocode.ReGeocodeResult;

import java.util.List;

/**
 * Stand-in for the geocoding service: addresses of a point and places around it.
 */
public abstract class GeocodeService extends ExternalService {
    public abstract List<ReGeocodeResult> reGeocode(LatLonPoint point, float radius, String appKey);

    public abstract void reverse(LatLonPoint point, float radius, String appKey, OnReGeocodeListener listener);

    public abstract void searchpoi(Context context, String appKey, OnPoiSearchListener listener, SearchPoiRequest request);
}
