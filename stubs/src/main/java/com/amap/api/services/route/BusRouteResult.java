// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// a public-transport route answer.
package com.amap.api.services.route;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class BusRouteResult extends RouteResult {
    private float taxiCost;
    private List<BusPath> paths = new ArrayList<>();
    private RouteSearch.BusRouteQuery busQuery;

    public BusRouteResult() {
    }

    public BusRouteResult(Parcel in) {
        super(in);
        taxiCost = in.readFloat();
        paths = in.createTypedArrayList(BusPath.CREATOR);
        busQuery = in.readParcelable(RouteSearch.BusRouteQuery.class.getClassLoader());
    }

    public float getTaxiCost() { return taxiCost; }
    public void setTaxiCost(float taxiCost) { this.taxiCost = taxiCost; }
    public List<BusPath> getPaths() { return paths; }
    public void setPaths(List<BusPath> paths) { this.paths = paths; }
    public RouteSearch.BusRouteQuery getBusQuery() { return busQuery; }
    public void setBusQuery(RouteSearch.BusRouteQuery busQuery) { this.busQuery = busQuery; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(taxiCost);
        dest.writeTypedList(paths);
        dest.writeParcelable(busQuery, flags);
    }

    public static final Creator<BusRouteResult> CREATOR = new Creator<BusRouteResult>() {
        @Override public BusRouteResult createFromParcel(Parcel in) { return new BusRouteResult(in); }
        @Override public BusRouteResult[] newArray(int size) { return new BusRouteResult[size]; }
    };
}
