// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// one step of a bus path: a walk, then a line, a railway or a taxi.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BusStep implements Parcelable {
    private RouteBusWalkItem walk;
    private List<RouteBusLineItem> busLines = new ArrayList<>();
    private Doorway entrance;
    private Doorway exit;
    private RouteRailwayItem railway;
    private TaxiItem taxi;

    public BusStep() {
    }

    public BusStep(Parcel in) {
        walk = in.readParcelable(RouteBusWalkItem.class.getClassLoader());
        busLines = in.createTypedArrayList(RouteBusLineItem.CREATOR);
        entrance = in.readParcelable(Doorway.class.getClassLoader());
        exit = in.readParcelable(Doorway.class.getClassLoader());
        railway = in.readParcelable(RouteRailwayItem.class.getClassLoader());
        taxi = in.readParcelable(TaxiItem.class.getClassLoader());
    }

    public RouteBusWalkItem getWalk() { return walk; }
    public void setWalk(RouteBusWalkItem walk) { this.walk = walk; }
    public List<RouteBusLineItem> getBusLines() { return busLines; }
    public void setBusLines(List<RouteBusLineItem> busLines) { this.busLines = busLines; }
    /** The first line of the step, or null. */
    public RouteBusLineItem getBusLine() { return busLines == null || busLines.isEmpty() ? null : busLines.get(0); }
    public Doorway getEntrance() { return entrance; }
    public void setEntrance(Doorway entrance) { this.entrance = entrance; }
    public Doorway getExit() { return exit; }
    public void setExit(Doorway exit) { this.exit = exit; }
    public RouteRailwayItem getRailway() { return railway; }
    public void setRailway(RouteRailwayItem railway) { this.railway = railway; }
    public TaxiItem getTaxi() { return taxi; }
    public void setTaxi(TaxiItem taxi) { this.taxi = taxi; }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(walk, flags);
        dest.writeTypedList(busLines);
        dest.writeParcelable(entrance, flags);
        dest.writeParcelable(exit, flags);
        dest.writeParcelable(railway, flags);
        dest.writeParcelable(taxi, flags);
    }

    public static final Creator<BusStep> CREATOR = new Creator<BusStep>() {
        @Override public BusStep createFromParcel(Parcel in) { return new BusStep(in); }
        @Override public BusStep[] newArray(int size) { return new BusStep[size]; }
    };
}
