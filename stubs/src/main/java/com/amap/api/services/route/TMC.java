// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// the traffic state of a stretch of road.
package com.amap.api.services.route;

import android.os.Parcel;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class TMC {
    private final int distance;
    private final String status;
    private final List<LatLonPoint> polyline;

    public TMC(Parcel in) {
        distance = in.readInt();
        status = in.readString();
        polyline = in.createTypedArrayList(LatLonPoint.CREATOR);
    }

    public int getDistance() { return distance; }
    public String getStatus() { return status; }
    public List<LatLonPoint> getPolyline() { return polyline; }
}
