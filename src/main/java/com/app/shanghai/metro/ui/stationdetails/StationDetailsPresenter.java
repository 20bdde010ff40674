/*
 * Presenter for the station details screen, which turns view actions into repository requests and
 * feeds the results back to the view. Where a response carries errCode, "9999" is taken as
 * success, and other codes become messages or go to ErrorHandler. loadStationDetails zips four
 * station requests and merges collection state, planned run times and crowding data into the
 * station's line models before showing them. The fields sign and authCode carry state through the
 * login flow, so fetchAuthSign, authorize and quickLogin must run in that order. pollRunTimes
 * repeats a run-time query on a timer, and isServiceOver works out from the lines' hours whether
 * service has ended.
 */
package com.app.shanghai.metro.ui.stationdetails;

import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.ErrorHandler;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.bean.AuthResult;
import com.app.shanghai.metro.output.AlipayQuickLoginSignRes;
import com.app.shanghai.metro.output.Discount;
import com.app.shanghai.metro.output.DiscountRes;
import com.app.shanghai.metro.output.FirstLastTimeModel;
import com.app.shanghai.metro.output.StationAdverResp;
import com.app.shanghai.metro.output.StationCollectionRsp;
import com.app.shanghai.metro.output.StationFirstLastModel;
import com.app.shanghai.metro.output.StationModel;
import com.app.shanghai.metro.output.StationPlanRunTimeModel;
import com.app.shanghai.metro.output.StationPlanRunTimeResponse;
import com.app.shanghai.metro.output.StationPlanRunTimeRsp;
import com.app.shanghai.metro.output.StationRunTimeModelRsp;
import com.app.shanghai.metro.output.StationSimpleResponse;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.output.StationTrainFreeRsp;
import com.app.shanghai.metro.output.StationTrainFreeRspModel;
import com.app.shanghai.metro.output.TInfoModel;
import com.app.shanghai.metro.output.collectStationRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.service.LocationHelper;
import com.app.shanghai.metro.utils.ServiceErrorHandel;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function4;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class StationDetailsPresenter extends StationDetailsContract.Presenter {

    /**
     * Repository behind every server call in this presenter, set once by the constructor.
     */
    private MetroRepository service;

    /**
     * Filled only by fetchAuthSign on success. authorize passes it on as it stands, so it is
     * still null until that call has succeeded.
     */
    private String sign;
    /**
     * Set only after an auth result with status "9000" and code "200". quickLogin sends it, and
     * it stays null if authorize has not succeeded.
     */
    private String authCode;

    /**
     * Package-private, so only code in this package, such as the factory, can create the
     * presenter.
     */
    StationDetailsPresenter(MetroRepository service) {
        this.service = service;
    }

    @Override
    void loadDiscounts(String stationName, String longitude, String latitude, String type) {
        addDisposable(service.getDiscount(stationName, longitude, latitude, type,
                new ContextSubscriber<DiscountRes>(view.context()) {
                    @Override
                    protected void onSuccess(DiscountRes data) {
                        handleDiscountResponse(data);
                    }

                    @Override
                    protected void onFailure(String code, String msg) {
                        if (view != null) {
                            view.clearDiscounts();
                        }
                    }

                    // Returns early when view is null, so a response that arrives after the view
                    // is gone does nothing.
                    protected void handleDiscountResponse(DiscountRes res) {
                        if (view == null) return;
                        // Only "9999" shows the discounts. Any other code clears them, as a failed
                        // request does, so the list never shows an old result.
                        if (TextUtils.equals("9999", res.errCode)) {
                            view.showDiscounts(res);
                        } else {
                            view.clearDiscounts();
                        }
                    }
                }));
    }

    @Override
    void applyDiscount(Discount discount) {
        // The hideLoading calls in both the success and failure paths below balance this call.
        view.showLoading();
        addDisposable(service.applyDiscount(discount.itemId, discount.shopId, new ContextSubscriber<commonRes>(view.context()) {
            @Override
            protected void onSuccess(commonRes data) {
                handleCommonResponse(data);
            }

            @Override
            protected void onFailure(String code, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(msg);
                }
            }

            protected void handleCommonResponse(commonRes res) {
                if (view == null) return;
                view.hideLoading();
                if (TextUtils.equals("9999", res.errCode)) {
                    view.showDiscountSuccess();
                } else {
                    // A non-success code passes both errCode and errMsg to the view, while a
                    // transport failure only has msg to show.
                    view.showDiscountError(res.errCode, res.errMsg);
                }
            }
        }));
    }

    @Override
    void locateCurrent() {
        // Asks for one fix and uses only its latitude and longitude, wrapped as a POI with an
        // empty id and snippet and titled with the current_crowd string.
        new LocationHelper().requestLocation(view.context(),
                (AMapLocation location) -> {
                    LatLonPoint point = new LatLonPoint(location.getLatitude(), location.getLongitude());
                    PoiItem item = new PoiItem("", point, view.context().getString(R.string.current_crowd), "");
                    view.showPoi(item);
                });
    }

    @Override
    void searchStationLocation(String lineCode, final String stationName) {
        PoiSearch.Query query;
        final String code;
        // A line code of "CF" or "磁悬浮" searches for the wangshang_str prefix plus the name and
        // expects POI type "150000". Every other line searches for the name plus station_str and
        // expects "150500".
        if (TextUtils.equals("CF", lineCode) || TextUtils.equals("磁悬浮", lineCode)) {
            code = "150000";
            query = new PoiSearch.Query(view.context().getString(R.string.wangshang_str) + stationName, "", "021");
        } else {
            code = "150500";
            query = new PoiSearch.Query(stationName + view.context().getString(R.string.station_str), "", "021");
        }
        query.setPageSize(5);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);//设置查询页码
        PoiSearch poiSearch = new PoiSearch(view.context(), query);
        // The listener compares the result's query with this final copy, so results that belong to
        // a different query are ignored.
        final PoiSearch.Query finalQuery = query;
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int code1) {
                // Only result code 1000 is handled. Another code, a null result or query, a
                // different query or an empty page leaves the view unchanged.
                if (code1 == 1000) {
                    if (result != null && result.getQuery() != null) {// 搜索poi的结果
                        if (result.getQuery().equals(finalQuery)) {// 是否是同一条
                            ArrayList<PoiItem> poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                            if (poiItems != null && poiItems.size() > 0) {
                                // The first item whose type code equals code is shown and the loop
                                // stops. For example, on a "CF" search an item typed "150500" is
                                // skipped, and if no item matches, nothing is shown.
                                for (PoiItem item : poiItems) {
                                    if (TextUtils.equals(code, item.getTypeCode())) {
                                        view.showLocation(item.getLatLonPoint());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rcode) {

            }
        });
        // The search runs asynchronously, and its results arrive in onPoiSearched above.
        poiSearch.searchPOIAsyn();
    }

    @Override
    void collectStation(final String stationName, String stationNo, String position, String lines) {
        // stationNo is not sent. The request uses the fixed values "03" and "01" together with the
        // name, lines and position.
        addDisposable(service.collectStation("03", "01", stationName, lines, position, new ContextSubscriber<collectStationRes>(view.context()) {
            @Override
            protected void onSuccess(collectStationRes data) {
                handleCollectResponse(data);
            }

            @Override
            protected void onFailure(String code, String msg) {
                if (view != null) {
                    view.onError(msg);
                }
            }

            protected void handleCollectResponse(collectStationRes res) {
                if (view == null) return;
                if (TextUtils.equals("9999", res.errCode)) {
                    view.showCollected();
                    // After a successful collect, the details are reloaded so the collection state
                    // and stationCollectId come back from the server through loadStationDetails.
                    loadStationDetails(stationName);
                } else {
                    // Failure codes go to ErrorHandler with the view's context instead of showing
                    // errMsg.
                    ErrorHandler.handleError(view.context(), res.errCode);
                }
            }
        }));
    }

    @Override
    void deleteCollection(final String stationId, String collectId) {
        // The third argument is fixed at "0". On success the view only switches to uncollected,
        // with no reload as collectStation does.
        addDisposable(service.deleteCollection(stationId, collectId, "0", new ContextSubscriber<collectStationRes>(view.context()) {
            @Override
            protected void onSuccess(collectStationRes data) {
                handleCollectResponse(data);
            }

            @Override
            protected void onFailure(String code, String msg) {
                if (view != null) {
                    view.onError(msg);
                }
            }

            protected void handleCollectResponse(collectStationRes res) {
                if (view == null) return;
                if (TextUtils.equals("9999", res.errCode)) {
                    view.showUncollected();
                } else {
                    ErrorHandler.handleError(view.context(), res.errCode);
                }
            }
        }));
    }

    @Override
    void fetchAuthSign() {
        // First step of the login flow. It fetches the sign that authorize needs.
        addDisposable(service.preLoginAliPay(new ContextSubscriber<AlipayQuickLoginSignRes>(view.context()) {
            @Override
            protected void onSuccess(AlipayQuickLoginSignRes data) {
                handleSignResponse(data);
            }

            @Override
            protected void onFailure(String code, String msg) {
                if (view != null) {
                    view.onError(msg);
                }
            }

            protected void handleSignResponse(AlipayQuickLoginSignRes res) {
                // sign is stored before onSignReady is called, so if the view reacts by calling
                // authorize, the value is already there.
                if (TextUtils.equals("9999", res.errCode)) {
                    sign = res.sign;
                    view.onSignReady();
                } else {
                    view.showMsg(res.errMsg);
                }
            }
        }));
    }

    @Override
    void authorize(AuthTask authTask) {
        // A plain DisposableSubscriber is used because doAuth emits a raw Map. sign is passed as
        // fetchAuthSign left it.
        addDisposable(service.doAuth(authTask, sign, new DisposableSubscriber() {
            @Override
            public void onNext(Object o) {
                handleAuthResult((Map) o);
            }

            @Override
            public void onError(Throwable throwable) {
                if (view != null) {
                    view.showMsg(ServiceErrorHandel.dealError(throwable));
                }
            }

            @Override
            public void onComplete() {

            }

            public void handleAuthResult(Map result) {
                AuthResult authResult = new AuthResult(result, true);
                String resultStatus = authResult.getResultStatus();
                if (view == null) return;
                // Both checks are needed. For example, a status of "9000" with any code other than
                // "200" still reports auth_error and leaves authCode unchanged.
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    authCode = authResult.getAuthCode();
                    view.onAuthSuccess();
                } else {
                    view.onError(view.context().getString(R.string.auth_error));
                }
            }
        }));
    }

    @Override
    void quickLogin(String deliveryToken) {
        // This passes the stored field authCode as well as the parameter deliveryToken, so
        // authorize must have succeeded first.
        addDisposable(service.quickLogin(authCode, deliveryToken, "alipay", new ContextSubscriber<commonRes>(view.context()) {
            @Override
            protected void onSuccess(commonRes data) {
                handleCommonResponse(data);
            }

            @Override
            protected void onFailure(String code, String msg) {
                if (view != null) {
                    view.onError(msg);
                }
            }

            protected void handleCommonResponse(commonRes res) {
                if (view == null) return;
                if (TextUtils.equals("9999", res.errCode)) {
                    // On success the view only gets a hint to reload. No data is reloaded here.
                    view.showReloadHint();
                } else {
                    view.showMsg(res.errMsg);
                }
            }
        }));
    }

    /**
     * stationName is not used here; the refresh always loads the general train info.
     */
    public void refreshStationInfo(String stationName) {
        view.showLoading();
        // loadTrainInfo calls hideLoading on both outcomes, which balances the showLoading just
        // above.
        loadTrainInfo();
    }

    public void loadTrainInfo() {
        // Fetches the general train info with no parameters. hideLoading runs on success and on
        // failure before the result is handled.
        addDisposable(service.getTInfo(new ContextSubscriber<TInfoModel>(view.context()) {
            @Override
            protected void onSuccess(TInfoModel data) {
                handleTrainInfo(data);
            }

            @Override
            protected void onFailure(String code, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(msg);
                }
            }

            protected void handleTrainInfo(TInfoModel res) {
                if (view == null) return;
                view.hideLoading();
                if (TextUtils.equals("9999", res.errCode)) {
                    view.showTrainInfo(res);
                } else {
                    view.showMsg(res.errMsg);
                }
            }
        }));
    }

    public void loadStationInfoById(String infoId) {
        // Unlike loadTrainInfo, this neither shows nor hides loading, and it sends the result to
        // showTrainDetail.
        addDisposable(service.getStationInfoDetail(infoId, new ContextSubscriber<TInfoModel>(view.context()) {
            @Override
            protected void onSuccess(TInfoModel data) {
                handleTrainDetail(data);
            }

            @Override
            protected void onFailure(String code, String msg) {
                if (view != null) {
                    view.onError(msg);
                }
            }

            protected void handleTrainDetail(TInfoModel res) {
                if (view == null) return;
                if (TextUtils.equals("9999", res.errCode)) {
                    view.showTrainDetail(res);
                } else {
                    view.showMsg(res.errMsg);
                }
            }
        }));
    }

    @Override
    void pollRunTimes(final String stationName) {
        // The interval of 20 is in TimeCountUtil's unit. Each tick sends a new query for the same
        // stationName, and the tick number is ignored.
        TimeCountUtil.interval(20, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                service.queryStationRunTime(stationName, new BaseObserver<StationRunTimeModelRsp>(view) {
                    @Override
                    protected void onSuccess(StationRunTimeModelRsp data) {
                        handleRunTimeResponse(data);
                    }

                    @Override
                    protected void onFailure(String code, String msg) {
                        // A failed query shows an empty list and clears earlier run times. A
                        // non-success errCode in a response leaves the last list on screen.
                        view.hideLoading();
                        view.showRunTimes(new ArrayList<>());
                    }

                    protected void handleRunTimeResponse(StationRunTimeModelRsp rsp) {
                        view.hideLoading();
                        if ("9999".equals(rsp.errCode)) {
                            view.showRunTimes(rsp.myStationRunTimeModelList);
                        }
                    }
                });
            }
        });
    }

    /**
     * Only the observer below undoes this showLoading, through hideLoading on success and on
     * failure alike.
     */
    void loadStationDetails(String stationName) {
        view.showLoading();
        // zip pairs one item from each of the four requests and merges them in apply. If any
        // request fails, the combined stream fails and onFailure runs.
        Observable.zip(service.getStationDetail(stationName), service.getStationPlanRunTime(stationName), service.getStationCollection(stationName), service.getStationTrainFree(stationName), new Function4<StationSimpleResponse, StationPlanRunTimeResponse, StationCollectionRsp, StationTrainFreeRsp, StationSimpleResponse>() {

            @Override
            public StationSimpleResponse apply(StationSimpleResponse simpleResponse,
                                               StationPlanRunTimeResponse planRunTimeResponse,
                                               StationCollectionRsp collectionRsp,
                                               StationTrainFreeRsp trainFreeRsp) throws Exception {
                // Changes the detail response in place and returns it. A null result skips all
                // merging and passes the response through as it is.
                StationSimpleRsp result = simpleResponse.result;
                if (result != null) {
                    // The collection state from the third request is copied onto the result,
                    // including stationCollectId, which deleteCollection takes as an argument.
                    result.isCollected = collectionRsp.isCollected;
                    result.stationCollectId = collectionRsp.stationCollectId;
                    List<StationModel> stationModelList = result.stationModelList;
                    List<StationTrainFreeRspModel> data = trainFreeRsp.data;
                    if (stationModelList != null) {

                        // For each line model, planned run times are matched first by lineNo and
                        // then by upDown. Crowding data is matched by stationNo.
                        for (StationModel model : stationModelList) {
                            String lineNo = model.lineNo;

                            List<StationPlanRunTimeRsp> planTime = planRunTimeResponse.planTime;
                            if (planTime != null) {
                                for (StationPlanRunTimeRsp timeRsp : planTime) {
                                    // For a matching line, each direction model takes the plan
                                    // entry with the same upDown. The loop never breaks, so if
                                    // several entries share an upDown, the last one wins.
                                    if (StringUtils.equals(lineNo, timeRsp.lineNo)) {
                                        for (StationFirstLastModel firstLastModel : model.stationFirstLastDetailModelList) {
                                            String upDown = firstLastModel.upDown;
                                            List<StationPlanRunTimeModel> stationPlanRunTimeModelList = timeRsp.stationPlanRunTimeModelList;
                                            for (StationPlanRunTimeModel planRunTimeModel : stationPlanRunTimeModelList) {
                                                if (StringUtils.equals(upDown, planRunTimeModel.upDown)) {
                                                    firstLastModel.stationPlanRunTimeModel = planRunTimeModel;
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            if (data != null) {
                                for (StationTrainFreeRspModel trainFreeRspModel : data) {
                                    // Every direction of a matching model gets the same
                                    // lineCongestion. A direction whose upDown is "上行" takes
                                    // upDirectionData, and any other value takes
                                    // downDirectionData.
                                    if (StringUtils.equals(trainFreeRspModel.stationNo, model.stationNo)) {
                                        for (StationFirstLastModel firstLastModel : model.stationFirstLastDetailModelList) {
                                            firstLastModel.lineCongestion = trainFreeRspModel.lineCongestion;
                                            if (StringUtils.equals("上行", firstLastModel.upDown)) {
                                                firstLastModel.directionData = trainFreeRspModel.upDirectionData;
                                            } else {
                                                firstLastModel.directionData = trainFreeRspModel.downDirectionData;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
                return simpleResponse;
            }
        }).compose(applyThrottleSchedulers())
                .subscribe(new BaseObserver<StationSimpleResponse>(view) {
                    @Override
                    protected void onSuccess(StationSimpleResponse data) {
                        handleStationDetails(data);
                    }

                    protected void handleStationDetails(StationSimpleResponse response) {
                        // Shows the merged result and then hides loading. A failure only hides
                        // loading and shows no message.
                        view.showStationInfo(response.result);
                        view.hideLoading();
                    }

                    @Override
                    protected void onFailure(String code, String msg) {
                        view.hideLoading();
                    }
                });
    }

    /**
     * Turns each startTime and endTime, which must be non-null HH:mm:ss strings to parse, into
     * epoch millis on one fixed day. Times that begin with "00" go on the next day, so start
     * "05:30:00" and end "00:15:00" give an end later than the start. Models are changed in place,
     * and the same list is returned, null included.
     */
    private List<FirstLastTimeModel> computeTimeMillis(List<FirstLastTimeModel> models) {
        if (models != null) {
            for (FirstLastTimeModel model : models) {
                if (model.startTime.startsWith("00")) {
                    model.start = "2018-12-21 " + model.startTime;
                } else {
                    model.start = "2018-12-20 " + model.startTime;
                }
                if (model.endTime.startsWith("00")) {
                    model.end = "2018-12-21 " + model.endTime;
                } else {
                    model.end = "2018-12-20 " + model.endTime;
                }
                long startCurrent = DateUtil2.parseDate(model.start, "yyyy-MM-dd HH:mm:ss").getTime();
                long endCurrent = DateUtil2.parseDate(model.end, "yyyy-MM-dd HH:mm:ss").getTime();
                model.startTimeMillies = startCurrent;
                model.endTimeMillies = endCurrent;
            }

        }
        return models;
    }

    /**
     * Returns false for a null or empty list. Otherwise it checks the current time against the
     * window from the earliest start to the latest end.
     */
    public boolean isServiceOver(List<FirstLastTimeModel> models) {
        boolean serviceOver = false;
        models = computeTimeMillis(models);
        // The list is sorted by ascending start millis, so index 0 is the earliest opening.
        // leftFirstTime keeps that element even after the next sort.
        if (models != null && models.size() > 0) {
            //找出最早的开始运营时间
            Collections.sort(models, new Comparator<FirstLastTimeModel>() {
                @Override
                public int compare(FirstLastTimeModel o1, FirstLastTimeModel o2) {
                    long diff = o1.startTimeMillies - o2.startTimeMillies;
                    return (int) diff;
                }
            });
            // The second sort below is descending by end millis, so index 0 then becomes the
            // latest closing.
            FirstLastTimeModel leftFirstTime = models.get(0);

            //找出最晚的运营结束时间
            Collections.sort(models, new Comparator<FirstLastTimeModel>() {
                @Override
                public int compare(FirstLastTimeModel o1, FirstLastTimeModel o2) {
                    long diff = o2.endTimeMillies - o1.endTimeMillies;
                    return (int) diff;
                }
            });

            // Both sorts reorder the caller's list in place, so after this call it is ordered by
            // descending end time.
            FirstLastTimeModel rightLastTime = models.get(0);


            // The original strings go to isTimeInRange, not the millis. For example, lines open
            // 05:30:00 to 23:00:00 and 06:00:00 to 00:15:00 give the window 05:30:00 to 00:15:00,
            // because the midnight end sorts latest.
            String starTime = leftFirstTime.startTime;
            String endTime = rightLastTime.endTime;

            // The result is true when the current time is outside the earliest-start to latest-end
            // window.
            serviceOver = !DateUtil2.isTimeInRange(starTime, endTime);
        }
        return serviceOver;
    }

    void loadAdvertisement(String lineCode) {
        // Requests banners for the line with the fixed keys "station_text" and "ad". Failures and
        // non-success codes leave the banners as they are.
        service.loadStationInfo("station_text", "ad", lineCode, new BaseObserver<StationAdverResp>(view) {
            @Override
            protected void onSuccess(StationAdverResp data) {
                handleAdverResponse(data);
            }

            protected void handleAdverResponse(StationAdverResp resp) {
                if (StringUtils.equals(resp.errCode, "9999")) {
                    view.showBanners(resp.bannerList);
                }
            }

            @Override
            protected void onFailure(String code, String msg) {

            }
        });
    }
}
