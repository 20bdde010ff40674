// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// the input tips, run over the stand-in's place data (core.PlaceBook): the places the typed text
// names (best named first; among equals the nearest to the query's location first), none outside
// the query's city when it limits the city, answered with code 1000 on the main thread.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceBook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) { this.listener = listener; }

    public void requestInputtipsAsyn() {
        final InputtipsQuery q = query;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetInputtips(tips(q), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private static List<Tip> tips(InputtipsQuery q) {
        final String keyword = q.getKeyword() == null ? "" : q.getKeyword().trim();
        List<PlaceBook.Place> places = new ArrayList<>();
        if (!keyword.isEmpty() && (!q.getCityLimit() || PlaceBook.inCity(q.getCity()))) {
            places.addAll(PlaceBook.named(keyword));
        }
        final LatLonPoint here = q.getLocation();
        if (here != null) {
            Collections.sort(places, (a, b) -> a.rank(keyword) != b.rank(keyword)
                    ? a.rank(keyword) - b.rank(keyword) : a.distanceFrom(here) - b.distanceFrom(here));
        }
        List<Tip> tips = new ArrayList<>();
        for (PlaceBook.Place place : places) {
            Tip tip = new Tip();
            tip.setID(place.id);
            tip.setName(place.title());
            tip.setDistrict(PlaceBook.city);
            tip.setAdcode(PlaceBook.adCode);
            tip.setAddress(place.address);
            tip.setTypeCode(place.typeCode);
            tip.setPostion(place.point);
            tips.add(tip);
        }
        return tips;
    }
}
