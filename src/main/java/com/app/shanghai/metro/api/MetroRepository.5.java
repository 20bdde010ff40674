package com.app.shanghai.metro.api;
import android.text.TextUtils;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.input.BannerGetIconbannerGetReq;
import com.app.shanghai.metro.input.CouponReq;
import com.app.shanghai.metro.input.GettrainbylineGetReq;
import com.app.shanghai.metro.input.LineGetstationbydirectionGetReq;
import com.app.shanghai.metro.input.NoticeGetnoticebylinenoGetReq;
import com.app.shanghai.metro.input.OperationbannerCreatetravelscorePostReq;
import com.app.shanghai.metro.input.PromotionExchangepromotionGetReq;
import com.app.shanghai.metro.input.RuntimeGettraindetailGetReq;
import com.app.shanghai.metro.input.RuntimeStationruntimeGetReq;
import com.app.shanghai.metro.input.TravelScoreReq;
import com.app.shanghai.metro.input.WeatherCurrentweatherGetReq;
import com.app.shanghai.metro.output.BannerAdRes;
import com.app.shanghai.metro.output.GetNoticesRes;
import com.app.shanghai.metro.output.QueryUserCouponRsp;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.StationRunTimeModelRsp;
import com.app.shanghai.metro.output.TlineFirstLastStationRsp;
import com.app.shanghai.metro.output.TrainDetailGetRes;
import com.app.shanghai.metro.output.TrainRunTimeModeRsp;
import com.app.shanghai.metro.output.TraveTagResp;
import com.app.shanghai.metro.output.UserCoupon;
import com.app.shanghai.metro.output.WeatherInfoResp;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Wraps the blocking calls on MetroRemoteService in RxJava Observables. Each request runs when the
 * Observable is subscribed, and the shared throttleObservable() transformer is applied to every
 * chain.
 */
public class MetroRepository {

    private final MetroRemoteService service;
    private AppBaseInfoUtil baseInfoUtil;
    private final RpcInvokeContext rpcContext;

    /*
    * 实时列车信息含多个轨道交通线
    * */
    public Observable<StationRunTimeModelRsp> getStationRunTime(final String stationName) {
        // When the "ArriveTimeStatus" preference is "off", this method returns null instead of an
        // Observable. Callers must check for null before subscribing or composing.
        String statuStr = SharePreferenceUtils.getString("ArriveTimeStatus");
        if ("off".equals(statuStr)){
            return null;
        }
        // Headers are refreshed when this method is called, not when the Observable is subscribed.
        // A late subscription sends whatever headers were current at call time.
        refreshHeaders();
        return Observable.create(
                new ObservableOnSubscribe<StationRunTimeModelRsp>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<StationRunTimeModelRsp> emitter) {
                        // Any exception from building the request or from the service call goes to
                        // handleObservableError. It does not escape subscribe(), so the chain gets
                        // the error path instead of a crash.
                        try {
                            RuntimeStationruntimeGetReq req = new RuntimeStationruntimeGetReq();
                            req.stationName = stationName;
                            StationRunTimeModelRsp rsp = service.getStationRunTime(req);
                            emitter.onNext(rsp);
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }
                })
                .map(new Function() {
                    @Override
                    public Object apply(@NonNull Object o) {
                        // Function is used as a raw type, so the element comes in as Object and is
                        // cast back. The upstream must emit StationRunTimeModelRsp or this cast
                        // fails.
                        return mergeStationRunTimes((StationRunTimeModelRsp) o);
                    }

                    // Collapses entries that share a stationName into one entry holding every
                    // line's run time. For example, two entries for one station, on line 1 and
                    // line 2, become a single entry with two items in stationRunTimes. The result
                    // goes to myStationRunTimeModelList, and the raw list is left in place.
                    public StationRunTimeModelRsp mergeStationRunTimes(@NonNull StationRunTimeModelRsp rsp) {
                        List<StationRunTimeModelList> stationRunTimeModelLists = new ArrayList<>();
                        // A HashSet removes duplicate names, but its iteration order is not
                        // defined. The merged list is therefore not guaranteed to follow the
                        // server's order.
                        Set<String> stationNames = new HashSet<>();
                        // A null or empty list leaves the name set empty, so the merge loop never
                        // runs. In that case myStationRunTimeModelList is not assigned and keeps
                        // whatever the response already held.
                        if (rsp.stationRunTimeModelList != null && rsp.stationRunTimeModelList.size() > 0) {
                            for (StationRunTimeModelList list : rsp.stationRunTimeModelList) {
                                stationNames.add(list.stationName);
                            }
                        }
                        for (String name : stationNames) {
                            StationRunTimeModelList myRun = new StationRunTimeModelList();
                            // Each distinct name rescans the whole list, so the cost is names
                            // times entries.
                            for (StationRunTimeModelList list : rsp.stationRunTimeModelList) {
                                if (list.stationRunTime != null) {
                                    // Every entry's run time gets its parent stationId, on each
                                    // outer pass and not only for matching entries. Repeating the
                                    // copy writes the same value each time.
                                    list.stationRunTime.stationId = list.stationId;
                                }
                                if (name.equals(list.stationName)) {
                                    // Text fields are copied only when non-empty, so among
                                    // matching entries the last non-empty value wins.
                                    if (!TextUtils.isEmpty(list.currentTime)) {
                                        myRun.currentTime = list.currentTime;
                                    }
                                    if (!TextUtils.isEmpty(list.limited)) {
                                        myRun.limited = list.limited;
                                    }
                                    if (!TextUtils.isEmpty(list.lineNo)) {
                                        myRun.lineNo = list.lineNo;
                                    }
                                    // bannerModelList and isCollection are overwritten without an
                                    // emptiness check. The last matching entry decides them, even
                                    // if its values are null or false.
                                    myRun.bannerModelList = list.bannerModelList;
                                    if (!TextUtils.isEmpty(list.stationId)) {
                                        myRun.stationId = list.stationId;
                                    }
                                    if (!TextUtils.isEmpty(list.stationName)) {
                                        myRun.stationName = list.stationName;
                                    }
                                    if (!TextUtils.isEmpty(list.stationOpen)) {
                                        myRun.stationOpen = list.stationOpen;
                                    }
                                    myRun.isCollection = list.isCollection;
                                    if (list.stationRunTime != null) {
                                        // The entry's currentTime is stamped onto its run time
                                        // before adding it. Each merged run time then keeps its
                                        // own timestamp after the entries are collapsed.
                                        list.stationRunTime.currentTime = list.currentTime;
                                        myRun.stationRunTimes.add(list.stationRunTime);
                                    }
                                }
                            }
                            // Assigning inside the loop publishes the same list object each pass.
                            // The final value is the complete list.
                            stationRunTimeModelLists.add(myRun);
                            //拼接的时候包含了车站和线路
                            rsp.myStationRunTimeModelList = stationRunTimeModelLists;
                        }
                        return rsp;
                    }

                })
                .compose(this.throttleObservable());
    }

    /*
    * 含收藏和轨道交通查询用
    * */
    public void getStationRunTimeAndCollection(final String stationName, BaseObserver<StationRunTimeModelRsp> observer) {
        String statuStr = SharePreferenceUtils.getString("ArriveTimeStatus");
        if ("off".equals(statuStr)){
            return;
        }
        refreshHeaders();
        Observable.create(
                new ObservableOnSubscribe<StationRunTimeModelRsp>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<StationRunTimeModelRsp> emitter) {
                        try {
                            RuntimeStationruntimeGetReq req = new RuntimeStationruntimeGetReq();
                            req.stationName = stationName;
                            // This endpoint also fills collectionStatRunTime alongside the station
                            // run times.
                            StationRunTimeModelRsp rsp = service.getStationRunTimeByUid(req);
                            emitter.onNext(rsp);
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }
                })
                .map(new Function() {
                    @Override
                    public Object apply(@NonNull Object o) {
                        return mergeStationAndCollection((StationRunTimeModelRsp) o);
                    }

                    // Same grouping as the plain station query, applied twice: first to
                    // stationRunTimeModelList into myStationRunTimeModelList, then to
                    // collectionStatRunTime into myCollectionStatRunTime. Unlike the
                    // Observable-returning variant, this one does not copy stationId onto the run
                    // times.
                    public StationRunTimeModelRsp mergeStationAndCollection(@NonNull StationRunTimeModelRsp rsp) {
                        //有些车站是两条轨道交通线共用的，这里要合并显示
                        List<StationRunTimeModelList> stationRunTimeModelLists = new ArrayList<>();
                        List<StationRunTimeModelList> stationCollectionModelLists = new ArrayList<>();
                        Set<String> stationNames = new HashSet<>();
                        // Concatenates run-time line numbers with no separator. For example, "1"
                        // and "10" give "110".
                        String lineNo = "";
                        //行车列表加入站点，用集合去重
                        if (rsp.stationRunTimeModelList != null && rsp.stationRunTimeModelList.size() > 0) {
                            for (StationRunTimeModelList list : rsp.stationRunTimeModelList) {
                                stationNames.add(list.stationName);

                            }
                        }
                        for (String name : stationNames) {
                            StationRunTimeModelList myRun = new StationRunTimeModelList();
                            // If stationRunTimeModelList is null, stationNames is empty and this
                            // loop is never reached, so there is no null iteration here.
                            for (StationRunTimeModelList list : rsp.stationRunTimeModelList) {
                                if (name.equals(list.stationName)) {
                                    if (!TextUtils.isEmpty(list.currentTime)) {
                                        myRun.currentTime = list.currentTime;
                                    }
                                    if (!TextUtils.isEmpty(list.limited)) {
                                        myRun.limited = list.limited;
                                    }
                                    if (!TextUtils.isEmpty(list.lineNo)) {
                                        myRun.lineNo = list.lineNo;
                                    }
                                    myRun.bannerModelList = list.bannerModelList;
                                    if (!TextUtils.isEmpty(list.stationId)) {
                                        myRun.stationId = list.stationId;
                                    }
                                    if (!TextUtils.isEmpty(list.stationName)) {
                                        myRun.stationName = list.stationName;
                                    }
                                    if (!TextUtils.isEmpty(list.stationOpen)) {
                                        myRun.stationOpen = list.stationOpen;
                                    }
                                    myRun.isCollection = list.isCollection;
                                    if (list.stationRunTime != null) {
                                        list.stationRunTime.currentTime = list.currentTime;
                                        lineNo = lineNo + list.stationRunTime.lineNo;
                                        myRun.stationRunTimes.add(list.stationRunTime);
                                    }
                                }
                            }
                            stationRunTimeModelLists.add(myRun);
                            //拼接的时候包含了车站和线路
                            rsp.myStationRunTimeModelList = stationRunTimeModelLists;
                        }
                        //收藏列表
                        Set<String> collectionNames = new HashSet<>();
                        String collectionLineNo = "";
                        // The collection part is independent of the station part. Either list may
                        // be null or empty on its own, and its merged field is then left
                        // unassigned.
                        if (rsp.collectionStatRunTime != null && rsp.collectionStatRunTime.size() > 0) {
                            for (StationRunTimeModelList list : rsp.collectionStatRunTime) {
                                collectionNames.add(list.stationName);
                            }
                        }
                        for (String name : collectionNames) {
                            StationRunTimeModelList collectionRun = new StationRunTimeModelList();
                            for (StationRunTimeModelList list : rsp.collectionStatRunTime) {
                                if (name.equals(list.stationName)) {
                                    if (!TextUtils.isEmpty(list.currentTime)) {
                                        collectionRun.currentTime = list.currentTime;
                                    }
                                    if (!TextUtils.isEmpty(list.limited)) {
                                        collectionRun.limited = list.limited;
                                    }
                                    if (!TextUtils.isEmpty(list.lineNo)) {
                                        collectionRun.lineNo = list.lineNo;
                                    }
                                    collectionRun.bannerModelList = list.bannerModelList;
                                    if (!TextUtils.isEmpty(list.stationId)) {
                                        collectionRun.stationId = list.stationId;
                                    }
                                    if (!TextUtils.isEmpty(list.stationName)) {
                                        collectionRun.stationName = list.stationName;
                                    }
                                    if (!TextUtils.isEmpty(list.stationOpen)) {
                                        collectionRun.stationOpen = list.stationOpen;
                                    }
                                    collectionRun.isCollection = list.isCollection;
                                    if (list.stationRunTime != null) {
                                        list.stationRunTime.currentTime = list.currentTime;
                                        collectionLineNo = collectionLineNo + list.stationRunTime.lineNo;
                                        collectionRun.stationRunTimes.add(list.stationRunTime);
                                    }
                                }
                            }
                            stationCollectionModelLists.add(collectionRun);
                            //拼接的时候包含了车站和线路
                            rsp.myCollectionStatRunTime = stationCollectionModelLists;
                        }
                        return rsp;
                    }
                })
                .compose(this.throttleObservable())
                .subscribe(observer);
    }

    /*
   * 含收藏和轨道交通查询用
   * */
    public Observable<StationRunTimeModelRsp> getStationRunTimeAndCollection(final String stationName) {
        // Same "off" rule as above: this returns null instead of an Observable.
        String statuStr = SharePreferenceUtils.getString("ArriveTimeStatus");
        if ("off".equals(statuStr)){
            return null;
        }
        refreshHeaders();
        return Observable.create(
                new ObservableOnSubscribe<StationRunTimeModelRsp>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<StationRunTimeModelRsp> emitter) {
                        try {
                            RuntimeStationruntimeGetReq req = new RuntimeStationruntimeGetReq();
                            req.stationName = stationName;
                            StationRunTimeModelRsp rsp = service.getStationRunTimeByUid(req);
                            emitter.onNext(rsp);
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }
                })
                .map(new Function() {
                    @Override
                    public Object apply(@NonNull Object o) {
                        return mergeStationAndCollection((StationRunTimeModelRsp) o);
                    }

                    // Matches the observer-based variant, with one difference: each run time in
                    // both lists also gets its parent entry's stationId.
                    public StationRunTimeModelRsp mergeStationAndCollection(@NonNull StationRunTimeModelRsp rsp) {
                        //有些车站是两条轨道交通线共用的，这里要合并显示
                        List<StationRunTimeModelList> stationRunTimeModelLists = new ArrayList<>();
                        List<StationRunTimeModelList> stationCollectionModelLists = new ArrayList<>();
                        Set<String> stationNames = new HashSet<>();
                        String lineNo = "";
                        //行车列表加入站点，用集合去重
                        if (rsp.stationRunTimeModelList != null && rsp.stationRunTimeModelList.size() > 0) {
                            for (StationRunTimeModelList list : rsp.stationRunTimeModelList) {
                                stationNames.add(list.stationName);

                            }
                        }
                        for (String name : stationNames) {
                            StationRunTimeModelList myRun = new StationRunTimeModelList();
                            for (StationRunTimeModelList list : rsp.stationRunTimeModelList) {
                                if (list.stationRunTime != null) {
                                    list.stationRunTime.stationId = list.stationId;
                                }
                                if (name.equals(list.stationName)) {
                                    if (!TextUtils.isEmpty(list.currentTime)) {
                                        myRun.currentTime = list.currentTime;
                                    }
                                    if (!TextUtils.isEmpty(list.limited)) {
                                        myRun.limited = list.limited;
                                    }
                                    if (!TextUtils.isEmpty(list.lineNo)) {
                                        myRun.lineNo = list.lineNo;
                                    }
                                    myRun.bannerModelList = list.bannerModelList;
                                    if (!TextUtils.isEmpty(list.stationId)) {
                                        myRun.stationId = list.stationId;
                                    }
                                    if (!TextUtils.isEmpty(list.stationName)) {
                                        myRun.stationName = list.stationName;
                                    }
                                    if (!TextUtils.isEmpty(list.stationOpen)) {
                                        myRun.stationOpen = list.stationOpen;
                                    }
                                    myRun.isCollection = list.isCollection;
                                    if (list.stationRunTime != null) {
                                        list.stationRunTime.currentTime = list.currentTime;
                                        lineNo = lineNo + list.stationRunTime.lineNo;
                                        myRun.stationRunTimes.add(list.stationRunTime);
                                    }
                                }
                            }
                            stationRunTimeModelLists.add(myRun);
                            //拼接的时候包含了车站和线路
                            rsp.myStationRunTimeModelList = stationRunTimeModelLists;
                        }
                        //收藏列表
                        Set<String> collectionNames = new HashSet<>();
                        String collectionLineNo = "";
                        if (rsp.collectionStatRunTime != null && rsp.collectionStatRunTime.size() > 0) {
                            for (StationRunTimeModelList list : rsp.collectionStatRunTime) {
                                collectionNames.add(list.stationName);
                            }
                        }
                        for (String name : collectionNames) {
                            StationRunTimeModelList collectionRun = new StationRunTimeModelList();
                            for (StationRunTimeModelList list : rsp.collectionStatRunTime) {
                                // The stationId copy applies to every collection entry, not only
                                // the ones matching the current name.
                                if (list.stationRunTime != null) {
                                    list.stationRunTime.stationId = list.stationId;
                                }
                                if (name.equals(list.stationName)) {
                                    if (!TextUtils.isEmpty(list.currentTime)) {
                                        collectionRun.currentTime = list.currentTime;
                                    }
                                    if (!TextUtils.isEmpty(list.limited)) {
                                        collectionRun.limited = list.limited;
                                    }
                                    if (!TextUtils.isEmpty(list.lineNo)) {
                                        collectionRun.lineNo = list.lineNo;
                                    }
                                    collectionRun.bannerModelList = list.bannerModelList;
                                    if (!TextUtils.isEmpty(list.stationId)) {
                                        collectionRun.stationId = list.stationId;
                                    }
                                    if (!TextUtils.isEmpty(list.stationName)) {
                                        collectionRun.stationName = list.stationName;
                                    }
                                    if (!TextUtils.isEmpty(list.stationOpen)) {
                                        collectionRun.stationOpen = list.stationOpen;
                                    }
                                    collectionRun.isCollection = list.isCollection;
                                    if (list.stationRunTime != null) {
                                        list.stationRunTime.currentTime = list.currentTime;
                                        collectionLineNo = collectionLineNo + list.stationRunTime.lineNo;
                                        collectionRun.stationRunTimes.add(list.stationRunTime);
                                    }
                                }
                            }
                            stationCollectionModelLists.add(collectionRun);
                            //拼接的时候包含了车站和线路
                            rsp.myCollectionStatRunTime = stationCollectionModelLists;
                        }
                        return rsp;
                    }
                })
                .compose(this.throttleObservable());
    }

    //获取轨道交通车辆类型相关信息
    public void loadTrainRunTime(final String lineNo, Observer<TrainRunTimeModeRsp> observer) {
        refreshHeaders();
        Observable.create(
                new ObservableOnSubscribe<TrainRunTimeModeRsp>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<TrainRunTimeModeRsp> emitter) {
                        try {
                            GettrainbylineGetReq req = new GettrainbylineGetReq();
                            req.lineNo = lineNo;
                            TrainRunTimeModeRsp rsp = service.getTrainByLine(req);
                            emitter.onNext(rsp);
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }
                })
                .compose(this.throttleObservable())
                .subscribe(observer);
    }

    //获取上行首末站列表
    public void loadFirstLastStation(BaseObserver<TlineFirstLastStationRsp> observer) {
        refreshHeaders();
        Observable.create(
                new ObservableOnSubscribe<TlineFirstLastStationRsp>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<TlineFirstLastStationRsp> emitter) {
                        try {
                            LineGetstationbydirectionGetReq req = new LineGetstationbydirectionGetReq();
                            // The direction is fixed to the upward direction, so only up-direction
                            // first and last stations are requested.
                            req.direction = "上行";
                            TlineFirstLastStationRsp rsp = service.getStationByDirection(req);
                            emitter.onNext(rsp);
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }
                })
                .compose(this.throttleObservable())
                .subscribe(observer);
    }

    /**
     * 获取车头信息
     */
    public void getTrainDetail(final String trainId, BaseObserver<TrainDetailGetRes> observer) {
        refreshHeaders();
        Observable.create(
                new ObservableOnSubscribe<TrainDetailGetRes>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<TrainDetailGetRes> emitter) {
                        try {
                            RuntimeGettraindetailGetReq req = new RuntimeGettraindetailGetReq();
                            req.trainId = trainId;
                            TrainDetailGetRes rsp = service.getTrainDetail(req);
                            emitter.onNext(rsp);
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }
                })
                .compose(this.throttleObservable())
                .subscribe(observer);
    }

    /**
     * 兑奖
     */
    public void exchangePromotion(final String couponCode, BaseObserver<BaseResponse> observer) {
        refreshHeaders();
        Observable.create(
                new ObservableOnSubscribe<BaseResponse>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<BaseResponse> emitter) {
                        try {
                            PromotionExchangepromotionGetReq req = new PromotionExchangepromotionGetReq();
                            req.couponCode = couponCode;
                            BaseResponse rsp = service.exchangePromotion(req);
                            emitter.onNext(rsp);
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }
                })
                .compose(this.throttleObservable())
                .subscribe(observer);
    }

    /**
     * 获取用户券码
     */
    public void getUserCoupons(final int page, final int pageSize, final String state, BaseObserver<QueryUserCouponRsp> observer) {
        refreshHeaders();
        Observable.create(
                new ObservableOnSubscribe<QueryUserCouponRsp>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<QueryUserCouponRsp> emitter) {
                        try {
                            CouponReq req = new CouponReq();
                            // page, pageSize and state are passed through unchanged, with no range
                            // or null checks.
                            req.page = page;
                            req.pageSize = pageSize;
                            req.state = state;
                            QueryUserCouponRsp rsp = service.queryUserCoupon(req);
                            emitter.onNext(rsp);
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }
                })
                .map(new Function() {
                    @Override
                    public Object apply(@NonNull Object o) {
                        return markCouponStates((QueryUserCouponRsp) o);
                    }

                    public QueryUserCouponRsp markCouponStates(@NonNull QueryUserCouponRsp rsp) {
                        // A null coupon list is replaced with an empty one, so observers can
                        // iterate the result without a null check.
                        if (rsp.userCoupon == null) {
                            rsp.userCoupon = new ArrayList<>();
                        }
                        // Maps each coupon's defrayState to a list item type: GRANTED gives 1,
                        // USED gives 2, EXPIRE gives 3. Any other state leaves itemType at
                        // whatever value the object already holds.
                        for (UserCoupon item : rsp.userCoupon) {
                            // defrayState must be non-null. Calling equals on null throws inside
                            // map, and the subscription ends with an error instead of a result.
                            if (item.defrayState.equals("GRANTED")) {
                                item.itemType = 1;
                            } else if (item.defrayState.equals("USED")) {
                                item.itemType = 2;
                            } else if (item.defrayState.equals("EXPIRE")) {
                                item.itemType = 3;
                            }
                        }
                        return rsp;
                    }
                })
                .compose(this.throttleObservable())
                .subscribe(observer);
    }

    public void getNotices(final String lineNo, BaseObserver<GetNoticesRes> observer) {
        refreshHeaders();
        Observable.create(
                new ObservableOnSubscribe<GetNoticesRes>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<GetNoticesRes> emitter) {
                        try {
                            NoticeGetnoticebylinenoGetReq req = new NoticeGetnoticebylinenoGetReq();
                            req.lineNo = lineNo;
                            GetNoticesRes rsp = service.getNoticeByLineNo(req);
                            emitter.onNext(rsp);
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }
                })
                .compose(this.throttleObservable())
                .subscribe(observer);
    }

    public void getCurrentWeather(final String cityCode, BaseObserver<WeatherInfoResp> observer) {
        refreshHeaders();
        Observable.create(
                new ObservableOnSubscribe<WeatherInfoResp>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<WeatherInfoResp> emitter) {
                        try {
                            WeatherCurrentweatherGetReq req = new WeatherCurrentweatherGetReq();
                            req.cityCode = cityCode;
                            WeatherInfoResp rsp = service.getCurrentWeather(req);
                            emitter.onNext(rsp);
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }
                })
                .compose(this.throttleObservable())
                .subscribe(observer);
    }


    /**
     * Takes no parameters. The request goes to service.getTravelTypeList().
     */
    public void getTravelTags(BaseObserver<TraveTagResp> observer) {
        refreshHeaders();
        Observable.create(
                new ObservableOnSubscribe<TraveTagResp>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<TraveTagResp> emitter) {
                        try {
                            TraveTagResp rsp = service.getTravelTypeList();
                            emitter.onNext(rsp);
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }
                })
                .compose(this.throttleObservable())
                .subscribe(observer);
    }

    /**
     * 提交评价
     */
    public void createTravelScore(final TravelScoreReq travelScore, BaseObserver<commonRes> observer) {
        refreshHeaders();
        Observable.create(
                new ObservableOnSubscribe<commonRes>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<commonRes> emitter) {
                        try {
                            OperationbannerCreatetravelscorePostReq req = new OperationbannerCreatetravelscorePostReq();
                            // The caller's TravelScoreReq is sent as the POST body as is. Changes
                            // made to it before subscription are included in what is sent.
                            req._requestBody = travelScore;
                            commonRes rsp = service.createTravelScore(req);
                            emitter.onNext(rsp);
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }
                })
                .compose(this.throttleObservable())
                .subscribe(observer);
    }

    /**
     * 获取广告
     */
    public void getBannerAds(final String stationName, final String lineNo, final String channelCode, BaseObserver<BannerAdRes> observer) {
        refreshHeaders();
        Observable.create(
                new ObservableOnSubscribe<BannerAdRes>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<BannerAdRes> emitter) {
                        try {
                            BannerGetIconbannerGetReq req = new BannerGetIconbannerGetReq();
                            req.stationName = stationName;
                            req.lineNo = lineNo;
                            req.channelCode = channelCode;
                            // bizType and showType are fixed values. showType lists two kinds in
                            // one string separated by "|".
                            req.bizType = "out_station_button";
                            req.showType = "back_button|complete_button";
                            // merchantNo is read from the current QR type when the Observable is
                            // subscribed, not when getBannerAds is called.
                            req.merchantNo = AppUserInfoUitl.getInstance().getCurrentQrType();
                            BannerAdRes rsp = service.getIconBanner(req);
                            emitter.onNext(rsp);
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }
                })
                .compose(this.throttleObservable())
                .subscribe(observer);
    }

}
