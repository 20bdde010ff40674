/*
 * Drives the station search screen: it loads saved collections, shows the current location as a
 * selectable tip, fetches place suggestions for typed keywords, and keeps a search history in
 * shared preferences. History is one string of "name-longitude,latitude;" entries under
 * historyKey. loadHistory reads it, parses it into label tags and seeds historyBuffer;
 * addToHistory appends to that buffer and writes the whole buffer back. Most methods call
 * view.context() without a null check, so they expect an attached view.
 */
package com.app.shanghai.metro.ui.search;

import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.app.shanghai.library.widget.tag.LabelTag;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.output.getCollectionListRes;
import com.app.shanghai.metro.service.LocationHelper;
import com.app.shanghai.metro.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

public class StationSearchPresenter extends SearchContract.SearchPresenter {
    private final String historyKey = "history_search";
    /**
     * Mirrors the stored history string, so addToHistory appends to what loadHistory read; it is
     * created only in loadHistory.
     */
    private StringBuffer historyBuffer;
    private MetroRepository repository;
    private SharedPrefUtils prefUtils;

    StationSearchPresenter(MetroRepository repository) {
        this.repository = repository;
        prefUtils = SharedPrefUtils.getSpInstance();
    }

    @Override
    void loadCollections() {
        repository.loadCollections(new BaseObserver<getCollectionListRes>(view) {
            @Override
            protected void onSuccess(getCollectionListRes res) {
                handleCollections(res);
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                // Unlike RouteSearchPresenter, a failed request is passed to the view as an error
                // message.
                if (view != null) {
                    view.onError(errMsg);
                }
            }

            protected void handleCollections(getCollectionListRes res) {
                if (view != null) {
                    if (TextUtils.equals("9999", res.errCode)) {
                        view.showCollects(res.stationCollectList);
                    }
                }
            }
        });
    }

    /**
     * Reports the fix as a Tip, so the view can treat the current location like a chosen
     * suggestion.
     */
    @Override
    void requestLocation() {
        new LocationHelper().requestLocation(view.context(), aMapLocation -> {
            // A failed fix arrives as null (LocationHelper); it leaves the view as it is.
            if (aMapLocation == null) {
                return;
            }
            LatLonPoint position = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            Tip tip = new Tip();
            tip.setPostion(position);
            tip.setName(aMapLocation.getPoiName());
            tip.setAddress(aMapLocation.getAddress());
            view.showSelectedTip(tip);
        });
    }

    @Override
    void loadHistory() {
        historyBuffer = new StringBuffer();
        ArrayList<LabelTag> tags = new ArrayList<>();
        prefUtils = SharedPrefUtils.getSpInstance();
        String history = prefUtils.getProp(view.context(), historyKey);
        // A null or empty value skips showHistoryTags entirely, so the view keeps whatever tags it
        // already had.
        if (!TextUtils.isEmpty(history)) {
            historyBuffer.append(history);
            // Example: "A-121.4,31.2;B-121.5,31.3;" splits into two entries because Java drops the
            // trailing empty piece. That gives tags ("0","A","121.4,31.2") and
            // ("1","B","121.5,31.3"). Tag ids are positions in the split array, so a skipped empty
            // entry leaves a gap in the numbering.
            String[] hisArr = history.split(";");
            for (int i = 0; i < hisArr.length; i++) {
                if (!TextUtils.isEmpty(hisArr[i])) {
                    String[] tagStr = hisArr[i].split("-");
                    // Only the first two '-'-separated pieces are used, and an entry without '-'
                    // is skipped.
                    if (tagStr != null && tagStr.length > 1) {
                        tags.add(new LabelTag(String.valueOf(i), tagStr[0], tagStr[1]));
                    }
                }
            }
            view.showHistoryTags(tags);
        }

    }

    @Override
    void searchByKeyword(String keyword) {
        // City limiting is off, so suggestions may fall outside the two listed cities. The
        // one-element array lets the location lambda store a point that setLocation then reads.
        InputtipsQuery inputquery = new InputtipsQuery(keyword, "上海市|昆山市");
        inputquery.setCityLimit(false);
        LatLonPoint[] centerPoint = new LatLonPoint[1];
        new LocationHelper().requestLocation(view.context(), aMapLocation -> {
            // A failed fix arrives as null (LocationHelper); it leaves the view as it is.
            if (aMapLocation == null) {
                return;
            }
            centerPoint[0] = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        });
        inputquery.setLocation(centerPoint[0]);
        Inputtips inputTips = new Inputtips(view.context(), inputquery);
        inputTips.setInputtipsListener((tipList, rCode) -> {
            // Any other result code leaves the current suggestions untouched, while a successful
            // empty result asks the view to clear them.
            if (rCode == 1000) {// 正确返回
                if (tipList != null && tipList.size() != 0) {
                    view.showSearchTips(tipList);
                } else {
                    view.clearTips();
                }
            }
        });
        inputTips.requestInputtipsAsyn();
    }

    @Override
    void addToHistory(Tip tip) {
        // The entry matches what loadHistory parses, e.g. name "A" at longitude 121.4 and latitude
        // 31.2 becomes "A-121.4,31.2;".
        String history = tip.getName() + "-" + tip.getPoint().getLongitude()
                + "," + tip.getPoint().getLatitude();
        // Nothing checks for duplicates, so choosing the same tip twice stores it twice.
        historyBuffer.append(history).append(";");
        prefUtils.putProp(view.context(), historyKey, historyBuffer.toString());
    }

    @Override
    void clearHistory() {
        // Stores an empty string rather than removing the key, which loadHistory treats as no
        // history.
        prefUtils.putProp(view.context(), historyKey, "");
        view.showHistoryTags(new ArrayList<>());
    }


}
