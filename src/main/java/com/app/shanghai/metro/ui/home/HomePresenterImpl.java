/*
 * Drives the metro home screen: it fetches banners, icons, info items, weather, notices, the
 * unread message count and station run times through MetroRepository and pushes each result to the
 * bound HomeView. Banners are shown from ACache first and then from the network, and a successful
 * reply is written back to the cache. locatePosition chains the work: a device location stores
 * position data, loads weather for its city code and starts a POI search whose titles become the
 * station-name list that loadStationRunTimes polls with. Each polling tick fires two requests and
 * shares two flags, so the view is updated only after both have answered. Most handlers act on a
 * reply only when its errCode equals "9999".
 */
package com.app.shanghai.metro.ui.home;

import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.app.shanghai.metro.api.AppDataHelper;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.base.LoadingObserver2;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.BannerAdRes;
import com.app.shanghai.metro.output.BuryingPointModel;
import com.app.shanghai.metro.output.GetNoticesRes;
import com.app.shanghai.metro.output.IconRes;
import com.app.shanghai.metro.output.InfoRes;
import com.app.shanghai.metro.output.StationCongestionRsp;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.StationRunTimeModelRsp;
import com.app.shanghai.metro.output.StationSimpleResponse;
import com.app.shanghai.metro.output.UnreadMessageCountRes;
import com.app.shanghai.metro.output.WeatherInfoResp;
import com.app.shanghai.metro.service.LocationHelper;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

import java.util.ArrayList;
import java.util.List;

public class HomePresenterImpl extends HomeContract2.HomePresenter {

    private MetroRepository apiService;
    private AppBaseInfoUtil baseInfoUtil;
    private AppDataHelper trackingHelper;
    /**
     * Comma-joined titles of nearby POIs found by locatePosition. It is reset there, loses its
     * trailing comma in loadStationRunTimes, and is sent as the station argument of the first
     * run-time request on every tick.
     */
    private String stationNames = "";
    /**
     * Per-tick completion flags for the two run-time requests, shared by their callbacks. They are
     * cleared at the start of each tick and set when a request fails or returns "9999".
     */
    private boolean stationsLoaded;
    private boolean collectionLoaded;
    /**
     * Latest merged lists from the two run-time requests, kept between callbacks so that whichever
     * reply arrives second can deliver both. A list is null before its first "9999" reply and
     * keeps the previous tick's value when its request fails.
     */
    List<StationRunTimeModelList> stationRunTimes;
    List<StationRunTimeModelList> collectionRunTimes;


    /**
     * Called by HomePresenterImpl_Factory with provider-supplied dependencies; the view field used
     * throughout is inherited, not set here.
     */
    HomePresenterImpl(MetroRepository apiService, AppBaseInfoUtil baseInfoUtil, AppDataHelper trackingHelper) {
        this.apiService = apiService;
        this.baseInfoUtil = baseInfoUtil;
        this.trackingHelper = trackingHelper;
    }

    @Override
    void loadBanners() {
        // The cached copy is shown first so banners appear before the network replies. A "9999"
        // reply then updates the view a second time and replaces the cache entry.
        BannerAdRes cacheRes = (BannerAdRes) view.getCache().getAsObject("appBannerResult");
        if (cacheRes != null) {
            handleBannerResult(cacheRes);
        }
        apiService.loadBanners("home", "banner|ad|special|notice", "", new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((BannerAdRes) response);
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                view.onError(errMsg);
            }

            protected void handleResponse(BannerAdRes res) {
                // Replies with any other errCode are ignored, which leaves both the displayed
                // banners and the cached banners unchanged.
                if (TextUtils.equals(res.errCode, "9999")) {
                    handleBannerResult(res);
                    view.getCache().put("appBannerResult", res);

                }
            }
        });
    }

    /**
     * Sorts banners by the first branch that matches, so order matters. A banner with showPosition
     * "top" goes to the top list whatever its showType, and a banner with showType "notice"
     * reaches the notice list only when its position is not top, pop or special_bottom, for
     * example middle. A null bannerList makes the whole method a no-op.
     */
    public void handleBannerResult(BannerAdRes bannerAdRes) {
        if (bannerAdRes.bannerList != null) {
            ArrayList<BannerAd> popBannerList = new ArrayList<>();
            ArrayList<BannerAd> topBannerList = new ArrayList<>();
            ArrayList<BannerAd> adBannerList = new ArrayList<>();
            ArrayList<BannerAd> colorfulBannerList = new ArrayList<>();
            ArrayList<BannerAd> bottomBannerList = new ArrayList<>();
            ArrayList<BannerAd> noticeBannerList = new ArrayList<>();

            for (BannerAd banner : bannerAdRes.bannerList) {
                if (TextUtils.equals("top", banner.showPosition)) {
                    topBannerList.add(banner);
                } else if (TextUtils.equals("pop", banner.showPosition)) {
                    popBannerList.add(banner);
                } else if (TextUtils.equals("middle", banner.showPosition) && TextUtils.equals("ad", banner.showType)) {
                    adBannerList.add(banner);
                } else if (TextUtils.equals("middle", banner.showPosition) && TextUtils.equals("special", banner.showType)) {
                    colorfulBannerList.add(banner);
                } else if (TextUtils.equals("special_bottom", banner.showPosition)) {
                    bottomBannerList.add(banner);
                } else if (StringUtils.equals("notice", banner.showType)) {
                    noticeBannerList.add(banner);
                }
            }

            // Top, bottom and notice lists are sent even when empty. The middle list is sent only
            // when it is non-empty, so an empty result leaves the middle area as the view last had
            // it.
            view.showTopBanners(topBannerList);
            view.showSpecialBottomBanners(bottomBannerList);
            view.showNoticeBanners(noticeBannerList);

            if (colorfulBannerList.size() > 0) {
                view.showMiddleBanners(colorfulBannerList);
            }
        }
    }

    @Override
    void loadIcons() {
        apiService.loadAppIcon("default", new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((IconRes) response);
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                view.onError(errMsg);
            }

            protected void handleResponse(IconRes res) {
                // A reply without iconList is reported as an error with an empty message; errCode
                // is not checked here.
                if (res.iconList != null) {
                    view.showIcons(res.iconList);
                } else {
                    view.onError("");
                }
            }
        });
    }

    @Override
    void loadInfos() {
        apiService.loadAppInfo("", "1", "3", new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((InfoRes) response);
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                // Unlike loadBanners and loadIcons, this observer checks view for null before each
                // call, and a reply whose infoList is null is dropped without an error.
                if (view != null) {
                    view.onError(errMsg);
                }
            }

            protected void handleResponse(InfoRes res) {
                if (res.infoList != null) {
                    if (view != null) {
                        view.showInfos(res.infoList);
                    }
                }
            }
        });
    }

    @Override
    void loadWeather(String cityCode) {
        apiService.getCurrentWeather(cityCode, new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((WeatherInfoResp) response);
            }

            // Weather failures are silent, so the screen keeps whatever weather it last showed.
            @Override
            protected void onFailure(String errCode, String errMsg) {

            }

            protected void handleResponse(WeatherInfoResp resp) {
                if ("9999".equals(resp.errCode)) {
                    view.showWeather(resp.weatherInfo);
                }
            }
        });
    }

    /**
     * Not part of the contract; it is the only place that fills stationNames, and it starts
     * run-time polling once the POI search succeeds.
     */
    void locatePosition() {
        // Cleared first so that titles from an earlier search are not kept in front of this
        // search's titles.
        stationNames = "";
        LocationHelper helper = new LocationHelper();
        helper.requestLocation(view.context(), location -> {
            if (location != null) {
                // Stores the fix in baseInfoUtil through chained setters. The coordinate string is
                // longitude, then a comma, then latitude.
                baseInfoUtil.setPosition_city_code(location.getCityCode()).setPosition_city(location.getCity())
                        .setPosition_province(location.getProvince()).setPosition_province_code(location.getProvince())
                        .setPosition_area(location.getAddress()).setPosition_area_code(location.getAdCode())
                        .setPosition_longitude_latitude(location.getLongitude() + "," + location.getLatitude());

                loadWeather(location.getCityCode());

                // LatLonPoint takes latitude before longitude, the reverse of the stored string.
                LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
                PoiSearch.Query query = new PoiSearch.Query("", "150500", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型
                query.setPageSize(2);// 设置每页最多返回多少条结果
                query.setPageNum(0);// 设置查第一页
                PoiSearch poiSearch = new PoiSearch(view.context(), query);
                // Bounds the search to a radius of 2 * 1000 = 2000 around the fix. With page size
                // 2 and page 0, at most two titles can join stationNames.
                poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 2 * 1000));

                poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                    @Override
                    public void onPoiSearched(PoiResult poiResult, int resultCode) {
                        // Run-time loading starts only when the search returns the success code
                        // with a query attached; with no POIs it runs using an empty name list.
                        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
                            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                                if (poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                                    for (PoiItem item : poiItems) {
                                        // Every title is followed by a comma: titles A and B give
                                        // "A,B,", and loadStationRunTimes trims the last comma.
                                        stationNames = stationNames + item.getTitle() + ",";
                                    }
                                }
                                loadStationRunTimes();
                            }
                        }
                    }

                    @Override
                    public void onPoiItemSearched(PoiItem poiItem, int i) {

                    }
                });
                // The search runs asynchronously, so stationNames is filled and polling starts
                // only inside the listener above.
                poiSearch.searchPOIAsyn();
            } else {
                // Without a location, weather is loaded for the fixed code "021", and neither the
                // POI search nor run-time polling starts.
                loadWeather("021");
            }
        });
    }

    @Override
    void loadStationRunTimes() {
        // The "tgIsArrive" preference defaults to true. When it is false, the view gets two empty
        // lists and this call schedules no polling.
        if (!SharePreferenceUtils.getBoolean("tgIsArrive", true)) {
            view.showStationRunTimes(new ArrayList<>(), new ArrayList<>());
            return;
        }
        // 删除尾部逗号
        if (stationNames.length() > 0 && stationNames.substring(stationNames.length() - 1, stationNames.length()).equals(",")) {
            stationNames = stationNames.substring(0, stationNames.length() - 1);
        }
        TimeCountUtil.cancel();
        // doNext runs on each tick of the interval that TimeCountUtil schedules with 20, and every
        // tick re-sends both requests using the current stationNames.
        TimeCountUtil.interval(20, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // Both flags are cleared at the start of each tick, so delivery waits until both
                // of this tick's requests have answered, either by failing or with "9999".
                stationsLoaded = false;
                collectionLoaded = false;
                // 请求1
                apiService.getStationRunTime(stationNames).subscribe(new BaseObserver(view) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        handleResponse((StationRunTimeModelRsp) response);
                    }

                    @Override
                    protected void onFailure(String errCode, String errMsg) {
                        // A failure still marks this request as done so the other reply can
                        // deliver, using whatever stationRunTimes last held, which is null before
                        // any success.
                        stationsLoaded = true;
                    }

                    protected void handleResponse(StationRunTimeModelRsp resp) {
                        // Any other errCode leaves stationsLoaded false, so nothing is delivered
                        // for this tick. The order store, flag, deliver matters:
                        // deliverStationRunTimes reads both flags, and setting the flag after the
                        // call would stop the tick's second reply from delivering.
                        if ("9999".equals(resp.errCode)) {
                            stationRunTimes = mergeStationRunTimes(resp);
                            stationsLoaded = true;
                            deliverStationRunTimes(stationRunTimes, collectionRunTimes);
                        }
                    }
                });

                // 请求2
                apiService.getStationRunTimeAndCollection("").subscribe(new BaseObserver(view) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        handleResponse((StationRunTimeModelRsp) response);
                    }

                    @Override
                    protected void onFailure(String errCode, String errMsg) {
                        collectionLoaded = true;
                    }

                    protected void handleResponse(StationRunTimeModelRsp resp) {
                        if ("9999".equals(resp.errCode)) {
                            collectionRunTimes = mergeStationRunTimes(resp);
                            collectionLoaded = true;
                            deliverStationRunTimes(stationRunTimes, collectionRunTimes);
                        }
                    }
                });

            }
        });
    }

    // 查询站点拥堵情况
    public void loadStationCongestion(String stationId, StationCongestionCallback callback) {
        // Only onSuccess is overridden, so failures never reach callback, and a null callback
        // drops the result.
        apiService.getStationCongestion(stationId)
                .subscribe(new LoadingObserver2<StationCongestionRsp>(view) {
                    @Override
                    protected void onSuccess(StationCongestionRsp resp) {
                        if (callback != null) {
                            callback.onResult(resp);
                        }
                    }
                });
    }

    /**
     * Does nothing until both flags are set, so only the second reply of a tick shows data. For
     * example, if the nearby reply lands first it only stores its list, and the collection reply
     * then finds both flags true and shows both lists. The view receives the collection list
     * first, the reverse of this method's parameter order.
     */
    public void deliverStationRunTimes(List<StationRunTimeModelList> myStationRunTimeModelList, List<StationRunTimeModelList> myCollectionStatRunTime) {
        if (stationsLoaded && collectionLoaded) {
            StationRunTimeModelRsp resp = new StationRunTimeModelRsp();
            resp.myCollectionStatRunTime = myCollectionStatRunTime;
            resp.myStationRunTimeModelList = myStationRunTimeModelList;
            if (view != null) {
                view.showStationRunTimes(resp.myCollectionStatRunTime, resp.myStationRunTimeModelList);
            }
        }
    }


    /**
     * Returns at most two stations, collections first. Collected stations are marked isCollection
     * true and their names joined with commas. Nearby stations then fill the remaining slots,
     * marked false, skipping any whose name occurs in that joined string. For example, collections
     * [X] with nearby [X, Y, Z] gives [X, Y]: X is skipped as already collected, Y takes the
     * second slot, and the size check returns before Z. Three collections give the first two, and
     * nearby stations are never read.
     */
    public List<StationRunTimeModelList> mergeStationRunTimes(StationRunTimeModelRsp resp) {
        String collectionStations = "";
        List<StationRunTimeModelList> result = new ArrayList<>();
        if (resp.myCollectionStatRunTime != null && resp.myCollectionStatRunTime.size() > 0) {
            for (StationRunTimeModelList station : resp.myCollectionStatRunTime) {
                if (result.size() > 1) {
                    return result;
                }
                station.isCollection = true;
                collectionStations = collectionStations + station.stationName + ",";
                result.add(station);
            }
        }
        if (resp.myStationRunTimeModelList != null && resp.myStationRunTimeModelList.size() > 0) {
            for (StationRunTimeModelList station : resp.myStationRunTimeModelList) {
                if (result.size() > 1) {
                    return result;
                }
                station.isCollection = false;
                if (!collectionStations.contains(station.stationName))
                    result.add(station);
            }
        }
        return result;
    }


    @Override
    void loadUnreadCount() {
        // Logged-out users get 0 without any request. The logged-in request is registered through
        // addDisposable, the only request in this class handled that way. Its ContextSubscriber
        // needs view.context(), so view must be non-null when this is called, even though the
        // callbacks check it again.
        if (AppUserInfoUitl.getInstance().isLogin()) {
            addDisposable(apiService.getUnreadMessageCount("", new ContextSubscriber(view.context()) {
                @Override
                protected void onSuccess(BaseResponse response) {
                    handleResponse((UnreadMessageCountRes) response);
                }

                @Override
                protected void onFailure(String errCode, String errMsg) {
                    if (view != null) {
                        view.onError(errMsg);
                    }
                }

                protected void handleResponse(UnreadMessageCountRes res) {
                    if (view != null && TextUtils.equals(res.errCode, "9999")) {
                        view.showUnreadCount(res.unreadCount);
                    }
                }
            }));
        } else {
            if (view != null) {
                view.showUnreadCount(0);
            }
        }
    }

    // 查询站点简要信息
    public void loadStationSimple(String stationName, StationSimpleCallback callback) {
        // Failures and non-"9999" replies are dropped silently, and the callback is skipped when
        // view is null, so a caller cannot tell a failure from no answer.
        apiService.loadStationDetail(stationName, new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((StationSimpleResponse) response);
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {

            }

            protected void handleResponse(StationSimpleResponse resp) {
                if (view != null && TextUtils.equals("9999", resp.errCode)) {
                    if (callback != null) {
                        callback.onResult(resp);
                    }
                }
            }
        });
    }

    /**
     * Callback for loadStationSimple, invoked only with a "9999" reply.
     */
    public interface StationSimpleCallback {
        void onResult(StationSimpleResponse resp);
    }

    /**
     * Callback for loadStationCongestion, invoked only from the observer's onSuccess.
     */
    public interface StationCongestionCallback {
        void onResult(StationCongestionRsp resp);
    }


    @Override
    void loadNotices() {
        // All three arguments are empty strings. A "9999" reply hands noticeList to the view even
        // when it is null.
        apiService.loadNotices("", "", "", new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((GetNoticesRes) response);
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                if (view != null) {
                    view.onError(errMsg);
                }
            }

            protected void handleResponse(GetNoticesRes res) {
                if (view != null && TextUtils.equals("9999", res.errCode)) {
                    view.showNotices(res.noticeList);
                }
            }
        });
    }

    // 埋点上报
    public void reportImpression(BuryingPointModel bp) {
        // Nothing is reported for a null model or an empty impression URL; otherwise the URL is
        // handed to trackingHelper.
        if (bp != null && !TextUtils.isEmpty(bp.getImpUrl())) {
            trackingHelper.reportImpression(bp.getImpUrl());
        }
    }

    /**
     * Uses the same guard as reportImpression, applied to the click URL.
     */
    public void reportClick(BuryingPointModel bp) {
        if (bp != null && !TextUtils.isEmpty(bp.getClickUrl())) {
            trackingHelper.reportClick(bp.getClickUrl());
        }
    }
}
