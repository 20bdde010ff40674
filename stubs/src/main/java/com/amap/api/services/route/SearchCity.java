// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// a city of a route.
package com.amap.api.services.route;

import android.os.Parcel;

public class SearchCity {
    private final String searchCityName;
    private final String searchCitycode;
    private final String searchCityAdCode;

    public SearchCity(Parcel in) {
        searchCityName = in.readString();
        searchCitycode = in.readString();
        searchCityAdCode = in.readString();
    }

    public String getSearchCityName() { return searchCityName; }
    public String getSearchCitycode() { return searchCitycode; }
    public String getSearchCityAdCode() { return searchCityAdCode; }
}
