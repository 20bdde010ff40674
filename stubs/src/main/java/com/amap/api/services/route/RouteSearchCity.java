// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// a city of a route with its districts.
package com.amap.api.services.route;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class RouteSearchCity extends SearchCity {
    private final List<District> districts = new ArrayList<>();

    public RouteSearchCity(Parcel in) {
        super(in);
        for (int i = in.readInt(); i > 0; i--) {
            districts.add(new District(in));
        }
    }

    public List<District> getDistricts() { return districts; }
}
