/*
 * Drives the nearby-trip screen. It finds the user's position, looks up nearby stations, parses
 * saved search history, and loads notices, collections, reminders and banners, passing each result
 * to the matching NearbyView method. A server response reaches its show method only when its
 * errCode is "9999". The POI search and the realtime refresh are chained through the shared
 * keyword field. searchNearbyPois rebuilds that field from the titles it finds and then calls
 * startRealtimeRefresh, which trims it and starts a repeating query for live station run times.
 */
package com.app.shanghai.metro.ui.goout;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.app.shanghai.library.widget.tag.LabelTag;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.enums.QueryType;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.BannerAdRes;
import com.app.shanghai.metro.output.GetNoticesRes;
import com.app.shanghai.metro.output.NearbyStationRes;
import com.app.shanghai.metro.output.StationRunTimeModelRsp;
import com.app.shanghai.metro.output.getCollectionListRes;
import com.app.shanghai.metro.output.getRemindListRes;
import com.app.shanghai.metro.service.LocationHelper;
import com.app.shanghai.metro.utils.PictureCacheUtil;
import com.app.shanghai.metro.utils.SharedPrefUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

import java.util.ArrayList;
import java.util.List;

public class NearbyTripPresenter extends NearbyContract.NearbyPresenterBase {

    /**
     * Source of every server request made here; it is supplied through the constructor, which
     * NearbyTripPresenterFactory calls.
     */
    private MetroRepository api;
    /**
     * Preference key whose stored string loadHistory parses into history tags.
     */
    private final String historyKey = "history_search";
    /**
     * Comma-joined POI titles. searchNearbyPois writes it, startRealtimeRefresh trims it, and each
     * realtime tick reads it again.
     */
    private String keyword = "";

    NearbyTripPresenter(MetroRepository api){
        this.api = api;
    }

    @Override
    protected void locate() {
        // The location arrives later through the callback. A null location leaves the view
        // untouched, so nothing is shown in that case.
        new LocationHelper().requestLocation(view.context(), new LocationHelper.LocationCallback() {
            @Override
            public void onLocated(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    LatLonPoint latLonPoint = new LatLonPoint(
                            aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    Tip tip = new Tip();
                    tip.setPostion(latLonPoint);
                    // The tip holds the position (LatLonPoint takes latitude first) plus a fixed
                    // name from resources, not a looked-up address.
                    tip.setName(view.context().getString(R.string.center_location));
                    view.showLocation(tip);
                }
            }
        });
    }

    @Override
    void searchNearbyPois(LatLonPoint latLonPoint) {
        // Cleared before each search so that titles from an earlier search are not carried over.
        keyword = "";
        // Only the type code is set, with an empty keyword and city; the query asks for one result
        // per page, starting at the first page.
        PoiSearch.Query query = new PoiSearch.Query("", "150500", "");
        query.setPageSize(1);
        query.setPageNum(0);

        PoiSearch poiSearch = new PoiSearch(view.context(), query);
        // Limits the search to a radius of 2000 around the given point.
        poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 2000));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int resultCode) {
                if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (poiResult != null && poiResult.getQuery() != null) {

                        // Each title is followed by a comma: titles A and B give "A,B,".
                        // startRealtimeRefresh relies on that trailing comma.
                        if (poiResult.getPois() != null && poiResult.getPois().size() > 0) {

                            for(PoiItem item : poiResult.getPois()) {
                                keyword += item.getTitle() + ",";
                            }
                        }
                        // Called even when no POI was found; keyword is then empty, so the refresh
                        // starts nothing.
                        startRealtimeRefresh();
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    @Override
    void loadHistory() {

        ArrayList<LabelTag> historicalTag = new ArrayList<>();

        // Entries are separated by ";" and each is split on "-". For "A-x1;B-x2" this yields tags
        // ("0","A","x1") and ("1","B","x2"). The tag id is the entry's index, so skipped entries
        // leave gaps in the ids.
        String history = SharedPrefUtils.getSpInstance().getProp(view.context(),historyKey);
        if (!TextUtils.isEmpty(history)){
            String[] histories = history.split(";");

            for(int i = 0; i < histories.length; i++){
                if (!TextUtils.isEmpty(histories[i])){
                    String[] his = histories[i].split("-");
                    // Entries without a "-" are dropped, and any parts after the second are
                    // ignored.
                    if (his != null && his.length > 1){
                        LabelTag tag = new LabelTag(String.valueOf(i), his[0], his[1]);
                        historicalTag.add(tag);
                    }
                }
            }
        }

        // If no usable history was found, the view still receives two built-in tags.
        if (historicalTag.size() == 0){
            historicalTag.add(new LabelTag("0", "迪士尼", "121.668162,31.141355"));
            historicalTag.add(new LabelTag("1", "陆家嘴", "121.502262,31.238195"));
        }

        view.showHistory(historicalTag);

    }


    @Override
    void loadNearbyStations(LatLonPoint latLonPoint) {

        // The position is sent as "longitude,latitude", which is the reverse of the LatLonPoint
        // constructor order.
        api.loadNearbyStations(String.valueOf(latLonPoint.getLongitude()) + "," + String.valueOf(latLonPoint.getLatitude()),
                QueryType.detail,new BaseObserver(view) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        handleResponse((NearbyStationRes) baseResponse);
                    }

                    protected void handleResponse(NearbyStationRes res) {

                        // The view may have detached while the request ran, so it is checked for
                        // null before each show call.
                        if (view != null && TextUtils.equals("9999", res.errCode)) {
                            view.showNearbyStations(res.stList);
                        }
                    }

                    // A failure passes the server message to the view's error display.
                    @Override
                    protected void onFailure(String code, String msg) {
                        if (view != null) {
                            view.onError(msg);
                        }
                    }
                });
    }

    @Override
    void loadNotices() {
        // Follows the same pattern as the other loaders: a "9999" reply shows the notice list, and
        // any failure goes to onError.
        api.loadNotices("","","",new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                handleResponse((GetNoticesRes) baseResponse);
            }

            protected void handleResponse(GetNoticesRes res){
                if (view != null && TextUtils.equals("9999", res.errCode)) {
                    view.showNotices(res.noticeList);
                }
            }

            @Override
            protected void onFailure(String code, String msg) {
                if (view != null) {
                    view.onError(msg);
                }
            }
        });
    }

    @Override
    void loadCollections() {
        api.loadCollections(new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                handleResponse((getCollectionListRes) baseResponse);
            }

            @Override
            protected void onFailure(String code, String msg) {
                if (view != null) {
                    view.onError(msg);
                }
            }

            protected void handleResponse(getCollectionListRes res){
                if (view != null && TextUtils.equals("9999", res.errCode)) {
                    view.showCollections(res.stationCollectList);
                }
            }
        });
    }

    @Override
    void loadReminds() {
        api.getTripRemindList("01",new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                handleResponse((getRemindListRes) baseResponse);
            }

            @Override
            protected void onFailure(String code, String msg) {
                if (view != null) {
                    view.onError(msg);
                }
            }

            protected void handleResponse(getRemindListRes res){
                if (view != null && TextUtils.equals("9999", res.errCode)) {
                    view.showReminds(res.remindList);
                }
            }
        });
    }

    @Override
    void loadBanners() {

        // Requests "bgimage" and "ad" banners under "travel". The whole list is handed to
        // PictureCacheUtil, but only ads with showPosition "middle" are sent to the view.
        api.loadBanners("travel", "bgimage|ad", "", new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                handleResponse((BannerAdRes) baseResponse);
            }

            protected void handleResponse(BannerAdRes res) {

                List<BannerAd> data = new ArrayList<>();
                if ("9999".equals(res.errCode) && res.bannerList != null) {
                    PictureCacheUtil.saveOrDeleteSplashPicture("travel", view.context(), res.bannerList);

                    for (BannerAd banners : res.bannerList) {
                        if (banners.showType.equals("ad") && banners.showPosition.equals("middle")) {
                            data.add(banners);
                        }
                    }

                    view.showBanners(data);
                }
            }

            // Banner failures are ignored: no error is shown, and the view keeps what it already
            // has.
            @Override
            protected void onFailure(String code, String msg) {

            }
        });

    }

    @Override
    void startRealtimeRefresh() {
        // Runs only when keyword ends with a comma, which is the case right after searchNearbyPois
        // fills it. Stripping the comma turns "A,B," into "A,B", so a second call without a new
        // search does nothing.
        if (keyword.length() > 0 && keyword.substring(keyword.length() - 1,keyword.length()).equals(",")) {
            keyword = keyword.substring(0, keyword.length() - 1);

            TimeCountUtil.cancel();
            // The callback fires with period 20 as TimeCountUtil defines it. Each tick reads the
            // keyword field at that moment, so a later searchNearbyPois changes what is queried.
            TimeCountUtil.interval(20, new TimeCountUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    /**
                     * 获取动态车站信息
                     */
                    api.queryStationRunTime(keyword, new BaseObserver(view) {
                        @Override
                        protected void onSuccess(BaseResponse baseResponse) {
                            handleResponse((StationRunTimeModelRsp) baseResponse);
                        }

                        // A failure only hides the loading indicator; no error is shown.
                        @Override
                        protected void onFailure(String code, String msg) {
                            view.hideLoading();
                        }

                        protected void handleResponse(StationRunTimeModelRsp rsp) {
                            view.hideLoading();

                            // Run times reach the view only when errCode is "9999"; the indicator
                            // is hidden in either case.
                            if ("9999".equals(rsp.errCode)) {
                                view.showRealtime(rsp.myStationRunTimeModelList);
                            }
                        }
                    });
                }
            });
        }
    }
}
