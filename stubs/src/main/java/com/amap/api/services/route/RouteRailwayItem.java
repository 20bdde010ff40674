// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// the railway leg of a bus step.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RouteRailwayItem implements Parcelable {
    private String name = "";
    private String trip = "";
    private float distance;
    private String time = "";
    private RailwayStationItem departurestop;
    private RailwayStationItem arrivalstop;
    private List<RailwayStationItem> viastops = new ArrayList<>();

    public RouteRailwayItem() {
    }

    public RouteRailwayItem(Parcel in) {
        name = in.readString();
        trip = in.readString();
        distance = in.readFloat();
        time = in.readString();
        departurestop = in.readParcelable(RailwayStationItem.class.getClassLoader());
        arrivalstop = in.readParcelable(RailwayStationItem.class.getClassLoader());
        viastops = in.createTypedArrayList(RailwayStationItem.CREATOR);
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTrip() { return trip; }
    public float getDistance() { return distance; }
    public void setDistance(float distance) { this.distance = distance; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public RailwayStationItem getDeparturestop() { return departurestop; }
    public void setDeparturestop(RailwayStationItem stop) { this.departurestop = stop; }
    public RailwayStationItem getArrivalstop() { return arrivalstop; }
    public void setArrivalstop(RailwayStationItem stop) { this.arrivalstop = stop; }
    public List<RailwayStationItem> getViastops() { return viastops; }
    public void setViastops(List<RailwayStationItem> stops) { this.viastops = stops; }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(trip);
        dest.writeFloat(distance);
        dest.writeString(time);
        dest.writeParcelable(departurestop, flags);
        dest.writeParcelable(arrivalstop, flags);
        dest.writeTypedList(viastops);
    }

    public static final Creator<RouteRailwayItem> CREATOR = new Creator<RouteRailwayItem>() {
        @Override public RouteRailwayItem createFromParcel(Parcel in) { return new RouteRailwayItem(in); }
        @Override public RouteRailwayItem[] newArray(int size) { return new RouteRailwayItem[size]; }
    };
}
