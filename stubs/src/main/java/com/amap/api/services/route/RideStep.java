// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// a ride step.
package com.amap.api.services.route;

import android.os.Parcel;

public class RideStep extends WalkStep {

    public RideStep() {
    }

    public RideStep(Parcel in) {
        super(in);
    }

    public static final Creator<RideStep> CREATOR = new Creator<RideStep>() {
        @Override public RideStep createFromParcel(Parcel in) { return new RideStep(in); }
        @Override public RideStep[] newArray(int size) { return new RideStep[size]; }
    };
}
