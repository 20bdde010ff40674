/*
 * Route planning request that Android can pass between components as a Parcelable. Its fields come
 * from one of two constructors or are restored from a Parcel. writeToParcel and the Parcel
 * constructor must handle the seven strings in the same order, or values land in the wrong fields.
 */
package com.app.shanghai.metro.input;

import android.os.Parcel;
import android.os.Parcelable;

public class RoutePlaningReq implements Parcelable {
    /**
     * Both constructors take originName before origin, even though they assign origin first.
     * Callers must follow the parameter order, not the field order.
     */
    public RoutePlaningReq(String originName, String origin, String destinationName, String destination, String strategy, String tripTime, String fromFlag) {
        this.origin = origin;
        this.originName = originName;
        this.destinationName = destinationName;
        this.destination = destination;
        this.strategy = strategy;
        this.tripTime = tripTime;
        this.fromFlag = fromFlag;
    }

    /**
     * Leaves strategy, tripTime and fromFlag null.
     */
    public RoutePlaningReq(String originName, String origin, String destinationName, String destination) {
        this.origin = origin;
        this.originName = originName;
        this.destinationName = destinationName;
        this.destination = destination;
    }

    /**
     * 起点
     */
    public String origin;
    /**
     * 终点
     */
    public String destination;
    /**
     * 策略标识
     */
    public String strategy;

    /**
     * 行程时间
     */
    public String tripTime;
    public String fromFlag;
    /**
     * 起点名称
     */
    public String originName;
    /**
     * 终点名称
     */
    public String destinationName;

    /**
     * Read order must stay identical to writeToParcel. A new field has to be added at the same
     * position in both methods.
     */
    protected RoutePlaningReq(Parcel in) {
        origin = in.readString();
        destination = in.readString();
        strategy = in.readString();
        tripTime = in.readString();
        originName = in.readString();
        destinationName = in.readString();
        fromFlag = in.readString();
    }

    /**
     * Android uses this to rebuild instances. newArray only allocates, leaving every slot null.
     */
    public static final Creator<RoutePlaningReq> CREATOR = new Creator<RoutePlaningReq>() {
        @Override
        public RoutePlaningReq createFromParcel(Parcel in) {
            return new RoutePlaningReq(in);
        }

        @Override
        public RoutePlaningReq[] newArray(int size) {
            return new RoutePlaningReq[size];
        }
    };


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so fields left unset by the four-argument constructor come
        // back as null.
        dest.writeString(origin);
        dest.writeString(destination);
        dest.writeString(strategy);
        dest.writeString(tripTime);
        dest.writeString(originName);
        dest.writeString(destinationName);
        dest.writeString(fromFlag);
    }
}
