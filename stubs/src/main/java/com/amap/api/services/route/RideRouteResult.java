// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// a ride route answer.
package com.amap.api.services.route;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class RideRouteResult extends RouteResult {
    private List<RidePath> paths = new ArrayList<>();

    public RideRouteResult() {
    }

    public RideRouteResult(Parcel in) {
        super(in);
        paths = in.createTypedArrayList(RidePath.CREATOR);
    }

    public List<RidePath> getPaths() { return paths; }
    public void setPaths(List<RidePath> paths) { this.paths = paths; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(paths);
    }

    public static final Creator<RideRouteResult> CREATOR = new Creator<RideRouteResult>() {
        @Override public RideRouteResult createFromParcel(Parcel in) { return new RideRouteResult(in); }
        @Override public RideRouteResult[] newArray(int size) { return new RideRouteResult[size]; }
    };
}
