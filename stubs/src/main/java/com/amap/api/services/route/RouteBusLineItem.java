// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// the bus or metro leg of a bus step.
package com.amap.api.services.route;

import android.os.Parcel;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;

import java.util.ArrayList;
import java.util.List;

public class RouteBusLineItem extends BusLineItem {
    private BusStationItem departureBusStation;
    private BusStationItem arrivalBusStation;
    private List<BusStationItem> passStations = new ArrayList<>();
    private float duration;

    public RouteBusLineItem() {
    }

    public RouteBusLineItem(Parcel in) {
        super(in);
        departureBusStation = in.readParcelable(BusStationItem.class.getClassLoader());
        arrivalBusStation = in.readParcelable(BusStationItem.class.getClassLoader());
        passStations = in.createTypedArrayList(BusStationItem.CREATOR);
        duration = in.readFloat();
    }

    public BusStationItem getDepartureBusStation() { return departureBusStation; }
    public void setDepartureBusStation(BusStationItem station) { this.departureBusStation = station; }
    public BusStationItem getArrivalBusStation() { return arrivalBusStation; }
    public void setArrivalBusStation(BusStationItem station) { this.arrivalBusStation = station; }
    public List<BusStationItem> getPassStations() { return passStations; }
    public void setPassStations(List<BusStationItem> stations) { this.passStations = stations; }
    public int getPassStationNum() { return passStations.size(); }
    public float getDuration() { return duration; }
    public void setDuration(float duration) { this.duration = duration; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(departureBusStation, flags);
        dest.writeParcelable(arrivalBusStation, flags);
        dest.writeTypedList(passStations);
        dest.writeFloat(duration);
    }

    public static final Creator<RouteBusLineItem> CREATOR = new Creator<RouteBusLineItem>() {
        @Override public RouteBusLineItem createFromParcel(Parcel in) { return new RouteBusLineItem(in); }
        @Override public RouteBusLineItem[] newArray(int size) { return new RouteBusLineItem[size]; }
    };
}
