/*
 * Drives the home screen: it fetches banners, icons, info items, notices, weather and nearby
 * station run times through MetroRepository and pushes each result to the view, keeping banners,
 * icons and info in the view's cache. loadData compares the stored cacheTime with the current time
 * to decide between a network refresh and replaying the cache. locateAndSearch obtains a location
 * and records it in AppBaseInfoUtil. It then loads weather and runs a nearby POI search whose
 * titles fill poiNames, which the periodic query in loadStationRunTime reads on each tick. Most
 * callbacks return early when the shared view field is null.
 */
package com.app.shanghai.metro.ui.home;

import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.BannerAdRes;
import com.app.shanghai.metro.output.GetNoticesRes;
import com.app.shanghai.metro.output.IconRes;
import com.app.shanghai.metro.output.InfoRes;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.StationRunTimeModelRsp;
import com.app.shanghai.metro.output.WeatherInfoResp;
import com.app.shanghai.metro.service.LocationHelper;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends HomeContract.HomePresenterBase {
    /**
     * Repository used for every remote call; it comes in through the constructor, which
     * HomePresenter_Factory calls.
     */
    private MetroRepository homeApi;
    /**
     * Receives the city code and the "longitude,latitude" string written by locateAndSearch.
     */
    private AppBaseInfoUtil baseInfo;
    HomePresenter(MetroRepository homeApi, AppBaseInfoUtil baseInfo){
        this.homeApi = homeApi;
        this.baseInfo = baseInfo;
    }

    /**
     * Worked example: cached banners are 45 s old and the network is up. With isSelected true this
     * reloads (45 000 > 30 000), while false replays the cache (45 000 < 60 000). An empty
     * cacheTime leaves intervalTime at 0, so then only a missing banner result forces a reload.
     */
    @Override
    void loadData(boolean isSelected){
        if(view==null){
            return;
        };
        // cacheTime is written by fetchBanners in yyyy-MM-dd HH:mm:ss form after each successful
        // banner load.
        String cacheTime =  view.getCache().getAsString("cacheTime");
        long intervalTime = 0;
        if(!TextUtils.isEmpty(cacheTime)){
            intervalTime = DateUtil2.getMillisSinceNow(cacheTime);
        }
        BannerAdRes bannerAdRes = (BannerAdRes)view.getCache().getAsObject("appBannerResult");
        IconRes  iconRes = (IconRes)view.getCache().getAsObject("iconRes");
        // reload when nothing is cached or the cache is older than 30s (selected) / 60s (otherwise) and the network is up
        if( (bannerAdRes == null) || (isSelected && bannerAdRes!=null && 30 *1000 < intervalTime && view.isNetworkAvailable()) || (!isSelected && 60 *1000 < intervalTime && view.isNetworkAvailable()) ){
            // A reload fires four independent requests; each updates its own cache entry and view
            // section when it returns.
            fetchBanners();
            loadIcons();
            loadInfos();
            loadNotices();
        }else{
            showCachedBanners();
        }

    }

    /**
     * Replays the last cached responses without touching the network. Icons and info are shown
     * when cached, but everything here depends on appBannerResult: without it, or without a cache,
     * the view only gets onError with an empty message.
     */
    public void showCachedBanners(){
        if(view.getCache()!=null&&view.getCache().getAsObject("appBannerResult")!=null){
            ArrayList<BannerAd> popBannerList = new ArrayList<>();
            ArrayList<BannerAd> topBannerList = new ArrayList<>();
            ArrayList<BannerAd> centerBannerList = new ArrayList<>();
            ArrayList<BannerAd> centerSpecialBannerList = new ArrayList<>();
            ArrayList<BannerAd> bottomBannerList = new ArrayList<>();
            ArrayList<BannerAd> noticeBannerList = new ArrayList<>();

            BannerAdRes bannerAdRes = (BannerAdRes)view.getCache().getAsObject("appBannerResult");
            IconRes iconRes = (IconRes)view.getCache().getAsObject("iconRes");
            InfoRes  infoRes  = (InfoRes )view.getCache().getAsObject("metroInfoResult");
            if(iconRes!=null){
                view.showIcons(iconRes.iconList);
            }
            if(infoRes!=null){
                view.showInfos(infoRes.infoList);
            }
            // Each banner goes to the first matching bucket, in this order: position top, pop,
            // middle with type ad, middle with type special, special_bottom, then type notice. A
            // notice banner whose position matches an earlier rule lands there instead, and
            // banners matching no rule are dropped.
            for(BannerAd bannerAd:bannerAdRes.bannerList){//显示位置 show_position ：top--顶部、pop--弹窗
                if(TextUtils.equals("top",bannerAd.showPosition)){
                    topBannerList.add(bannerAd);
                }else if(TextUtils.equals("pop",bannerAd.showPosition)){
                    popBannerList.add(bannerAd);
                }
                else if(TextUtils.equals("middle",bannerAd.showPosition) && TextUtils.equals("ad",bannerAd.showType)){
                    centerBannerList.add(bannerAd);
                }
                else if(TextUtils.equals("middle",bannerAd.showPosition) && TextUtils.equals("special",bannerAd.showType)){
                    centerSpecialBannerList.add(bannerAd);
                }
                else if(TextUtils.equals("special_bottom",bannerAd.showPosition)){
                    bottomBannerList.add(bannerAd);
                }
                else if(StringUtils.equals("notice",bannerAd.showType)){
                    noticeBannerList.add(bannerAd);//notice
                }
            }
            view.showTopBanners(topBannerList);
            view.showPopups(popBannerList);
            view.showBannerList(centerBannerList);
            view.showBottomBanners(bottomBannerList);
            view.showNoticeBanners(noticeBannerList);
            // The special middle list is delivered through finishRefresh, and only when it is
            // non-empty.
            if(centerSpecialBannerList.size()>0){
                view.finishRefresh(centerSpecialBannerList);
            }
        }else{
            view.onError("");
        }

    }

    /**
     * Requests home banners of the listed types and buckets them the same way as
     * showCachedBanners. It then stores the whole response with a fresh cacheTime and updates the
     * view.
     */
    public void fetchBanners(){
        homeApi.loadBanners("home","banner|ad|special|notice","", new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((BannerAdRes)response);
            }
            protected void handleResponse(BannerAdRes response){
            if(view==null){
                return;
            }
            if(response.bannerList!=null){
                ArrayList<BannerAd> popBannerList = new ArrayList<>();
                ArrayList<BannerAd> topBannerList = new ArrayList<>();
                ArrayList<BannerAd> centerBannerList = new ArrayList<>();
                ArrayList<BannerAd> centerSpecialBannerList = new ArrayList<>();
                ArrayList<BannerAd> bottomBannerList = new ArrayList<>();
                ArrayList<BannerAd> noticeBannerList = new ArrayList<>();
                for(BannerAd bannerAd:response.bannerList){//显示位置 show_position ：top--顶部、pop--弹窗
                    if(TextUtils.equals("top",bannerAd.showPosition)){
                        topBannerList.add(bannerAd);
                    }else if(TextUtils.equals("pop",bannerAd.showPosition)){
                        popBannerList.add(bannerAd);
                    }
                    else if(TextUtils.equals("middle",bannerAd.showPosition) && TextUtils.equals("ad",bannerAd.showType)){
                        centerBannerList.add(bannerAd);
                    }
                    else if(TextUtils.equals("middle",bannerAd.showPosition) && TextUtils.equals("special",bannerAd.showType)){
                        centerSpecialBannerList.add(bannerAd);
                    }
                    else if(TextUtils.equals("special_bottom",bannerAd.showPosition)){
                        bottomBannerList.add(bannerAd);
                    }
                    else if(StringUtils.equals("notice",bannerAd.showType)){
                        noticeBannerList.add(bannerAd);//notice
                    }
                }
                // Only four of the six buckets are kept on the response; showCachedBanners
                // rebuilds all six from bannerList, so replaying the cache does not depend on
                // these fields.
                response.topBannerList = topBannerList;
                response.popBannerList = popBannerList;
                response.centerBannerList = centerBannerList;
                response.centerSpecialBannerList = centerSpecialBannerList;
                // cacheTime is written together with the banner result, so the age check in
                // loadData measures the banner cache alone.
                view.getCache().remove("appBannerResult");
                view.getCache().put("cacheTime", DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"));
                view.getCache().put("appBannerResult",response);
                BannerAdRes bannerAdRes = (BannerAdRes)view.getCache().getAsObject("appBannerResult");
                view.showTopBanners(topBannerList);
                view.showPopups(popBannerList);
                view.showBannerList(centerBannerList);
                view.showBottomBanners(bottomBannerList);
                view.showNoticeBanners(noticeBannerList);
                if(centerSpecialBannerList.size()>0){
                    view.finishRefresh(centerSpecialBannerList);
                }
            }else{
                // A response without bannerList is reported as an error and leaves the previous
                // cached banners and cacheTime untouched.
                view.onError("");
            }
            }
            @Override
            protected void onFailure(String code, String message) {
                if(view!=null){
                    view.onError(message);
                }
            }
        });
    }

    @Override
    void loadIcons(){
        // On success the icon list replaces the cached iconRes; a null list is reported through
        // onError and the cache is kept.
        homeApi.loadAppIcon("default",new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((IconRes)response);
            }

            protected void handleResponse(IconRes response){
                if(response.iconList!=null){
                    view.getCache().remove("iconRes");
                    view.getCache().put("iconRes",response);
                    view.showIcons(response.iconList);
                }else{
                    view.onError("");
                }
            }
            @Override
            protected void onFailure(String code, String message) {
                view.onError(message);
            }
        });
    }

    @Override
    void loadInfos() {

        // The result is cached under metroInfoResult, which showCachedBanners replays; a null
        // infoList is ignored without an error.
        homeApi.loadAppInfo("", "1", "3",new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((InfoRes)response);
            }

            protected void handleResponse(InfoRes response){
                if(response.infoList!=null&&view!=null){
                    if(view.getCache()!=null){
                        view.getCache().remove("metroInfoResult");
                        view.getCache().put("metroInfoResult",response);
                    }
                    view.showInfos(response.infoList);
                }
            }
            @Override
            protected void onFailure(String code, String message) {
                if(view!=null){
                    view.onError(message);
                }

            }
        });
    }

    /**
     * Comma-separated POI titles built by locateAndSearch and sent with every run-time query;
     * reset to empty at the start of each locate.
     */
    private String poiNames = "";

    /**
     * When the tgIsArrive preference is false (it defaults to true), the timer is cancelled and
     * the view gets an empty list. Otherwise one trailing comma is stripped, so "A,B," becomes
     * "A,B". A TimeCountUtil interval of 20 then queries station run times each time it fires.
     */
    @Override
    void loadStationRunTime() {
        if (!SharePreferenceUtils.getBoolean("tgIsArrive", true)) {
            TimeCountUtil.cancel();
            view.showStationRunTime(new ArrayList<StationRunTimeModelList>());
            return;
        }
        if(poiNames.length()>0 && poiNames.substring(poiNames.length()-1,poiNames.length()).equals(",")){
            poiNames = poiNames.substring(0,poiNames.length()-1);
        }
        TimeCountUtil.cancel();
        TimeCountUtil.interval(20,new TimeCountUtil.IRxNext(){
            @Override public void doNext(long number) {
                // poiNames is read as a field at each tick, so every query sends its current value
                // rather than one captured when the interval started.
                homeApi.queryStationRunTime(poiNames, new BaseObserver(view) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        handleResponse((StationRunTimeModelRsp)response);
                    }

                    // Failures are ignored silently, leaving the last shown run times in place.
                    @Override
                    protected void onFailure(String code, String message) {

                    }
                    protected void handleResponse(StationRunTimeModelRsp response){
                        // Only a response whose errCode is "9999" updates the view; any other code
                        // is dropped without an error.
                        if(view!=null&&"9999".equals(response.errCode)){
                            view.showStationRunTime(buildRunTimeList(response));
                        }
                    }
                });
            }
        });
    }

    @Override
    void loadNotices() {
        // Notices are shown only for errCode "9999"; unlike weather and run times, a failed
        // request here reaches onError.
        homeApi.loadNotices("", "", "", new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((GetNoticesRes)response);
            }

            protected void handleResponse(GetNoticesRes response){
                if(view!=null&&TextUtils.equals("9999",response.errCode)){
                    view.showNotices(response.noticeList);
                }
            }
            @Override
            protected void onFailure(String code, String message) {
                if(view!=null){
                    view.onError(message);
                }
            }
        });
    }

    @Override
    void loadWeather(String cityId) {

        // Failures and non-"9999" codes are ignored, so the weather area keeps its previous
        // content.
        homeApi.getCurrentWeather(cityId, new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((WeatherInfoResp)response);
            }

            protected void handleResponse(WeatherInfoResp resp){
                if (view!=null&&"9999".equals(resp.errCode)) {
                    view.showWeather(resp.weatherInfo);
                }
            }

            @Override
            protected void onFailure(String code, String message) {

            }
        });
    }

    /**
     * Requests a location. On success it stores the city code and "longitude,latitude", loads
     * weather for that city and starts a nearby POI search that ends in loadStationRunTime.
     * Without a location, run times are queried with the empty poiNames and weather uses the fixed
     * id "021".
     */
    void locateAndSearch() {
        // Cleared first so titles from an earlier search are not sent again.
        poiNames = "";
        LocationHelper locationHelper = new LocationHelper();
        locationHelper.requestLocation(view.context(),location -> {
            if (location != null) {
                baseInfo.setPosition_city_code(location.getCityCode())
                        .setPosition_longitude_latitude(location.getLongitude()+","+location.getLatitude());
                loadWeather(location.getCityCode());
                // LatLonPoint takes latitude first, the reverse of the "longitude,latitude" string
                // stored above.
                LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(),location.getLongitude());
                String searchType = "150500";
                PoiSearch.Query query = new PoiSearch.Query("", searchType, "");
                //cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，也可以传空字符串，空字符串代表全国在全国范围内进行搜索
                query.setPageSize(2);// 设置每页最多返回多少条poiitem
                query.setPageNum(0);//设置查询页码
                PoiSearch poiSearch = new PoiSearch(view.context(), query);
                // The search is bounded to radius 2000 around the fix, and because only page 0 of
                // size 2 is requested, at most two titles reach poiNames.
                poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 2000));//设置周边搜索的中心点以及半径
                poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                    @Override
                    public void onPoiSearched(final PoiResult poiResult, final int resultCode) {
                        // Any code other than success leaves poiNames empty and
                        // loadStationRunTime is never called from this path.
                        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
                            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                                if (poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                                    for (PoiItem item : poiResult.getPois()) {
                                            // Each title gets a trailing comma, e.g. "A,B,";
                                            // loadStationRunTime removes the last one before
                                            // querying.
                                            poiNames +=  item.getTitle()+",";
                                    }
                                }
                                // Runs even when no POIs came back, in which case the query is
                                // sent with an empty name list.
                                loadStationRunTime();
                            }
                        }
                    }

                    @Override
                    public void onPoiItemSearched(final PoiItem poiItem, final int i) {

                    }
                });
                poiSearch.searchPOIAsyn();//异步搜索
            }else {
                loadStationRunTime();
                loadWeather("021");
            }
        });
    }

    /**
     * Builds at most two entries: favourite stations first, marked isCollection true, then nearby
     * stations marked false. The size check runs before each add, so with three favourites the
     * loop adds two and returns on the third. With one favourite and nearby [X, Y], the favourite
     * and X are returned.
     */
    public List<StationRunTimeModelList> buildRunTimeList(StationRunTimeModelRsp stationRunTimeModelRsp) {
        List<StationRunTimeModelList> stationRunTimeModelList = new ArrayList<>();
        String getStationNames = "";
        if (stationRunTimeModelRsp.myCollectionStatRunTime != null && stationRunTimeModelRsp.myCollectionStatRunTime.size() > 0) {
            for (StationRunTimeModelList stationRunTime : stationRunTimeModelRsp.myCollectionStatRunTime) {
                if (stationRunTimeModelList.size() > 1) {
                    return stationRunTimeModelList;
                }
                stationRunTime.isCollection = true;
                stationRunTimeModelList.add(stationRunTime);
                getStationNames += stationRunTime.stationName + ",";
            }
        }
        if (stationRunTimeModelRsp.myStationRunTimeModelList != null && stationRunTimeModelRsp.myStationRunTimeModelList.size() > 0) {
            for (StationRunTimeModelList stationRunTime : stationRunTimeModelRsp.myStationRunTimeModelList) {
                if (stationRunTimeModelList.size() > 1) {
                    return stationRunTimeModelList;
                }
                stationRunTime.isCollection = false;
                // Nearby stations whose name occurs in the comma-joined favourite names are
                // skipped so a favourite is not listed twice; isCollection is set to false before
                // the skip.
                if (getStationNames.contains(stationRunTime.stationName)) {
                    continue;
                }
                stationRunTimeModelList.add(stationRunTime);
            }
        }
        return stationRunTimeModelList;
    }
}
