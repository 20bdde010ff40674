// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// a railway station of a route.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

public class RailwayStationItem implements Parcelable {
    private String id = "";
    private String name = "";
    private LatLonPoint location;
    private String time = "";

    public RailwayStationItem() {
    }

    public RailwayStationItem(Parcel in) {
        id = in.readString();
        name = in.readString();
        location = in.readParcelable(LatLonPoint.class.getClassLoader());
        time = in.readString();
    }

    public String getID() { return id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public LatLonPoint getLocation() { return location; }
    public void setLocation(LatLonPoint location) { this.location = location; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeParcelable(location, flags);
        dest.writeString(time);
    }

    public static final Creator<RailwayStationItem> CREATOR = new Creator<RailwayStationItem>() {
        @Override public RailwayStationItem createFromParcel(Parcel in) { return new RailwayStationItem(in); }
        @Override public RailwayStationItem[] newArray(int size) { return new RailwayStationItem[size]; }
    };
}
