// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// the place search, run over the stand-in's place data (core.PlaceBook): a keyword search takes the
// places the keyword names, of the query's type codes (and in its city when the query limits it);
// with a SearchBound it keeps the places within the radius of the centre, each with its distance,
// nearest first when asked. It answers one page (page size and number; page 0 or 1 is the first)
// with the page count and code 1000, on the main thread, as the service does.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceBook;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 0;
        private boolean cityLimit;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() { return query; }
        public String getCategory() { return category; }
        public String getCity() { return city; }
        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
        public int getPageSize() { return pageSize; }
        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
        public int getPageNum() { return pageNum; }
        public void setCityLimit(boolean cityLimit) { this.cityLimit = cityLimit; }
        public boolean getCityLimit() { return cityLimit; }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this(center, radiusInMeters, true);
        }

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }

        public boolean isDistanceSort() { return distanceSort; }

        public LatLonPoint getCenter() { return center; }
        public int getRange() { return radius; }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }
    public void setBound(SearchBound bound) { this.bound = bound; }

    public void searchPOIAsyn() {
        final Query q = query;
        final SearchBound b = bound;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(search(q, b), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    static PoiResult search(Query q, SearchBound b) {
        List<PlaceBook.Place> places = q.getCityLimit() && !PlaceBook.inCity(q.getCity())
                ? new ArrayList<PlaceBook.Place>() : PlaceBook.named(q.getQueryString());
        ArrayList<PoiItem> found = new ArrayList<>();
        for (PlaceBook.Place place : places) {
            if (!place.ofType(q.getCategory())) continue;
            PoiItem item = place.toPoiItem();
            if (b != null) {
                item.setDistance(place.distanceFrom(b.getCenter()));
                if (item.getDistance() > b.getRange()) continue;
            }
            found.add(item);
        }
        if (b != null && b.isDistanceSort()) {
            Collections.sort(found, (x, y) -> x.getDistance() - y.getDistance());
        }
        int size = Math.max(1, q.getPageSize());
        int from = Math.max(0, q.getPageNum() - 1) * size;
        ArrayList<PoiItem> page = new ArrayList<>(found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())));
        return new PoiResult(q, page, (found.size() + size - 1) / size);
    }
}
