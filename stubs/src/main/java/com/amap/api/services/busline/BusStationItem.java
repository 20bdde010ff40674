// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// a bus station.
package com.amap.api.services.busline;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

public class BusStationItem implements Parcelable {
    private String busStationId = "";
    private String busStationName = "";
    private LatLonPoint latLonPoint;

    public BusStationItem() {
    }

    public BusStationItem(Parcel in) {
        busStationId = in.readString();
        busStationName = in.readString();
        latLonPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
    }

    public String getBusStationId() { return busStationId; }
    public void setBusStationId(String id) { this.busStationId = id; }
    public String getBusStationName() { return busStationName; }
    public void setBusStationName(String name) { this.busStationName = name; }
    public LatLonPoint getLatLonPoint() { return latLonPoint; }
    public void setLatLonPoint(LatLonPoint point) { this.latLonPoint = point; }

    @Override
    public String toString() {
        return busStationName;
    }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(busStationId);
        dest.writeString(busStationName);
        dest.writeParcelable(latLonPoint, flags);
    }

    public static final Creator<BusStationItem> CREATOR = new Creator<BusStationItem>() {
        @Override public BusStationItem createFromParcel(Parcel in) { return new BusStationItem(in); }
        @Override public BusStationItem[] newArray(int size) { return new BusStationItem[size]; }
    };
}
