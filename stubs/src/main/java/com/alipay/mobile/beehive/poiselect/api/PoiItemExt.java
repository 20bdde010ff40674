package com.alipay.mobile.beehive.poiselect.api;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.map.model.LatLonPoint;
import com.alipay.mobile.map.model.geocode.PoiItem;

/**
 * Stand-in for a place the POI picker answers with: the place and, when taken, a picture of the map
 * around it (as a file path).
 */
public class PoiItemExt extends PoiItem {
    public String mapImagePath;

    /** The answer an H5 page gets: name, address, region and position. */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        json.put("title", getTitle());
        json.put("snippet", getSnippet());
        json.put("provinceName", getProvinceName());
        json.put("cityName", getCityName());
        json.put("cityCode", getCityCode());
        json.put("adCode", getAdCode());
        LatLonPoint point = getLatLonPoint();
        if (point != null) {
            json.put("latitude", point.getLatitude());
            json.put("longitude", point.getLongitude());
        }
        if (mapImagePath != null) {
            json.put("mapImage", mapImagePath);
        }
        return json;
    }
}
