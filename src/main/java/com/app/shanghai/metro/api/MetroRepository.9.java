package com.app.shanghai.metro.api;

import android.content.Context;
import android.text.TextUtils;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.app.shanghai.metro.AppConfig;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.BaseResponseObserver;
import com.app.shanghai.metro.base.LoadingObserver;
import com.app.shanghai.metro.base.LoadingObserver2;
import com.app.shanghai.metro.base.SimpleObserver;
import com.app.shanghai.metro.base.TokenAwareObserver;
import com.app.shanghai.metro.input.BluetoothGetstationelementbystationidGetReq;
import com.app.shanghai.metro.input.CouponReq;
import com.app.shanghai.metro.input.DayticketActivePostReq;
import com.app.shanghai.metro.input.DayticketGetconfigdetailPostReq;
import com.app.shanghai.metro.input.DayticketGetdetailPostReq;
import com.app.shanghai.metro.input.DayticketGetticketinfoPostReq;
import com.app.shanghai.metro.input.DayticketRecordlistPostReq;
import com.app.shanghai.metro.input.StationGetstationplaninfoGetReq;
import com.app.shanghai.metro.input.SuningRepaymentGetReq;
import com.app.shanghai.metro.input.SystemconfigBatchgetPostReq;
import com.app.shanghai.metro.input.SystemconfigGettravelconfigmenuGetReq;
import com.app.shanghai.metro.output.BlueToothElementRsp;
import com.app.shanghai.metro.output.DataRsp;
import com.app.shanghai.metro.output.DayTicketActiveRsp;
import com.app.shanghai.metro.output.DayTicketClearRsp;
import com.app.shanghai.metro.output.DayTicketConfigDetaiPic;
import com.app.shanghai.metro.output.DayTicketConfigDetailRsp;
import com.app.shanghai.metro.output.DayTicketDetailRsp;
import com.app.shanghai.metro.output.DayTicketRecordListRsp;
import com.app.shanghai.metro.output.DayTicketRecordModel;
import com.app.shanghai.metro.output.DayTicketRefundRsp;
import com.app.shanghai.metro.output.MerchantListResp;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.OrgResp;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.output.QueryUserCouponRsp;
import com.app.shanghai.metro.output.SpecialInfoRsp;
import com.app.shanghai.metro.output.StationPlanInfoResp;
import com.app.shanghai.metro.output.SystemConfigBatchRsp;
import com.app.shanghai.metro.output.TravelConfigResp;
import com.app.shanghai.metro.output.UserCoupon;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.output.couponunReadCount;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.TickCardStatus;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JsonUtil;
import com.app.shanghai.metro.utils.StringUtils;
import com.obneto.iafc.intercon.Comm;
import com.obneto.iafc.intercon.Model.RequestResultModel;
import com.obneto.iafc.intercon.User;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The Metro repository
 */
public class MetroRepository {

    // Services
    private final MetroRemoteService service;
    private final RpcInvokeContext rpcContext;
    private AppBaseInfoUtil baseInfoUtil;



    /**
     * 蓝牙闸机
     */
    public void getBluetoothElements(String stationId,LoadingObserver<BlueToothElementRsp> observer) {
        // Headers are refreshed before every RPC call so that each request carries the current
        // session info.
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<BlueToothElementRsp>() {
            @Override
            public void subscribe(ObservableEmitter<BlueToothElementRsp> e) {
                try {
                    BluetoothGetstationelementbystationidGetReq req = new BluetoothGetstationelementbystationidGetReq();
                    req.stationId = stationId;
                    // This is a blocking RPC call that runs on subscription; throttleObservable
                    // decides the threads and the rate of the stream.
                    BlueToothElementRsp rsp = service.getStationElementByStationId(req);
                    e.onNext(rsp);
                    e.onComplete();
                } catch (Exception error) {
                    // All failures go through handleObservableError, so every request reports
                    // errors to its observer in the same way.
                    handleObservableError(e, error);
                }
            }
        }).compose(this.<BlueToothElementRsp>throttleObservable()).subscribe(observer);
    }

    /**
     * 蓝牙闸机
     */
    public void loadBluetoothElements(String stationId,SimpleObserver<BlueToothElementRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<BlueToothElementRsp>() {
            @Override
            public void subscribe(ObservableEmitter<BlueToothElementRsp> e) {
                try {
                    BluetoothGetstationelementbystationidGetReq req = new BluetoothGetstationelementbystationidGetReq();
                    req.stationId = stationId;
                    BlueToothElementRsp rsp = service.getStationElementByStationId(req);
                    e.onNext(rsp);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).compose(this.<BlueToothElementRsp>throttleObservable()).subscribe(observer);
    }

    /**
     * The observer receives the result of saveUserSecret, even though the method name speaks of
     * common data.
     */
    public void loadCommonData(BaseResponseObserver<commonRes> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(ObservableEmitter<commonRes> e) {
                try {
                    commonRes res = service.saveUserSecret();
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).compose(this.<commonRes>throttleObservable()).subscribe(observer);
    }

    //获取站点运营环境
    public void getStationPlanInfo(String stationName, SimpleObserver<StationPlanInfoResp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<StationPlanInfoResp>() {
            @Override
            public void subscribe(ObservableEmitter<StationPlanInfoResp> e) {
                try {
                    StationGetstationplaninfoGetReq req = new StationGetstationplaninfoGetReq();
                    req.stName = stationName;
                    StationPlanInfoResp res = service.getStationPlanInfo(req);
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).compose(this.<StationPlanInfoResp>throttleObservable()).subscribe(observer);
    }

    //获取出行配置菜单
    public void getTravelConfig(SimpleObserver<TravelConfigResp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<TravelConfigResp>() {
            @Override
            public void subscribe(ObservableEmitter<TravelConfigResp> e) {
                try {
                    SystemconfigGettravelconfigmenuGetReq req = new SystemconfigGettravelconfigmenuGetReq();
                    // The current metro pay type is read at subscription time, not when this
                    // method is called.
                    req.metroPayType = AppUserInfoUitl.getInstance().getMetroPayType();
                    TravelConfigResp res = service.getTravelConfigMenu(req);
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).compose(this.<TravelConfigResp>throttleObservable()).subscribe(observer);
    }


    //获取优惠车票
    public void getSpecialInfo(LoadingObserver<SpecialInfoRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<SpecialInfoRsp>() {
            @Override
            public void subscribe(ObservableEmitter<SpecialInfoRsp> e) {
                try {
                    DayticketGetticketinfoPostReq req = new DayticketGetticketinfoPostReq();
                    req.metroPayType = AppUserInfoUitl.getInstance().getMetroPayType();
                    SpecialInfoRsp res = service.getSpecialTicketInfo(req);
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).compose(this.<SpecialInfoRsp>throttleObservable()).subscribe(observer);
    }

    /**
     * 获取卡券配置详情
     */
    public void getDayTicketConfigDetail(String code,LoadingObserver<DayTicketConfigDetailRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<DayTicketConfigDetailRsp>() {
            @Override
            public void subscribe(ObservableEmitter<DayTicketConfigDetailRsp> e) {
                try {
                    DayticketGetconfigdetailPostReq req = new DayticketGetconfigdetailPostReq();
                    req.metroPayType = AppUserInfoUitl.getInstance().getMetroPayType();
                    req.code = code;
                    DayTicketConfigDetailRsp res = service.getDayTicketConfigDetail(req);
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).map(new Function<DayTicketConfigDetailRsp, DayTicketConfigDetailRsp>() {
            @Override
            public DayTicketConfigDetailRsp apply(DayTicketConfigDetailRsp dayTicketConfigDetailRsp) {
                // This wraps each picture url into a DayTicketConfigDetaiPic and keeps the server
                // order.
                List<DayTicketConfigDetaiPic> list = new ArrayList<>();
                if(dayTicketConfigDetailRsp.picList != null) {
                    for(String url : dayTicketConfigDetailRsp.picList) {
                        DayTicketConfigDetaiPic pic = new DayTicketConfigDetaiPic();
                        pic.url = url;
                        list.add(pic);
                    }
                }
                // Only the first picture is marked as clicked, so the first image starts selected;
                // an empty or null picList gives an empty pics list.
                if(list.size() > 0) {
                    list.get(0).isClick = true;
                }
                dayTicketConfigDetailRsp.pics = list;
                return dayTicketConfigDetailRsp;
            }
        }).compose(this.<DayTicketConfigDetailRsp>throttleObservable()).subscribe(observer);
    }

    public void getDayTicketRecords(final String code, final String mId, final boolean showValid, LoadingObserver<DayTicketRecordListRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<DayTicketRecordListRsp>() {

            @Override
            public void subscribe(ObservableEmitter<DayTicketRecordListRsp> e) throws Exception {
                try {
                    DayticketRecordlistPostReq req = new DayticketRecordlistPostReq();
                    req.code = code;
                    req.recordId = mId;
                    // Pages are fixed at 20 records; recordId is passed along with the request and
                    // the server reads it.
                    req.size = 20;
                    req.effective = showValid;
                    req.metroPayType = AppUserInfoUitl.getInstance().getMetroPayType();
                    DayTicketRecordListRsp res = service.getDayTicketRecordList(req);
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).map(new Function<DayTicketRecordListRsp, DayTicketRecordListRsp>() {
            @Override
            public DayTicketRecordListRsp apply(@NonNull DayTicketRecordListRsp rsp) throws Exception {
                // Records are sorted into buckets by ticketState, and states matching none of the
                // four statuses are left out of every bucket. The bucket lists are used without a
                // null check, so the response type has to create them.
                List<DayTicketRecordModel> data =  rsp.data;
                if(data != null) {
                    for(DayTicketRecordModel model : data) {
                        if(StringUtils.equals(TickCardStatus.SUSPENDING.getStatus(), model.ticketState)) {
                            rsp.suspending.add(model);
                        } else if(StringUtils.equals(TickCardStatus.ACTIVED.getStatus(), model.ticketState)) {
                            rsp.acticed.add(model);
                        } else if(StringUtils.equals(TickCardStatus.REFUNDED.getStatus(), model.ticketState)) {
                            rsp.refund.add(model);
                        } else if(StringUtils.equals(TickCardStatus.EXPIRED.getStatus(), model.ticketState)) {
                            rsp.expired.add(model);
                        }
                    }
                }
                return rsp;
            }
        }).compose(this.<DayTicketRecordListRsp>throttleObservable()).subscribe(observer);
    }

    public void activateDayTicket(final String recordId, LoadingObserver<DayTicketActiveRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<DayTicketActiveRsp>() {

            @Override
            public void subscribe(ObservableEmitter<DayTicketActiveRsp> e) throws Exception {
                try {
                    DayticketActivePostReq req = new DayticketActivePostReq();
                    req.recordId = recordId;
                    req.metroPayType = AppUserInfoUitl.getInstance().getMetroPayType();
                    DayTicketActiveRsp res = service.activeDayTicket(req);
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).compose(this.<DayTicketActiveRsp>throttleObservable()).subscribe(observer);
    }


    public void refundDayTicket(final String recordId, LoadingObserver<DayTicketRefundRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<DayTicketRefundRsp>() {

            @Override
            public void subscribe(ObservableEmitter<DayTicketRefundRsp> e) throws Exception {
                try {
                    // Refund reuses the activate request type, and only the service call differs
                    // from activateDayTicket.
                    DayticketActivePostReq req = new DayticketActivePostReq();
                    req.recordId = recordId;
                    req.metroPayType = AppUserInfoUitl.getInstance().getMetroPayType();
                    DayTicketRefundRsp res = service.refundDayTicket(req);
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).compose(this.<DayTicketRefundRsp>throttleObservable()).subscribe(observer);
    }

    public void clearDayTicket(final String recordId, LoadingObserver<DayTicketClearRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<DayTicketClearRsp>() {

            @Override
            public void subscribe(ObservableEmitter<DayTicketClearRsp> e) throws Exception {
                try {
                    // Clear also reuses the activate request type with the same two fields.
                    DayticketActivePostReq req = new DayticketActivePostReq();
                    req.recordId = recordId;
                    req.metroPayType = AppUserInfoUitl.getInstance().getMetroPayType();
                    DayTicketClearRsp res = service.clearDayTicket(req);
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).compose(this.<DayTicketClearRsp>throttleObservable()).subscribe(observer);
    }

    public void getDayTicketDetail(String code, final String recordId, LoadingObserver<DayTicketDetailRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<DayTicketDetailRsp>() {

            @Override
            public void subscribe(ObservableEmitter<DayTicketDetailRsp> e) throws Exception {
                try {
                    DayticketGetdetailPostReq req = new DayticketGetdetailPostReq();
                    req.code = code;
                    req.recordId = recordId;
                    req.metroPayType = AppUserInfoUitl.getInstance().getMetroPayType();
                    DayTicketDetailRsp res = service.getDayTicketDetail(req);
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).compose(this.<DayTicketDetailRsp>throttleObservable()).subscribe(observer);
    }

    /**
     * @param page 页数
     * @param pageSize 每页数量
     * @param state 优惠券使用状态
     */
    public void getUserCoupons(final int page, final int pageSize, final String state, SimpleObserver<QueryUserCouponRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<QueryUserCouponRsp>() {

            @Override
            public void subscribe(ObservableEmitter<QueryUserCouponRsp> e) throws Exception {
                try {
                    CouponReq req = new CouponReq();
                    req.page = page;
                    req.pageSize = pageSize;
                    req.state = state;
                    QueryUserCouponRsp rsp = service.getCouponList(req);
                    e.onNext(rsp);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).map(new Function<QueryUserCouponRsp, QueryUserCouponRsp>() {
            @Override
            public QueryUserCouponRsp apply(@NonNull QueryUserCouponRsp rsp) throws Exception {
                // A null coupon list is replaced with an empty one, so observers can always
                // iterate it.
                if(rsp.userCoupon == null) {
                    rsp.userCoupon = new ArrayList<>();
                }
                Iterator<UserCoupon> itor = rsp.userCoupon.iterator();
                while (itor.hasNext()) {
                    UserCoupon coupon = itor.next();
                    // Comparison calls equals on defrayState, so a coupon with a null state throws
                    // and fails the whole list. Unknown states leave itemType unchanged.
                    if(coupon.defrayState.equals("GRANTED")) {//可使用
                        coupon.itemType = 1;
                    } else if(coupon.defrayState.equals("USED")) {//已用完
                        coupon.itemType = 2;
                    }else if(coupon.defrayState.equals("EXPIRE")) {//已过期
                        coupon.itemType = 3;
                    }
                }
                return rsp;
            }
        }).compose(this.<QueryUserCouponRsp>throttleObservable()).subscribe(observer);
    }

    public void getUnreadCouponCount(SimpleObserver<couponunReadCount> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<couponunReadCount>() {

            @Override
            public void subscribe(ObservableEmitter<couponunReadCount> e) throws Exception {
                try {
                    couponunReadCount rsp = service.getUnReadCouponCount();
                    e.onNext(rsp);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).compose(this.<couponunReadCount>throttleObservable()).subscribe(observer);
    }

    /**
     * The observer receives the result of updateUnReadCount, so the account-state name does not
     * match the call made here.
     */
    public void getAccountState(SimpleObserver<BaseResponse> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<BaseResponse>() {

            @Override
            public void subscribe(ObservableEmitter<BaseResponse> e) throws Exception {
                try {
                   BaseResponse rsp = service.updateUnReadCount();
                    e.onNext(rsp);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).compose(this.<BaseResponse>throttleObservable()).subscribe(observer);
    }


    /**
     * 获取应用中心模块功能入口列表
     */
    public void getSystemConfigBatch(SimpleObserver<SystemConfigBatchRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<SystemConfigBatchRsp>() {

            @Override
            public void subscribe(ObservableEmitter<SystemConfigBatchRsp> e) throws Exception {
                try {
                    SystemconfigBatchgetPostReq req = new SystemconfigBatchgetPostReq();
                    // This request type spells the field metropayType, with a lower-case p.
                    req.metropayType = AppUserInfoUitl.getInstance().getMetroPayType();
                    SystemConfigBatchRsp rsp = service.batchGetSystemConfig(req);
                    e.onNext(rsp);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).compose(this.<SystemConfigBatchRsp>throttleObservable()).subscribe(observer);
    }

    /**
     * 获取应用中心新增模块功能入口列表
     */
    public void getFeatureSystemConfig(TokenAwareObserver<SystemConfigBatchRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<SystemConfigBatchRsp>() {
            @Override
            public void subscribe(ObservableEmitter<SystemConfigBatchRsp> e) throws Exception {
                try {
                    SystemconfigBatchgetPostReq req = new SystemconfigBatchgetPostReq();
                    // This asks only for these two config codes, and unlike getSystemConfigBatch
                    // it sends no metro pay type.
                    req.codesJson = "one_hit_taxi,card_coupon_center";
                    SystemConfigBatchRsp rsp = service.batchGetSystemConfig(req);
                    e.onNext(rsp);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).compose(this.<SystemConfigBatchRsp>throttleObservable()).subscribe(observer);
    }

    //查询还款日
    public void getSuningRepayment(String payType, SimpleObserver<DataRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<DataRsp>() {
            @Override
            public void subscribe(ObservableEmitter<DataRsp> e) throws Exception {
                try {
                    SuningRepaymentGetReq req = new SuningRepaymentGetReq();
                    // The pay type value is sent in the request's status field.
                    req.status = payType;
                    DataRsp rsp = service.repayment(req);
                    e.onNext(rsp);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).compose(this.<DataRsp>throttleObservable()).subscribe(observer);
    }

    /**
     * 初始化并获取access_token
     */
    public void fetchAccessToken(final Context context, final String appId, LoadingObserver2<String> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<RequestResultModel>() {
            @Override
            public void subscribe(ObservableEmitter<RequestResultModel> e) throws Exception {
                try {
                    // This initializes the SDK with the current user id and the app version; the
                    // call blocks until it returns.
                    RequestResultModel rsp = Comm.initSDK(context, appId,AppUserInfoUitl.getInstance().getUserId(),AppConfig.version);
                    e.onNext(rsp);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).map(new Function<RequestResultModel, String>() {
            @Override
            public String apply(@NonNull RequestResultModel result) throws Exception {
                // Only code 1000 yields a token. The data is parsed as a JSON map and the
                // "accessToken" entry is emitted; any other code fails the stream with the SDK
                // message.
                if (result.code == 1000) {
                    String json = result.getData();
                    Map<String,String> data = JsonUtil.jsonToObject(json, Map.class);
                    // A missing "accessToken" key gives null, and RxJava map rejects a null result
                    // with an error.
                    return data.get("accessToken");
                } else {
                    throw new Exception(result.message);
                }
            }
        }).compose(this.<String>throttleObservable()).subscribe(observer);
    }

    /**
     * This method returns a cold Observable with no throttle or subscribe, so the caller controls
     * when the request runs and on which scheduler. It also skips refreshHeaders, because it goes
     * through the SDK and not the RPC service.
     */
    public Observable<List<OrgBean>> getOrgList(final Context context) {
        return Observable.create(new ObservableOnSubscribe<RequestResultModel>() {
            @Override
            public void subscribe(ObservableEmitter<RequestResultModel> e) throws Exception {
                try {
                    RequestResultModel rsp = User.getOrgList(context);
                    e.onNext(rsp);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).map(new Function<RequestResultModel, List<OrgBean>>() {
            @Override
            public List<OrgBean> apply(@NonNull RequestResultModel result) throws Exception {
                // Any code other than 1000 is turned into an error carrying the SDK message, so
                // the observer gets onError instead of a value.
                if (result.code == 1000) {
                    String json = result.getData();
                    OrgResp data = JsonUtil.jsonToObject(json, OrgResp.class);
                    List<OrgBean> orgList = data.getOrgList();
                    if (orgList != null) {
                        Iterator<OrgBean> iterator = orgList.iterator();
                        while (iterator.hasNext()) {
                            OrgBean next = iterator.next();
                            // Entries with this org id are removed from the returned list, so
                            // callers never see it among the orgs.
                            if (StringUtils.equals(next.getOrgID(), "shanghai_metro")) {
                                iterator.remove();
                            }
                        }
                    }
                    // This returns the same list that was filtered above; if the response holds no
                    // list, null is emitted, and RxJava turns a null from map into an error.
                    return data.getOrgList();
                } else {
                    throw new Exception(result.message);
                }
            }
        });
    }

    public Observable<List<OrgBean>> getOrgListWithAuth(final Context context) {
        // When a token is already stored, the SDK init step is skipped and the org list is fetched
        // directly.
        if (!TextUtils.isEmpty(AppUserInfoUitl.getInstance().getAccessToken())) {
            return getOrgList(context);
        }
        return Observable.create(new ObservableOnSubscribe<RequestResultModel>() {
            @Override
            public void subscribe(ObservableEmitter<RequestResultModel> e) throws Exception {
                try {
                    // This initializes the SDK with a fixed app id string, unlike
                    // fetchAccessToken, which takes the app id from the caller.
                    RequestResultModel rsp = Comm.initSDK(context, "YOUR_APP_ID",AppUserInfoUitl.getInstance().getUserId(),AppConfig.version);
                    e.onNext(rsp);
                    e.onComplete();
                } catch (Exception error) {
                    handleObservableError(e, error);
                }
            }
        }).map(new Function<RequestResultModel, String>() {
            @Override
            public String apply(@NonNull RequestResultModel result) throws Exception {
                if (result.code == 1000) {
                    String json = result.getData();
                    Map<String,String> data = JsonUtil.jsonToObject(json, Map.class);
                    return data.get("accessToken");
                } else {
                    throw new Exception(result.message);
                }
            }
        }).flatMap(new Function<String, ObservableSource<List<OrgBean>>>() {
            @Override
            public ObservableSource<List<OrgBean>> apply(@NonNull String token) throws Exception {
                // The new token is stored before the org list request so that the later request
                // and later calls can use it.
                AppUserInfoUitl.getInstance().saveAccessToken(token);
                return getOrgList(context);
            }
        });
    }

    /**
     * 获取二维码商家码上集合
     */
    public void getQrMerchants(final Context context, LoadingObserver2<List<QrMarchant>> observer) {
        // Both sources must emit before the combined result is delivered; zip pairs the first item
        // of each, so a failure in either source fails the whole call and no partial list is
        // shown.
        Observable.zip(getOrgListWithAuth(context), observeOpenMerchantList(), new BiFunction<List<OrgBean>, MerchantListResp, List<QrMarchant>>() {
            @Override
            public List<QrMarchant> apply(List<OrgBean> merchants, MerchantListResp remote) throws Exception {
                // The remote list is returned to the observer after the merge, so it may be null
                // when the remote data is absent.
                List<QrMarchant> unSafe = remote.data;
                List<QrMarchant> local = new ArrayList<>();
                if (merchants != null) {
                    Iterator<OrgBean> iterator = merchants.iterator();
                    while (iterator.hasNext()) {
                        OrgBean org = iterator.next();
                        // Only orgs whose id matches one of these four city codes become
                        // merchants; every other org from the list is ignored here.
                        if (StringUtils.equals(org.getOrgID(), CityCode.CityCodeHzNew.getCityCode())
                                || StringUtils.equals(org.getOrgID(), CityCode.CityCodeNbNew.getCityCode())
                                || StringUtils.equals(org.getOrgID(), CityCode.CityCodeXzNew.getCityCode())
                                || StringUtils.equals(org.getOrgID(), CityCode.CityCodeLzNew.getCityCode())) {
                            QrMarchant marchant = new QrMarchant(org.getOrgName(), org.getOrgID(), org.getStatus(), org.getTargetUserID());
                            // The id and name are written again onto the merchant fields after
                            // construction, so both stay set whatever the constructor assigns.
                            marchant.merchantId = org.getOrgID();
                            marchant.merchantName = org.getOrgName();
                            local.add(marchant);
                        }
                    }
                }

                // Org-derived merchants are only merged when the remote list has at least one
                // entry; with an empty or null remote list the org entries are dropped and the
                // remote value is returned as is.
                if (unSafe != null && unSafe.size() > 0) {
                    // Inserting at index 1 keeps the first remote merchant at the head and places
                    // the org merchants right after it. For example remote [A, B] with local [H,
                    // N] becomes [A, H, N, B]. This mutates the remote response list in place.
                    unSafe.addAll(1, local);
                }
                return unSafe;
            }
        }).compose(this.<List<QrMarchant>>throttleObservable()).subscribe(observer);
    }
    
}
