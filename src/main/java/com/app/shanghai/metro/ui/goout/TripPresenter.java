/*
 * Drives the trip screen. It locates the user by GPS or from a list of Bluetooth devices, loads
 * banners, collections and notices, adds and removes station collections, and assembles station
 * detail. Each action is one repository request whose result goes to a TripView method, mostly
 * only when errCode is "9999". Cancel-collect and station detail show the loading indicator first
 * and hide it on both success and failure. The Bluetooth, collect and cancel subscriptions are
 * passed to addDisposable, and locateByBluetooth uses the loading flag to throttle itself.
 */
package com.app.shanghai.metro.ui.goout;

import android.os.Handler;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.ErrorHandler;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.input.DeviceDesc;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.BannerAdRes;
import com.app.shanghai.metro.output.GetNoticesRes;
import com.app.shanghai.metro.output.PositionRes;
import com.app.shanghai.metro.output.StationCollectionRsp;
import com.app.shanghai.metro.output.StationFirstLastModel;
import com.app.shanghai.metro.output.StationModel;
import com.app.shanghai.metro.output.StationPlanRunTimeModel;
import com.app.shanghai.metro.output.StationPlanRunTimeResponse;
import com.app.shanghai.metro.output.StationPlanRunTimeRsp;
import com.app.shanghai.metro.output.StationSimpleResponse;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.output.collectStationRes;
import com.app.shanghai.metro.output.getCollectionListRes;
import com.app.shanghai.metro.service.LocationHelper;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.PictureCacheUtil;
import com.app.shanghai.metro.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function3;

import java.util.ArrayList;
import java.util.List;

public class TripPresenter extends TripContract.TripPresenterBase {


    private MetroRepository api;
    /**
     * Set at the start of a Bluetooth location request and cleared one second later; while it is
     * set, locateByBluetooth ignores further calls.
     */
    private boolean loading;
    private final String historyKey = "history_search";
    private String keyword = "";


    TripPresenter(MetroRepository api) {
        this.api = api;
    }


    @Override
    protected void locate() {
        // A null location is ignored. Otherwise the view gets a tip holding the position (latitude
        // first) and a fixed name from resources.
        new LocationHelper().requestLocation(view.context(), new LocationHelper.LocationCallback() {
            @Override
            public void onLocated(AMapLocation aMapLocation) {

                if (aMapLocation != null) {
                    LatLonPoint latLonPoint = new LatLonPoint(
                            aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    Tip tip = new Tip();
                    tip.setPostion(latLonPoint);
                    tip.setName(view.context().getString(R.string.center_location));
                    view.showLocation(tip);
                }
            }
        });
    }


    /**
     * Sends the scanned device list to the server to get a position. Calls made within a second of
     * the previous accepted call return without doing anything, whether or not that request has
     * answered.
     */
    void locateByBluetooth(List<DeviceDesc> macList) {

        if (!loading) {

            // The flag is cleared by a task delayed by 1000 ms, not by the response. new Handler()
            // binds to the calling thread's Looper, so this method must run on a thread that has
            // one, such as the main thread.
            loading = true;
            view.showLoading();

            addDisposable(api.getPosition(macList, new ContextSubscriber(view.context()) {
                @Override
                protected void onSuccess(BaseResponse baseResponse) {
                    handleResponse((PositionRes) baseResponse);
                }

                @Override
                protected void onFailure(String code, String msg) {
                    if (view != null) {
                        // Failures and non-"9999" replies both report an empty message to onError.
                        view.onError("");
                    }
                }

                protected void handleResponse(PositionRes res) {
                    if (view == null) {
                        return;
                    }

                    LogUtil.d("蓝牙定位返回", res.toString());

                    if (TextUtils.equals("9999", res.errCode)) {
                        view.showBluetoothPosition(res.safeMetroRsp);
                    } else {
                        view.onError("");
                    }
                }
            }));

            // 一秒后才允许再次定位
            new Handler().postDelayed(() -> loading = false, 1000);
        }
    }


    @Override
    void loadBanners() {
        // The type filter "bgimage|ad|bgimagebottom" is pipe-separated. The loop below routes
        // middle ads to showBanners and bottom images to showBottomBanners.
        api.loadBanners("travel", "bgimage|ad|bgimagebottom", "", new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                handleResponse((BannerAdRes) baseResponse);
            }

            protected void handleResponse(BannerAdRes res){

                List<BannerAd> middleAds = new ArrayList<>();

                List<BannerAd> backgroundImages = new ArrayList<>();

                // The whole list, background images included, goes to PictureCacheUtil under
                // "travel". Because the two showType values differ, a banner lands in at most one
                // of the two lists, and "bgimage" banners reach neither.
                if ("9999".equals(res.errCode) && res.bannerList != null) {

                    PictureCacheUtil.saveOrDeleteSplashPicture("travel", view.context(), res.bannerList);

                    for (BannerAd banner : res.bannerList) {
                        if (banner.showType.equals("ad") && banner.showPosition.equals("middle")) {
                            middleAds.add(banner);
                        }

                        if (banner.showType.equals("bgimagebottom")) {
                            backgroundImages.add(banner);
                        }
                    }
                    // Both show methods are called even when their lists are empty.
                    view.showBanners(middleAds);
                    view.showBottomBanners(backgroundImages);
                }
            }

            // Banner failures are swallowed, and the view is not told.
            @Override
            protected void onFailure(String code, String msg) {

            }
        });
    }


    @Override
    void loadCollections() {
        // A "9999" reply hands the collection list to showCollections; a failure shows the server
        // message.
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

            protected void handleResponse(getCollectionListRes res) {
                if (view != null && TextUtils.equals("9999", res.errCode)) {
                    view.showCollections(res.stationCollectList);
                }
            }
        });
    }


    @Override
    void loadNotices() {
        api.loadNotices("", "", "", new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                handleResponse((GetNoticesRes) baseResponse);
            }

            protected void handleResponse(GetNoticesRes res) {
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


    /**
     * Adds a station to the user's collection, with "03" and "01" as fixed request arguments. On
     * "9999" the view receives the id and name that were sent; other codes go to ErrorHandler with
     * the errCode, and failures reach onError.
     */
    @Override
    void collectStation(String source_id, String source_name, String location) {

        view.hideLoading();

        addDisposable(api.collectStation("03", "01", source_name, source_id, location,
                new ContextSubscriber(view.context()) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        handleResponse((collectStationRes) baseResponse);
                    }

                    @Override
                    protected void onFailure(String code, String msg) {
                        if (view != null) {
                            view.onError(msg);
                        }
                    }

                    protected void handleResponse(collectStationRes res) {
                        view.hideLoading();

                        if (view != null) {
                            if (TextUtils.equals("9999", res.errCode)) {
                                view.showCollected(source_id, source_name);

                            } else {
                                ErrorHandler.handleError(view.context(), res.errCode);
                            }
                        }
                    }
                }));
    }


    /**
     * On success the view receives the source id through showCollectCancelled.
     */
    void cancelCollect(final String sourceId) {

        // Loading is hidden both after a reply and after a failure, so each call that shows the
        // indicator also ends it.
        view.showLoading();

        // The id sent here is the one the view gets back in showCollectCancelled; "01" and "0" are
        // fixed arguments. Codes other than "9999" go to ErrorHandler.
        addDisposable(api.deleteCollection("01", sourceId, "0", new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                handleResponse((collectStationRes) baseResponse);
            }

            @Override
            protected void onFailure(String code, String msg) {

                if (view != null) {
                    view.onError(msg);
                }

                view.hideLoading();
            }

            protected void handleResponse(collectStationRes res) {

                if (view != null) {
                    if (TextUtils.equals("9999", res.errCode)) {
                        view.showCollectCancelled(sourceId);
                    } else {
                        ErrorHandler.handleError(view.context(), res.errCode);
                    }
                }

                view.hideLoading();
            }
        }));
    }


    /**
     * Fetches station detail, planned run times and collection state together, and shows a single
     * merged StationSimpleRsp. Observable.zip waits for one item from each of the three sources.
     * An error from any of them ends the chain in onFailure, which only hides loading.
     */
    void loadStationDetail(final String stationName) {

        view.showLoading();

        Observable.zip(api.getStationDetail(stationName),
                api.getStationPlanRunTime(stationName),
                api.getStationCollection(stationName),
                new Function3<StationSimpleResponse, StationPlanRunTimeResponse, StationCollectionRsp, StationSimpleResponse>() {
                    @Override
                    public StationSimpleResponse apply(StationSimpleResponse
                                                               stationSimpleResponse,
                                                       StationPlanRunTimeResponse asd,
                                                       StationCollectionRsp stationCollectionRsp) {

                        // The merge edits the detail response in place; when its result is null,
                        // the response passes through unchanged.
                        StationSimpleRsp simpleRsp = stationSimpleResponse.result;

                        if (simpleRsp != null) {

                            // Collection state from the third request is copied onto the detail.
                            simpleRsp.isCollected = stationCollectionRsp.isCollected;
                            simpleRsp.stationCollectId = stationCollectionRsp.stationCollectId;

                            // Binds planned run times to first/last train entries. For each line
                            // at the station, plan entries with the same lineNo are matched, and
                            // each first/last entry then gets the plan model with the same upDown.
                            // For example, line "2" with first/last entries "1" and "2", and a
                            // plan for line "2" with models "1" and "2", links each entry to its
                            // own direction.
                            List<StationModel> stList = simpleRsp.stationModelList;
                            if (stList != null) {

                                for (StationModel stationModel : stList) {

                                    String lineNo = stationModel.lineNo;

                                    List<StationPlanRunTimeRsp> planRunTimeList = asd.planTime;

                                    if (planRunTimeList != null) {

                                        for (StationPlanRunTimeRsp planRunTimeRsp : planRunTimeList) {

                                            if (StringUtils.equals(lineNo, planRunTimeRsp.lineNo)) {

                                                List<StationFirstLastModel> staionFirstAndLastList = stationModel.stationFirstLastDetailModelList;

                                                for (StationFirstLastModel stationFirstLastModel : staionFirstAndLastList) {

                                                    String upDown = stationFirstLastModel.upDown;

                                                    // If several models share an upDown value, the last
                                                    // one wins; an entry with no match keeps its
                                                    // previous value.
                                                    for (StationPlanRunTimeModel upDownmodel : planRunTimeRsp.stationPlanRunTimeModelList) {
                                                        if (StringUtils.equals(upDown, upDownmodel.upDown))
                                                            stationFirstLastModel.stationPlanRunTimeModel = upDownmodel;//将实时数据和首末班车数据绑定
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }


                        return stationSimpleResponse;
                    }
                }).compose(applyThrottleSchedulers()).subscribe(new BaseObserver(view) {
            // applyThrottleSchedulers is applied before subscribing. On success, loading is hidden
            // and res.result, which may be null, is passed to showStationDetail.
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                handleResponse((StationSimpleResponse) baseResponse);
            }

            protected void handleResponse(StationSimpleResponse res) {
                view.hideLoading();
                view.showStationDetail(res.result);
            }

            @Override
            protected void onFailure(String code, String msg) {
                // A failure shows no error message; it only hides the indicator.
                view.hideLoading();
            }
        });
    }


}
