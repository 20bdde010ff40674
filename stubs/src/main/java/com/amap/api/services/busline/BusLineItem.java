// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// a bus or metro line.
package com.amap.api.services.busline;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BusLineItem implements Parcelable {
    private String busLineName = "";
    private String busLineType = "";
    private float distance;
    private Date firstBusTime;
    private Date lastBusTime;
    private List<LatLonPoint> polyline = new ArrayList<>();

    public BusLineItem() {
    }

    public BusLineItem(Parcel in) {
        busLineName = in.readString();
        busLineType = in.readString();
        distance = in.readFloat();
        long first = in.readLong();
        long last = in.readLong();
        firstBusTime = first < 0 ? null : new Date(first);
        lastBusTime = last < 0 ? null : new Date(last);
        polyline = in.createTypedArrayList(LatLonPoint.CREATOR);
    }

    public String getBusLineName() { return busLineName; }
    public void setBusLineName(String name) { this.busLineName = name; }
    public String getBusLineType() { return busLineType; }
    public void setBusLineType(String type) { this.busLineType = type; }
    public float getDistance() { return distance; }
    public void setDistance(float distance) { this.distance = distance; }
    public Date getFirstBusTime() { return firstBusTime; }
    public void setFirstBusTime(Date time) { this.firstBusTime = time; }
    public Date getLastBusTime() { return lastBusTime; }
    public void setLastBusTime(Date time) { this.lastBusTime = time; }
    public List<LatLonPoint> getPolyline() { return polyline; }
    public void setPolyline(List<LatLonPoint> polyline) { this.polyline = polyline; }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(busLineName);
        dest.writeString(busLineType);
        dest.writeFloat(distance);
        dest.writeLong(firstBusTime == null ? -1 : firstBusTime.getTime());
        dest.writeLong(lastBusTime == null ? -1 : lastBusTime.getTime());
        dest.writeTypedList(polyline);
    }

    public static final Creator<BusLineItem> CREATOR = new Creator<BusLineItem>() {
        @Override public BusLineItem createFromParcel(Parcel in) { return new BusLineItem(in); }
        @Override public BusLineItem[] newArray(int size) { return new BusLineItem[size]; }
    };
}
