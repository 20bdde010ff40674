// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// a ride path.
package com.amap.api.services.route;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class RidePath extends Path {
    private List<RideStep> steps = new ArrayList<>();

    public RidePath() {
    }

    public RidePath(Parcel in) {
        super(in);
        steps = in.createTypedArrayList(RideStep.CREATOR);
    }

    public List<RideStep> getSteps() { return steps; }
    public void setSteps(List<RideStep> steps) { this.steps = steps; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(steps);
    }

    public static final Creator<RidePath> CREATOR = new Creator<RidePath>() {
        @Override public RidePath createFromParcel(Parcel in) { return new RidePath(in); }
        @Override public RidePath[] newArray(int size) { return new RidePath[size]; }
    };
}
