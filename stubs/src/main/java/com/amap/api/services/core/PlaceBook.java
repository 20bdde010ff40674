// Stand-in for the AMap search server (com.amap.api.services, not served; its server can't be had):
// the places the search stand-ins (place search, input tips, geocoding) search over, read once from
// the classpath resource amap/places.json (metro stations of Shanghai with their lines, station
// exits, a few sights and malls; the lines the route stand-in rides), and the rules they share: a keyword matches a place whose name or
// address holds it, or a longer query that holds the place's name ("人民广场地铁站"); a type code
// XX0000 takes its whole category, any other code only itself; a city given as "|"-separated names
// or codes holds the places of the file's city. A metro station (type 150500) is titled
// "<name>(地铁站)", as the search service titles it.
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlaceBook {
    public static final String STATION = "150500";

    public static final class Place {
        public final String id;
        public final String name;
        public final String typeCode;
        public final String address;
        public final LatLonPoint point;

        Place(String id, JSONObject json) throws JSONException {
            this.id = id;
            name = json.getString("name");
            typeCode = json.getString("typeCode");
            address = json.getString("address");
            point = new LatLonPoint(json.getDouble("lat"), json.getDouble("lon"));
        }

        public String title() {
            return STATION.equals(typeCode) ? name + "(地铁站)" : name;
        }

        /** How well the keyword names this place: 0 best, -1 not at all. */
        public int rank(String keyword) {
            if (keyword == null || keyword.isEmpty()) return 3;
            if (name.equals(keyword) || title().equals(keyword)) return 0;
            if (name.contains(keyword)) return 1;
            if (keyword.contains(name)) return 2;
            if (address.contains(keyword)) return 3;
            return -1;
        }

        public boolean ofType(String codes) {
            if (codes == null || codes.isEmpty()) return true;
            for (String code : codes.split("\\|")) {
                code = code.trim();
                if (code.endsWith("0000") && code.length() == 6 ? typeCode.startsWith(code.substring(0, 2)) : typeCode.equals(code)) {
                    return true;
                }
            }
            return false;
        }

        /** Metres from the given point along the earth's surface. */
        public int distanceFrom(LatLonPoint from) {
            return Math.round(distance(from, point));
        }

        public PoiItem toPoiItem() {
            PoiItem item = new PoiItem(id, point, title(), address);
            item.setTypeCode(typeCode);
            return item;
        }
    }

    public static String city;
    public static String cityCode;
    public static String adCode;
    private static List<Place> places;
    private static Map<String, List<String>> lines;

    private PlaceBook() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            try (InputStream in = PlaceBook.class.getClassLoader().getResourceAsStream("amap/places.json")) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                JSONObject json = new JSONObject(bytes.toString("UTF-8"));
                city = json.getString("city");
                cityCode = json.getString("cityCode");
                adCode = json.getString("adCode");
                JSONArray list = json.getJSONArray("places");
                List<Place> read = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    read.add(new Place("B0" + (1000 + i), list.getJSONObject(i)));
                }
                places = Collections.unmodifiableList(read);
                JSONArray lineList = json.getJSONArray("lines");
                lines = new LinkedHashMap<>();
                for (int i = 0; i < lineList.length(); i++) {
                    JSONArray names = lineList.getJSONObject(i).getJSONArray("stations");
                    List<String> stations = new ArrayList<>();
                    for (int j = 0; j < names.length(); j++) stations.add(names.getString(j));
                    lines.put(lineList.getJSONObject(i).getString("name"), stations);
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("amap/places.json", e);
            }
        }
        return places;
    }

    /** The metro lines by name, each with its station names in running order. */
    public static Map<String, List<String>> lines() {
        all();
        return lines;
    }

    /** Great-circle distance in metres. */
    public static float distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (float) (2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(h))));
    }

    /** Whether the given city (names or codes, "|"-separated; empty for any) holds the places. */
    public static boolean inCity(String cities) {
        all();
        if (cities == null || cities.trim().isEmpty()) return true;
        for (String c : cities.split("\\|")) {
            c = c.trim();
            if (!c.isEmpty() && (c.equals(cityCode) || c.equals(adCode) || city.startsWith(c))) return true;
        }
        return false;
    }

    /** The places the keyword names, best named first (places equally named keep the file's order). */
    public static List<Place> named(final String keyword) {
        List<Place> found = new ArrayList<>();
        for (Place place : all()) {
            if (place.rank(keyword) >= 0) found.add(place);
        }
        Collections.sort(found, (a, b) -> a.rank(keyword) - b.rank(keyword));
        return found;
    }
}
