// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// route planning over the metro network of the shared place data (MetroNetwork). A bus (public
// transport) query walks from the start to one of the stations near it, rides the metro lines,
// changing where two lines share a station, from there to one of the stations near the end, and
// walks on to the end: one path for each different ride that beats walking, quickest first, with
// the metro fare. A walk or ride query goes the straight line. Each answer comes on the main
// thread with code 1000. OnRouteSearchListener extends the tree's RouteSearchListener.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceBook;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RouteSearch {

    public static final int BusDefault = 0;
    public static final int WalkDefault = 0;
    public static final int RidingDefault = 0;
    public static final int DrivingDefault = 0;

    public interface OnRouteSearchListener extends RouteSearchListener {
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

    /** Metres a second on foot and by bike. */
    private static final double WALK_SPEED = 1.2;
    private static final double RIDE_SPEED = 4;
    /** How many stations near each end a bus query tries, and how many paths it gives at most. */
    private static final int NEAR_STATIONS = 3;
    private static final int MAX_PATHS = 5;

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
                    result.setPaths(busPaths(MetroNetwork.get(), query.getFromAndTo().getFrom(), query.getFromAndTo().getTo()));
                    listener.onBusRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    WalkRouteResult result = ends(new WalkRouteResult(), query);
                    WalkPath path = new WalkPath();
                    straight(path, path.getSteps(), new WalkStep(), query.getFromAndTo(), WALK_SPEED);
                    result.getPaths().add(path);
                    listener.onWalkRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public void calculateRideRouteAsyn(final RideRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    RideRouteResult result = ends(new RideRouteResult(), query);
                    RidePath path = new RidePath();
                    straight(path, path.getSteps(), new RideStep(), query.getFromAndTo(), RIDE_SPEED);
                    result.getPaths().add(path);
                    listener.onRideRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    /** Fills a path of one straight step between the two ends at the given speed. */
    private static <S extends WalkStep> void straight(Path path, List<S> steps, S step, FromAndTo ends, double speed) {
        float metres = Math.round(PlaceBook.distance(ends.getFrom(), ends.getTo()));
        long seconds = Math.round(metres / speed);
        step.setDistance(metres);
        step.setDuration(seconds);
        step.setInstruction("向目的地行进" + Math.round(metres) + "米");
        step.setPolyline(new ArrayList<>(Arrays.asList(ends.getFrom(), ends.getTo())));
        steps.add(step);
        path.setDistance(metres);
        path.setDuration(seconds);
    }

    /**
     * The metro paths between two points: for each station near the start and each near the end,
     * the quickest ride between them; one path per different ride, quickest first, and none that
     * is slower than walking the whole way.
     */
    private static List<BusPath> busPaths(MetroNetwork network, LatLonPoint from, LatLonPoint to) {
        List<BusPath> paths = new ArrayList<>();
        Set<String> rides = new HashSet<>();
        long walkAll = Math.round(PlaceBook.distance(from, to) / WALK_SPEED);
        for (String board : network.nearest(from, NEAR_STATIONS)) {
            for (String alight : network.nearest(to, NEAR_STATIONS)) {
                List<MetroNetwork.Leg> legs = network.quickest(board, alight);
                StringBuilder ride = new StringBuilder();
                for (MetroNetwork.Leg leg : legs) {
                    ride.append(leg.line.name).append(leg.from).append('-').append(leg.to).append(';');
                }
                if (!legs.isEmpty() && rides.add(ride.toString())) {
                    BusPath path = busPath(network, from, to, legs);
                    if (path.getDuration() < walkAll) {
                        paths.add(path);
                    }
                }
            }
        }
        Collections.sort(paths, (a, b) -> Long.compare(a.getDuration(), b.getDuration()));
        return new ArrayList<>(paths.subList(0, Math.min(MAX_PATHS, paths.size())));
    }

    /** A walk to the first station, one step per line ridden, and a walk on from the last one. */
    private static BusPath busPath(MetroNetwork network, LatLonPoint from, LatLonPoint to, List<MetroNetwork.Leg> legs) {
        BusPath path = new BusPath();
        float walked = 0;
        float ridden = 0;
        long seconds = 0;
        for (int i = 0; i < legs.size(); i++) {
            MetroNetwork.Leg leg = legs.get(i);
            BusStep step = new BusStep();
            RouteBusLineItem line = lineItem(network, leg);
            if (i == 0) {
                step.setWalk(walk(from, line.getDepartureBusStation().getLatLonPoint()));
                step.setEntrance(doorway(network, line.getDepartureBusStation(), from));
                walked += step.getWalk().getDistance();
                seconds += step.getWalk().getDuration();
            } else {
                seconds += MetroNetwork.TRANSFER_SECONDS;
            }
            if (i == legs.size() - 1) {
                step.setExit(doorway(network, line.getArrivalBusStation(), to));
            }
            step.getBusLines().add(line);
            ridden += line.getDistance();
            seconds += Math.round(line.getDuration());
            path.getSteps().add(step);
        }
        BusStep last = new BusStep();
        LatLonPoint alight = path.getSteps().get(legs.size() - 1).getBusLine().getArrivalBusStation().getLatLonPoint();
        last.setWalk(walk(alight, to));
        walked += last.getWalk().getDistance();
        seconds += last.getWalk().getDuration();
        path.getSteps().add(last);
        path.setWalkDistance(walked);
        path.setBusDistance(ridden);
        path.setDistance(walked + ridden);
        path.setDuration(seconds);
        path.setCost(fare(ridden));
        return path;
    }

    /**
     * The metro fare of a ride: 3 yuan up to 6 km, 4 yuan up to 16 km, then 1 yuan more for each
     * further 10 km or part of it.
     */
    private static float fare(float metres) {
        if (metres <= 6000) {
            return 3;
        }
        return 4 + (float) Math.max(0, Math.ceil((metres - 16000) / 10000));
    }

    /** The metro line item of a leg, named "地铁1号线(莘庄-富锦路)" after the way it runs. */
    private static RouteBusLineItem lineItem(MetroNetwork network, MetroNetwork.Leg leg) {
        List<String> stations = leg.line.stations;
        String first = leg.to > leg.from ? stations.get(0) : stations.get(stations.size() - 1);
        String terminal = leg.to > leg.from ? stations.get(stations.size() - 1) : stations.get(0);
        RouteBusLineItem item = new RouteBusLineItem();
        item.setBusLineName("地铁" + leg.line.name + "(" + first + "-" + terminal + ")");
        item.setBusLineType("地铁线路");
        int step = leg.to > leg.from ? 1 : -1;
        for (int i = leg.from; i != leg.to + step; i += step) {
            BusStationItem station = new BusStationItem();
            station.setBusStationName(stations.get(i));
            station.setLatLonPoint(network.stations.get(stations.get(i)));
            item.getPolyline().add(station.getLatLonPoint());
            if (i == leg.from) {
                item.setDepartureBusStation(station);
            } else if (i == leg.to) {
                item.setArrivalBusStation(station);
            } else {
                item.getPassStations().add(station);
            }
        }
        float metres = Math.round(network.rideDistance(leg));
        item.setDistance(metres);
        item.setDuration(MetroNetwork.rideSeconds(metres, Math.abs(leg.to - leg.from)));
        return item;
    }

    /** The station's exit nearest the point, when the data has one. */
    private static Doorway doorway(MetroNetwork network, BusStationItem station, LatLonPoint point) {
        String exit = network.nearestExit(station.getBusStationName(), point);
        if (exit == null) {
            return null;
        }
        Doorway doorway = new Doorway();
        doorway.setName(exit);
        doorway.setLatLonPoint(network.exits.get(station.getBusStationName()).get(exit));
        return doorway;
    }

    /** A straight walk between two points. */
    private static RouteBusWalkItem walk(LatLonPoint from, LatLonPoint to) {
        RouteBusWalkItem walk = new RouteBusWalkItem();
        walk.setOrigin(from);
        walk.setDestination(to);
        straight(walk, walk.getSteps(), new WalkStep(), new FromAndTo(from, to), WALK_SPEED);
        return walk;
    }
}
