// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// the metro network the route search plans over, read from the shared place data
// amap/places.json (the lines with their stations in running order, the stations' and exits'
// coordinates). It finds the quickest rides between stations, changing lines where two lines share
// a station.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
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
        try (InputStream in = MetroNetwork.class.getClassLoader().getResourceAsStream("amap/places.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            JSONObject data = new JSONObject(bytes.toString("UTF-8"));
            JSONArray places = data.getJSONArray("places");
            for (int i = 0; i < places.length(); i++) {
                JSONObject place = places.getJSONObject(i);
                String name = place.getString("name");
                LatLonPoint point = new LatLonPoint(place.getDouble("lat"), place.getDouble("lon"));
                String typeCode = place.optString("typeCode");
                if ("150500".equals(typeCode)) {
                    network.stations.put(name, point);
                } else if ("150501".equals(typeCode) && name.contains("(地铁站)")) {
                    String station = name.substring(0, name.indexOf("(地铁站)"));
                    String exit = name.substring(name.indexOf("(地铁站)") + "(地铁站)".length());
                    if (!network.exits.containsKey(station)) {
                        network.exits.put(station, new LinkedHashMap<>());
                    }
                    network.exits.get(station).put(exit, point);
                }
            }
            JSONArray lines = data.getJSONArray("lines");
            for (int i = 0; i < lines.length(); i++) {
                JSONObject line = lines.getJSONObject(i);
                JSONArray names = line.getJSONArray("stations");
                List<String> stations = new ArrayList<>();
                for (int j = 0; j < names.length(); j++) {
                    // a station the places don't place can't be ridden to
                    if (network.stations.containsKey(names.getString(j))) {
                        stations.add(names.getString(j));
                    }
                }
                network.lines.add(new Line(line.getString("name"), stations));
            }
        } catch (Exception e) {
            throw new IllegalStateException("amap/places.json can't be read", e);
        }
        return network;
    }

    /** Great-circle distance in metres. */
    static float distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (float) (2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(h))));
    }

    /** The names of the count stations nearest the point, nearest first. */
    List<String> nearest(LatLonPoint point, int count) {
        List<String> names = new ArrayList<>(stations.keySet());
        names.sort((a, b) -> Float.compare(distance(point, stations.get(a)), distance(point, stations.get(b))));
        return names.subList(0, Math.min(count, names.size()));
    }

    /** The exit of the station nearest the point, or null when the data has none. */
    String nearestExit(String station, LatLonPoint point) {
        Map<String, LatLonPoint> doors = exits.get(station);
        String best = null;
        if (doors != null) {
            for (Map.Entry<String, LatLonPoint> door : doors.entrySet()) {
                if (best == null || distance(point, door.getValue()) < distance(point, doors.get(best))) {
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
            metres += distance(stations.get(leg.line.stations.get(i)), stations.get(leg.line.stations.get(i + step)));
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
                    long seconds = rideSeconds(distance(stations.get(name), stations.get(line.stations.get(next))), 1);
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
