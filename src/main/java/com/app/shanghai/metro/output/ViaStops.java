/*
 * Parcelable holder for one string, viaName, so it can pass between Android components in a Bundle
 * or Intent; writeToParcel and the Parcel constructor used by CREATOR must write and read fields
 * in the same order.
 */
package com.app.shanghai.metro.output;

import android.os.Parcel;
import android.os.Parcelable;

public class ViaStops implements Parcelable {

    public String viaName;

    public ViaStops() {
    }

    protected ViaStops(Parcel in) {
        viaName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(viaName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ViaStops> CREATOR = new Creator<ViaStops>() {
        @Override
        public ViaStops createFromParcel(Parcel in) {
            return new ViaStops(in);
        }

        @Override
        public ViaStops[] newArray(int size) {
            return new ViaStops[size];
        }
    };
}
