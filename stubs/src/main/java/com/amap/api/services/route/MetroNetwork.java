// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// the metro network the route search plans over, built from the shared place data of
// core.PlaceBook (the lines with their stations in running order, the stations' and exits'
// coordinates). It finds the quickest rides between stations, changing lines where two lines share
// a station.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceBook;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

final class MetroNetwork {
    /** Metres a second between stations, and seconds at each station passed. */
    static final double METRO_SPEED = 10;
    static final int DWELL_SECONDS = 30;
    /** Seconds to change lines inside a station. */
    static final int TRANSFER_SECONDS = 240;

    /** One line as it runs: its name and its stations in order. */
    static final class Line {
        final String name;
        final List<String> stations;

        Line(String name, List<String> stations) {
            this.name = name;
            this.stations = stations;
        }
    }

    /** A ride on one line from one station index to another. */
    static final class Leg {
        final Line line;
        final int from;
        final int to;

        Leg(Line line, int from, int to) {
            this.line = line;
            this.from = from;
            this.to = to;
        }
    }

    private static MetroNetwork loaded;

    final List<Line> lines = new ArrayList<>();
    final Map<String, LatLonPoint> stations = new LinkedHashMap<>();
    /** The exits of each station by name, e.g. "1号口". */
    final Map<String, Map<String, LatLonPoint>> exits = new HashMap<>();

    static synchronized MetroNetwork get() {
        if (loaded == null) {
            loaded = read();
        }
        return loaded;
    }

    private static MetroNetwork read() {
        MetroNetwork network = new MetroNetwork();
        for (PlaceBook.Place place : PlaceBook.all()) {
            if (PlaceBook.STATION.equals(place.typeCode)) {
                network.stations.put(place.name, place.point);
            } else if ("150501".equals(place.typeCode) && place.name.contains("(地铁站)")) {
                String station = place.name.substring(0, place.name.indexOf("(地铁站)"));
                String exit = place.name.substring(place.name.indexOf("(地铁站)") + "(地铁站)".length());
                if (!network.exits.containsKey(station)) {
                    network.exits.put(station, new LinkedHashMap<>());
                }
                network.exits.get(station).put(exit, place.point);
            }
        }
        for (Map.Entry<String, List<String>> line : PlaceBook.lines().entrySet()) {
            List<String> stations = new ArrayList<>();
            for (String name : line.getValue()) {
                // a station the places don't place can't be ridden to
                if (network.stations.containsKey(name)) {
                    stations.add(name);
                }
            }
            network.lines.add(new Line(line.getKey(), stations));
        }
        return network;
    }

    /** The names of the count stations nearest the point, nearest first. */
    List<String> nearest(LatLonPoint point, int count) {
        List<String> names = new ArrayList<>(stations.keySet());
        names.sort((a, b) -> Float.compare(PlaceBook.distance(point, stations.get(a)), PlaceBook.distance(point, stations.get(b))));
        return names.subList(0, Math.min(count, names.size()));
    }

    /** The exit of the station nearest the point, or null when the data has none. */
    String nearestExit(String station, LatLonPoint point) {
        Map<String, LatLonPoint> doors = exits.get(station);
        String best = null;
        if (doors != null) {
            for (Map.Entry<String, LatLonPoint> door : doors.entrySet()) {
                if (best == null || PlaceBook.distance(point, door.getValue()) < PlaceBook.distance(point, doors.get(best))) {
                    best = door.getKey();
                }
            }
        }
        return best;
    }

    /** Metres along the line from one station index to another. */
    float rideDistance(Leg leg) {
        float metres = 0;
        int step = leg.to > leg.from ? 1 : -1;
        for (int i = leg.from; i != leg.to; i += step) {
            metres += PlaceBook.distance(stations.get(leg.line.stations.get(i)), stations.get(leg.line.stations.get(i + step)));
        }
        return metres;
    }

    /** Seconds a leg takes: the run at metro speed and a stop at each station passed. */
    static long rideSeconds(float metres, int stationsPassed) {
        return Math.round(metres / METRO_SPEED) + (long) DWELL_SECONDS * stationsPassed;
    }

    /**
     * The quickest rides from one station to another (Dijkstra over (line, station) nodes: a hop to
     * the next station of the line, or a change to another line at the same station), as legs; an
     * empty list when the two are the same or not joined.
     */
    List<Leg> quickest(String from, String to) {
        if (from.equals(to)) {
            return new ArrayList<>();
        }
        int[] offset = new int[lines.size() + 1];
        for (int l = 0; l < lines.size(); l++) {
            offset[l + 1] = offset[l] + lines.get(l).stations.size();
        }
        int nodes = offset[lines.size()];
        long[] cost = new long[nodes];
        int[] previous = new int[nodes];
        Arrays.fill(cost, Long.MAX_VALUE);
        Arrays.fill(previous, -1);
        PriorityQueue<long[]> queue = new PriorityQueue<>((a, b) -> Long.compare(a[0], b[0]));
        for (int l = 0; l < lines.size(); l++) {
            int at = lines.get(l).stations.indexOf(from);
            if (at >= 0) {
                cost[offset[l] + at] = 0;
                queue.add(new long[]{0, offset[l] + at});
            }
        }
        int end = -1;
        while (!queue.isEmpty()) {
            long[] head = queue.poll();
            int node = (int) head[1];
            if (head[0] > cost[node]) {
                continue;
            }
            int l = lineOf(offset, node);
            Line line = lines.get(l);
            int index = node - offset[l];
            String name = line.stations.get(index);
            if (name.equals(to)) {
                end = node;
                break;
            }
            for (int next : new int[]{index - 1, index + 1}) {
                if (next >= 0 && next < line.stations.size()) {
                    long seconds = rideSeconds(PlaceBook.distance(stations.get(name), stations.get(line.stations.get(next))), 1);
                    relax(queue, cost, previous, node, offset[l] + next, cost[node] + seconds);
                }
            }
            for (int other = 0; other < lines.size(); other++) {
                int at = lines.get(other).stations.indexOf(name);
                if (other != l && at >= 0) {
                    relax(queue, cost, previous, node, offset[other] + at, cost[node] + TRANSFER_SECONDS);
                }
            }
        }
        List<Leg> legs = new ArrayList<>();
        for (int node = end; node >= 0; ) {
            int l = lineOf(offset, node);
            int last = node;
            while (previous[node] >= 0 && lineOf(offset, previous[node]) == l) {
                node = previous[node];
            }
            if (node != last) {
                legs.add(0, new Leg(lines.get(l), node - offset[l], last - offset[l]));
            }
            node = previous[node];
        }
        return legs;
    }

    private static void relax(PriorityQueue<long[]> queue, long[] cost, int[] previous, int from, int to, long total) {
        if (total < cost[to]) {
            cost[to] = total;
            previous[to] = from;
            queue.add(new long[]{total, to});
        }
    }

    private static int lineOf(int[] offset, int node) {
        int l = 0;
        while (offset[l + 1] <= node) {
            l++;
        }
        return l;
    }
}
