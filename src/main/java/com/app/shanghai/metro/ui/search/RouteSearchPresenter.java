/*
 * Turns a typed or spoken search phrase into either a route-planning screen or a list of place
 * suggestions. A current position is fetched through LocationHelper and kept in searchPoint as a
 * name plus a "longitude,latitude" string. routeToCollect pairs that position with a saved home or
 * company entry to open route planning. Phrases that name neither are trimmed and sent to the map
 * provider's input-tips search, and the results go to the view. loadCollections fetches the saved
 * places and also starts the location request, so the position can be ready by the time a home or
 * company phrase arrives.
 */
package com.app.shanghai.metro.ui.search;

import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.bean.SearchPointBean;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.input.RoutePlaningReq;
import com.app.shanghai.metro.output.getCollectionListRes;
import com.app.shanghai.metro.output.stationCollect;
import com.app.shanghai.metro.service.LocationHelper;
import com.app.shanghai.metro.ui.search.item.SearchItem;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

public class RouteSearchPresenter extends SearchContract2.Presenter {
    private MetroRepository repository;
    /**
     * Last stored position of the user; null until a location callback succeeds, and read by
     * routeToCollect and getCurrentPoint.
     */
    private SearchPointBean searchPoint;

    public RouteSearchPresenter(MetroRepository repository) {
        this.repository = repository;
    }

    @Override
    void requestLocation() {
        if (view != null) {
            new LocationHelper().requestLocation(view.context(), aMapLocation -> {
                // A failed fix arrives as null (LocationHelper); it leaves the view as it is.
                if (aMapLocation == null) {
                    return;
                }
                LatLonPoint position = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // The Tip only carries the fix's position and POI name over to searchPoint; its
                // address is set but not read here.
                Tip tip = new Tip();
                tip.setPostion(position);
                tip.setName(aMapLocation.getPoiName());
                tip.setAddress(aMapLocation.getAddress());
                // Longitude comes before latitude, e.g. longitude 121.47 and latitude 31.23 give
                // "121.47,31.23".
                searchPoint = new SearchPointBean(tip.getName(), tip.getPoint().getLongitude()
                        + "," + tip.getPoint().getLatitude());
            });
        }
    }

    @Override
    SearchPointBean getCurrentPoint() {
        return searchPoint;
    }

    @Override
    void loadCollections() {
        // Location is requested before the collections are fetched so that searchPoint can be
        // filled while the list loads; neither call waits on the other's result.
        requestLocation();
        repository.loadCollections(new BaseObserver<getCollectionListRes>(view) {
            @Override
            protected void onSuccess(getCollectionListRes res) {
                handleCollections(res);
            }

            // A failed request leaves the view unchanged.
            @Override
            protected void onFailure(String errCode, String errMsg) {
            }

            protected void handleCollections(getCollectionListRes res) {
                if (view != null) {
                    // Collections are shown only when errCode equals "9999"; any other code is
                    // dropped without notice.
                    if (TextUtils.equals("9999", res.errCode)) {
                        view.showCollections(res.stationCollectList);
                    }
                }
            }
        });
    }

    @Override
    void handleSearchInput(String content, stationCollect home, stationCollect company) {
        if (view != null) {
            // The phrase is echoed to the view first, then matched in a fixed order: "回家", "公司",
            // "去", "到", else the whole text. A phrase containing both "回家" and "去" is therefore
            // handled as a home request.
            SearchItem request = new SearchItem(3, content);
            view.showSearchItem(request);
            if (content.contains("回家")) {
                // Home routing needs a logged-in user; otherwise the login screen opens and
                // neither a route nor suggestions follow. With no saved home, a type-5 item is
                // shown instead of a route.
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    if (home != null) {
                        routeToCollect(home);
                    } else {
                        SearchItem home1 = new SearchItem(5);
                        view.showSearchItem(home1);
                    }
                } else {
                    IntentNavigator.openLogin(view.context());
                }
            } else if (content.contains("公司")) {
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    if (company != null) {
                        routeToCollect(company);
                    } else {
                        SearchItem company1 = new SearchItem(4);
                        view.showSearchItem(company1);
                    }
                } else {
                    IntentNavigator.openLogin(view.context());
                }
            } else if (content.contains("去")) {
                // Only the text after the last "去" is searched, e.g. "我要去人民广场" becomes "人民广场"; a
                // phrase ending in "去" yields an empty query.
                searchTips(content.substring(content.lastIndexOf("去") + 1, content.length()));
            } else if (content.contains("到")) {
                searchTips(content.substring(content.lastIndexOf("到") + 1, content.length()));
            } else {
                searchTips(content);
            }
        }
    }

    /**
     * Opens route planning from the stored position to the saved place. Without a position it
     * shows a message and asks for location again, so a later call can succeed; the current
     * request is not retried.
     */
    private void routeToCollect(stationCollect collect) {
        if (view != null) {
            if (searchPoint != null) {
                RoutePlaningReq item = new RoutePlaningReq(searchPoint.pointName,
                        searchPoint.pointPosition, collect.collectName, collect.location);
                IntentNavigator.openRoutePlan(view.context(), item);
            } else {
                view.showMsg("请打开gps获取当前位置");
                requestLocation();
            }
        }
    }

    @Override
    void searchTips(String content) {
        if (view != null) {
            // City limiting is off, so suggestions may come from outside the two listed cities.
            // The one-element array lets the location lambda store a value that setLocation then
            // reads.
            InputtipsQuery inputquery = new InputtipsQuery(content, "上海市|昆山市");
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
                if (rCode == 1000) {// 正确返回
                    // A non-1000 code, a null list and an empty list all reach the view as null
                    // tips.
                    if (tipList != null && tipList.size() != 0) {
                        view.showTips(tipList);
                    } else {
                        view.showTips(null);
                    }
                } else {
                    view.showTips(null);
                }
            });
            inputTips.requestInputtipsAsyn();
        }
    }
}
