// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// a drive path.
package com.amap.api.services.route;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class DrivePath extends Path {
    private List<DriveStep> steps = new ArrayList<>();

    public DrivePath() {
    }

    public DrivePath(Parcel in) {
        super(in);
        steps = in.createTypedArrayList(DriveStep.CREATOR);
    }

    public List<DriveStep> getSteps() { return steps; }
    public void setSteps(List<DriveStep> steps) { this.steps = steps; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(steps);
    }

    public static final Creator<DrivePath> CREATOR = new Creator<DrivePath>() {
        @Override public DrivePath createFromParcel(Parcel in) { return new DrivePath(in); }
        @Override public DrivePath[] newArray(int size) { return new DrivePath[size]; }
    };
}
