/*
 * Route planning result with a count, distance, taxi cost and transit list, made Parcelable to
 * pass between Android components. writeToParcel and the Parcel constructor handle the same four
 * fields in the same order, and the platform rebuilds instances through CREATOR.
 */
package com.app.shanghai.metro.output;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.ArrayList;

public class RoutePlaningRes extends BaseResponse implements Parcelable {
    public String count;
    public String distance;
    public String taxiCost;
    public ArrayList<Transit> transitList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.count);
        dest.writeString(this.distance);
        dest.writeString(this.taxiCost);
        // A null list is written as length -1 and comes back as null from createTypedArrayList,
        // not as an empty list.
        dest.writeTypedList(this.transitList);
    }

    public RoutePlaningRes() {
    }

    protected RoutePlaningRes(Parcel in) {
        this.count = in.readString();
        this.distance = in.readString();
        this.taxiCost = in.readString();
        // Must mirror the writeTypedList call; each element is rebuilt with Transit.CREATOR.
        this.transitList = in.createTypedArrayList(Transit.CREATOR);
    }

    /**
     * The platform looks up this public static CREATOR field by name when unparcelling.
     */
    public static final Parcelable.Creator<RoutePlaningRes> CREATOR = new Parcelable.Creator<RoutePlaningRes>() {
        @Override
        public RoutePlaningRes createFromParcel(Parcel source) {
            return new RoutePlaningRes(source);
        }

        @Override
        public RoutePlaningRes[] newArray(int size) {
            return new RoutePlaningRes[size];
        }
    };

    @Override
    public String toString() {
        return "RoutePlaningRes{" +
                "count='" + count + '\'' +
                ", distance='" + distance + '\'' +
                ", taxiCost='" + taxiCost + '\'' +
                ", transitList=" + transitList +
                '}';
    }
}
