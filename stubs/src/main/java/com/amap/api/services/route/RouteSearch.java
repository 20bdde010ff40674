// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// route planning. With no server it answers each query with a route holding no paths and the
// network error code, on the main thread. OnRouteSearchListener is the tree's listener type aa.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class RouteSearch {

    public static final int BusDefault = 0;
    public static final int WalkDefault = 0;
    public static final int RidingDefault = 0;
    public static final int DrivingDefault = 0;

    public interface OnRouteSearchListener extends aa {
    }

    public static class FromAndTo implements Parcelable {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public FromAndTo(Parcel in) {
            this(in.<LatLonPoint>readParcelable(LatLonPoint.class.getClassLoader()),
                    in.<LatLonPoint>readParcelable(LatLonPoint.class.getClassLoader()));
        }

        public LatLonPoint getFrom() { return from; }
        public LatLonPoint getTo() { return to; }

        @Override public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(from, flags);
            dest.writeParcelable(to, flags);
        }

        public static final Creator<FromAndTo> CREATOR = new Creator<FromAndTo>() {
            @Override public FromAndTo createFromParcel(Parcel in) { return new FromAndTo(in); }
            @Override public FromAndTo[] newArray(int size) { return new FromAndTo[size]; }
        };
    }

    /** A query: the two ends and a mode. */
    static class Query implements Parcelable {
        private final FromAndTo fromAndTo;
        private final int mode;

        Query(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        Query(Parcel in) {
            this(in.<FromAndTo>readParcelable(FromAndTo.class.getClassLoader()), in.readInt());
        }

        public FromAndTo getFromAndTo() { return fromAndTo; }
        public int getMode() { return mode; }

        @Override public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(fromAndTo, flags);
            dest.writeInt(mode);
        }
    }

    public static class BusRouteQuery extends Query {
        private final String city;
        private final int nightFlag;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            super(fromAndTo, mode);
            this.city = city;
            this.nightFlag = nightFlag;
        }

        public BusRouteQuery(Parcel in) {
            super(in);
            city = in.readString();
            nightFlag = in.readInt();
        }

        public String getCity() { return city; }
        public int getNightFlag() { return nightFlag; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(city);
            dest.writeInt(nightFlag);
        }

        public static final Creator<BusRouteQuery> CREATOR = new Creator<BusRouteQuery>() {
            @Override public BusRouteQuery createFromParcel(Parcel in) { return new BusRouteQuery(in); }
            @Override public BusRouteQuery[] newArray(int size) { return new BusRouteQuery[size]; }
        };
    }

    public static class WalkRouteQuery extends Query {
        public WalkRouteQuery(FromAndTo fromAndTo) { super(fromAndTo, WalkDefault); }
        public WalkRouteQuery(FromAndTo fromAndTo, int mode) { super(fromAndTo, mode); }
        public WalkRouteQuery(Parcel in) { super(in); }
    }

    public static class RideRouteQuery extends Query {
        public RideRouteQuery(FromAndTo fromAndTo) { super(fromAndTo, RidingDefault); }
        public RideRouteQuery(FromAndTo fromAndTo, int mode) { super(fromAndTo, mode); }
        public RideRouteQuery(Parcel in) { super(in); }
    }

    public static class DriveRouteQuery extends Query {
        public DriveRouteQuery(FromAndTo fromAndTo, int mode) { super(fromAndTo, mode); }
        public DriveRouteQuery(Parcel in) { super(in); }
    }

    public static class TruckRouteQuery extends Query {
        public TruckRouteQuery(FromAndTo fromAndTo, int mode) { super(fromAndTo, mode); }
        public TruckRouteQuery(Parcel in) { super(in); }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    private static <R extends RouteResult> R ends(R result, Query query) {
        result.setStartPos(query.getFromAndTo().getFrom());
        result.setTargetPos(query.getFromAndTo().getTo());
        return result;
    }

    public void calculateBusRouteAsyn(final BusRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    BusRouteResult result = ends(new BusRouteResult(), query);
                    result.setBusQuery(query);
                    listener.onBusRouteSearched(result, AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
                }
            }
        });
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onWalkRouteSearched(ends(new WalkRouteResult(), query), AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
                }
            }
        });
    }

    public void calculateRideRouteAsyn(final RideRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRideRouteSearched(ends(new RideRouteResult(), query), AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
                }
            }
        });
    }
}
