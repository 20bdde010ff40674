// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// a drive step.
package com.amap.api.services.route;

import android.os.Parcel;

public class DriveStep extends WalkStep {

    public DriveStep() {
    }

    public DriveStep(Parcel in) {
        super(in);
    }

    public static final Creator<DriveStep> CREATOR = new Creator<DriveStep>() {
        @Override public DriveStep createFromParcel(Parcel in) { return new DriveStep(in); }
        @Override public DriveStep[] newArray(int size) { return new DriveStep[size]; }
    };
}
