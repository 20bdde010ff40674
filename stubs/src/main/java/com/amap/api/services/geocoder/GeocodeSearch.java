// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// geocoding, run over the stand-in's place data (core.PlaceBook): a place name gives the places it
// names (best named first) with their points, none when the query's city isn't the data's city,
// answered with code 1000 on the main thread. No caller asks for reverse geocoding.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceBook;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) { this.listener = listener; }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(new GeocodeResult(query, addresses(query)), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private static List<GeocodeAddress> addresses(GeocodeQuery query) {
        List<GeocodeAddress> found = new ArrayList<>();
        String name = query.getLocationName() == null ? "" : query.getLocationName().trim();
        if (name.isEmpty() || !PlaceBook.inCity(query.getCity())) return found;
        for (PlaceBook.Place place : PlaceBook.named(name)) {
            found.add(new GeocodeAddress(PlaceBook.city + place.address + place.title(), place.point,
                    PlaceBook.city, PlaceBook.adCode));
        }
        return found;
    }
}
