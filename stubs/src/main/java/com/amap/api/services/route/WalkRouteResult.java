// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// a walk route answer.
package com.amap.api.services.route;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class WalkRouteResult extends RouteResult {
    private List<WalkPath> paths = new ArrayList<>();

    public WalkRouteResult() {
    }

    public WalkRouteResult(Parcel in) {
        super(in);
        paths = in.createTypedArrayList(WalkPath.CREATOR);
    }

    public List<WalkPath> getPaths() { return paths; }
    public void setPaths(List<WalkPath> paths) { this.paths = paths; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(paths);
    }

    public static final Creator<WalkRouteResult> CREATOR = new Creator<WalkRouteResult>() {
        @Override public WalkRouteResult createFromParcel(Parcel in) { return new WalkRouteResult(in); }
        @Override public WalkRouteResult[] newArray(int size) { return new WalkRouteResult[size]; }
    };
}
