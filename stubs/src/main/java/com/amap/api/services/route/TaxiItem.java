// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// the taxi leg of a bus step.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

public class TaxiItem implements Parcelable {
    private LatLonPoint origin;
    private LatLonPoint destination;
    private float distance;
    private float duration;
    private String sname = "";
    private String tname = "";

    public TaxiItem() {
    }

    public TaxiItem(Parcel in) {
        origin = in.readParcelable(LatLonPoint.class.getClassLoader());
        destination = in.readParcelable(LatLonPoint.class.getClassLoader());
        distance = in.readFloat();
        duration = in.readFloat();
        sname = in.readString();
        tname = in.readString();
    }

    public LatLonPoint getOrigin() { return origin; }
    public void setOrigin(LatLonPoint origin) { this.origin = origin; }
    public LatLonPoint getDestination() { return destination; }
    public void setDestination(LatLonPoint destination) { this.destination = destination; }
    public float getDistance() { return distance; }
    public void setDistance(float distance) { this.distance = distance; }
    public float getDuration() { return duration; }
    public void setDuration(float duration) { this.duration = duration; }
    public String getmSname() { return sname; }
    public void setSname(String sname) { this.sname = sname; }
    public String getmTname() { return tname; }
    public void setTname(String tname) { this.tname = tname; }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(origin, flags);
        dest.writeParcelable(destination, flags);
        dest.writeFloat(distance);
        dest.writeFloat(duration);
        dest.writeString(sname);
        dest.writeString(tname);
    }

    public static final Creator<TaxiItem> CREATOR = new Creator<TaxiItem>() {
        @Override public TaxiItem createFromParcel(Parcel in) { return new TaxiItem(in); }
        @Override public TaxiItem[] newArray(int size) { return new TaxiItem[size]; }
    };
}
