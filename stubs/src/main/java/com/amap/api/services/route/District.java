// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// a district a route passes.
package com.amap.api.services.route;

import android.os.Parcel;

public class District {
    private String districtName = "";
    private String districtAdcode = "";

    public District(Parcel in) {
        districtName = in.readString();
        districtAdcode = in.readString();
    }

    public String getDistrictName() { return districtName; }
    public String getDistrictAdcode() { return districtAdcode; }
}
