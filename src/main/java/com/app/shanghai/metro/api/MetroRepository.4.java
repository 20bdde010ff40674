package com.app.shanghai.metro.api;
import android.text.TextUtils;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.input.CloudBomInfoReq;
import com.app.shanghai.metro.input.CloudbomCloudbomupdatePostReq;
import com.app.shanghai.metro.input.DeviceDesc;
import com.app.shanghai.metro.input.MessageGetunreadmessagecountGetReq;
import com.app.shanghai.metro.input.MetropayBindmetropayaccountGetReq;
import com.app.shanghai.metro.input.MetropayGetuserassetsflowdetailPostReq;
import com.app.shanghai.metro.input.PayconfigGettraveltypelistGetReq;
import com.app.shanghai.metro.input.PositionReq;
import com.app.shanghai.metro.input.RefundQueryRes;
import com.app.shanghai.metro.input.RuntimeStationruntimeGetReq;
import com.app.shanghai.metro.input.SafemetroGetpositionPostReq;
import com.app.shanghai.metro.input.StationGetinformationdetailGetReq;
import com.app.shanghai.metro.input.SystemconfigGetGetReq;
import com.app.shanghai.metro.input.SystemconfigGeturlGetReq;
import com.app.shanghai.metro.input.UserAssetsFlowModelReq;
import com.app.shanghai.metro.input.VerifiedUserverifiedGetReq;
import com.app.shanghai.metro.output.ApologyLetterRsp;
import com.app.shanghai.metro.output.CloudBomInfoRes;
import com.app.shanghai.metro.output.IsHideQrcodeMenuRes;
import com.app.shanghai.metro.output.MetropayRefundqueryGetReq;
import com.app.shanghai.metro.output.MetropaySavetraveltypeorderPostReq;
import com.app.shanghai.metro.output.MetropayTypeRes;
import com.app.shanghai.metro.output.PaymentListRes;
import com.app.shanghai.metro.output.PositionRes;
import com.app.shanghai.metro.output.ShareBikeRes;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.StationRunTimeModelRsp;
import com.app.shanghai.metro.output.SystemRsp;
import com.app.shanghai.metro.output.TInfoModel;
import com.app.shanghai.metro.output.TravelTypeRes;
import com.app.shanghai.metro.output.UnreadMessageCountRes;
import com.app.shanghai.metro.output.UserFlowDetailResq;
import com.app.shanghai.metro.output.VerifiedTypeRsp;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.output.getUrlRes;
import com.app.shanghai.metro.output.travelTypeOrderReq;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.subscribers.DisposableSubscriber;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Repository for metro API.
 */
public class MetroRepository {

    private final MetroRemoteService service;
    private AppBaseInfoUtil baseInfoUtil;
    private final RpcInvokeContext rpcContext;

    public Disposable getTravelTypes(final String creditSignReturnUrl,
                                     DisposableSubscriber<TravelTypeRes> subscriber) {
        // Headers are refreshed when the request is built, not when it is subscribed. This is safe
        // here because subscribeWith subscribes right away.
        refreshHeaders();
        // Each wrapper sends exactly one item and then completes. BUFFER keeps that single item
        // for a subscriber that has not yet requested data.
        return Flowable.create(new FlowableOnSubscribe<TravelTypeRes>() {
            @Override
            public void subscribe(FlowableEmitter<TravelTypeRes> e) {
                PayconfigGettraveltypelistGetReq req = new PayconfigGettraveltypelistGetReq();
                req.creditSignReturnUrl=creditSignReturnUrl;
                try {
                    TravelTypeRes res = service.getTravelTypeList(req);
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception ex) {
                    // A service failure is passed to the shared error handler instead of being
                    // thrown, so the subscriber gets an error signal and no item.
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<TravelTypeRes>throttleFlowable()).subscribeWith(subscriber);

    }

    /**
     * Same request as getTravelTypes, but the caller gets a cold Observable to compose and
     * subscribe to. It is not throttled here, so any scheduling is left to the caller. The call
     * runs again on each subscription, while the headers are refreshed only once, when this method
     * runs.
     */
    public Observable<TravelTypeRes> observeTravelTypes(final String creditSignReturnUrl) {
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<TravelTypeRes>() {
            @Override
            public void subscribe(ObservableEmitter<TravelTypeRes> e) {
                PayconfigGettraveltypelistGetReq req = new PayconfigGettraveltypelistGetReq();
                req.creditSignReturnUrl=creditSignReturnUrl;
                try {
                    TravelTypeRes res = service.getTravelTypeList(req);
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception ex) {
                    handleObservableError(e, ex);
                }
            }
        });
    }

    /**
     * 查询用户签约信息
     */
    public Disposable getCommonInfo(DisposableSubscriber<commonRes> subscriber) {
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(FlowableEmitter<commonRes> e) {
                try {
                    commonRes t = service.queryAlipayCreditSignResult();
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<commonRes>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * 退出用户签约
     */
    public Disposable getCommonStatus(DisposableSubscriber<commonRes> subscriber) {
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(FlowableEmitter<commonRes> e) {
                try {
                    commonRes t = service.cancelAlipayCreditSign();
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<commonRes>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * 获取用户订购列表
     */
    public Disposable getPaymentList(DisposableSubscriber<PaymentListRes> subscriber) {
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<PaymentListRes>() {
            @Override
            public void subscribe(FlowableEmitter<PaymentListRes> e) {
                try {
                    PaymentListRes t = service.getSignedPaymentList();
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<PaymentListRes>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * 获取付款方式列表
     */
    public Disposable getTravelTypesByCode(final String creditSignReturnUrl,
                                     DisposableSubscriber<TravelTypeRes> subscriber) {
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<TravelTypeRes>() {
            @Override
            public void subscribe(FlowableEmitter<TravelTypeRes> e) {
                PayconfigGettraveltypelistGetReq req = new PayconfigGettraveltypelistGetReq();
                req.creditSignReturnUrl=creditSignReturnUrl;
                try {
                    TravelTypeRes res = service.getTravelTypeListByUser(req);
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<TravelTypeRes>throttleFlowable()).subscribeWith(subscriber);

    }

    /**
     * Uses the same activation call as getCommonData, but returns a throttled Observable that the
     * caller must subscribe to. The service call happens again on every subscription.
     */
    public Observable<commonRes> observeCommonInfo(){
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(ObservableEmitter<commonRes> e) {
                try {
                    commonRes t = service.activateAlipayMetropayAccount();
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleObservableError(e, ex);
                }
            }
        }).compose(this.<commonRes>throttleObservable());
    }

    public Disposable getCommonData(ContextSubscriber<commonRes> subscriber){
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(FlowableEmitter<commonRes> e) {
                try {
                    commonRes t = service.activateAlipayMetropayAccount();
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<commonRes>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * 保存最新的支付方式并进行出行
     */
    public Disposable saveTravelTypeOrder(final String json,ContextSubscriber<commonRes> subscriber){
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(FlowableEmitter<commonRes> e) {
                // The JSON is sent exactly as the caller built it. Its format is defined by the
                // server, and nothing here parses or checks it.
                MetropaySavetraveltypeorderPostReq req = new MetropaySavetraveltypeorderPostReq();
                req._requestBody = new travelTypeOrderReq();
                req._requestBody.jsonContent = json;
                try {
                    commonRes t = service.saveTravelTypeOrder(req);
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<commonRes>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * 查询退款余额
     */
    public Disposable getCommonSummary(ContextSubscriber<commonRes> subscriber) {
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(FlowableEmitter<commonRes> e) {
                try {
                    commonRes t = service.refundBalance();
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<commonRes>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * 申请退款
     */
    public Disposable getCommonDetail(ContextSubscriber<commonRes> subscriber) {
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(FlowableEmitter<commonRes> e) {

                try {
                    commonRes t = service.refundDeposit();
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<commonRes>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * 查询退款信息
     */
    public Disposable queryRefund(final String isDeposit, ContextSubscriber<RefundQueryRes> subscriber) {
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<RefundQueryRes>() {
            @Override
            public void subscribe(FlowableEmitter<RefundQueryRes> e) {
                MetropayRefundqueryGetReq req = new MetropayRefundqueryGetReq();
                // isDeposit is passed straight through as the refund type string, without checking
                // it.
                req.refundType=isDeposit;
                // The server is told which account family to query, based on the user's current
                // union-pay status at subscribe time.
                req.metropayType=AppUserInfoUitl.getInstance().checkIsUnionPay()?"unionmetropay":"metropay";
                try {
                    RefundQueryRes t = service.queryRefund(req);
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<RefundQueryRes>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * 获取快捷支付方式
     */
    public Disposable getMetropayType(ContextSubscriber<MetropayTypeRes> subscriber) {
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<MetropayTypeRes>() {
            @Override
            public void subscribe(FlowableEmitter<MetropayTypeRes> e) {
                try {
                    MetropayTypeRes t = service.getMetropayTypeListByUser();
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<MetropayTypeRes>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * 绑定、更换快捷支付方式
     */
    public Disposable bindMetropayAccount(final String payCode, ContextSubscriber<commonRes> subscriber) {
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(FlowableEmitter<commonRes> e) {
                MetropayBindmetropayaccountGetReq req = new MetropayBindmetropayaccountGetReq();
                req.metropayType=payCode;
                try {
                    commonRes t = service.bindMetropayAccount(req);
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<commonRes>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * 系统配置
     */
    public Disposable getSystemUrl(final String configCode, ContextSubscriber<getUrlRes> subscriber) {
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<getUrlRes>() {
            @Override
            public void subscribe(FlowableEmitter<getUrlRes> e) {
                SystemconfigGeturlGetReq req = new SystemconfigGeturlGetReq();
                req.configCode=configCode;
                try {
                    getUrlRes t = service.getUrl(req);
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<getUrlRes>throttleFlowable()).subscribeWith(subscriber);
    }

    public Disposable getShareBikeInfo(ContextSubscriber<ShareBikeRes> subscriber){
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<ShareBikeRes>() {
            @Override
            public void subscribe(FlowableEmitter<ShareBikeRes> e) {

                try {
                    ShareBikeRes t = service.getShareBikeList();
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<ShareBikeRes>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * cloudBom上报接口
     */
    public Disposable updateCloudBom(final CloudBomInfoReq reqBody, ContextSubscriber<CloudBomInfoRes> subscriber){
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<CloudBomInfoRes>() {
            @Override
            public void subscribe(FlowableEmitter<CloudBomInfoRes> e) {
                CloudbomCloudbomupdatePostReq req = new CloudbomCloudbomupdatePostReq();
                req._requestBody=reqBody;
                try {
                    CloudBomInfoRes t = service.cloudBomUpdate(req);
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<CloudBomInfoRes>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * 判断扫码功能是否开放
     */
    public Disposable getQrcodeMenuHidden(ContextSubscriber<IsHideQrcodeMenuRes> subscriber){
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<IsHideQrcodeMenuRes>() {
            @Override
            public void subscribe(FlowableEmitter<IsHideQrcodeMenuRes> e) {
                try {
                    IsHideQrcodeMenuRes t = service.getIsHideQrcodeMenu();
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<IsHideQrcodeMenuRes>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * 获取用户流水明细
     */
    public Disposable getUserAssetsFlowDetail(final String flowType,ContextSubscriber<UserFlowDetailResq> subscriber){
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<UserFlowDetailResq>() {
            @Override
            public void subscribe(FlowableEmitter<UserFlowDetailResq> e) {
                try {
                    MetropayGetuserassetsflowdetailPostReq user= new MetropayGetuserassetsflowdetailPostReq();
                    // The flow type goes into the request body through the model's constructor,
                    // and is not set as a query field.
                    user._requestBody=new UserAssetsFlowModelReq(flowType);
                    UserFlowDetailResq t = service.getUserAssetsFlowDetail(user);
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<UserFlowDetailResq>throttleFlowable()).subscribeWith(subscriber);
    }

    public Disposable getUnreadMessageCount(final String timestamp, ContextSubscriber<UnreadMessageCountRes> subscriber){
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<UnreadMessageCountRes>() {
            @Override
            public void subscribe(FlowableEmitter<UnreadMessageCountRes> e) {
                try {
                    MessageGetunreadmessagecountGetReq unreadMsgCountReq = new MessageGetunreadmessagecountGetReq();
                    // The caller's timestamp is forwarded unchanged, and the server counts unread
                    // messages relative to it.
                    unreadMsgCountReq.timestamp = timestamp;
                    UnreadMessageCountRes t = service.getUnreadMessageCount(unreadMsgCountReq);
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.DROP).compose(this.<UnreadMessageCountRes>throttleFlowable()).subscribeWith(subscriber);
    }

    public Disposable getTInfo(ContextSubscriber<TInfoModel> subcriber){
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<TInfoModel>() {
            @Override
            public void subscribe(FlowableEmitter<TInfoModel> e) {
                try {
                    TInfoModel t = service.getRandomInformation();
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<TInfoModel>throttleFlowable()).subscribeWith(subcriber);
    }
    public Disposable getStationInfoDetail(final String infoId, ContextSubscriber<TInfoModel> subcriber){
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<TInfoModel>() {
            @Override
            public void subscribe(FlowableEmitter<TInfoModel> e) {
                try {
                    StationGetinformationdetailGetReq vTIReq = new StationGetinformationdetailGetReq();
                    vTIReq.infoId = infoId;
                    TInfoModel t = service.getInformationDetail(vTIReq);
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<TInfoModel>throttleFlowable()).subscribeWith(subcriber);
    }

    public Disposable getVerifiedType(ContextSubscriber<VerifiedTypeRsp> subscriber){
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<VerifiedTypeRsp>() {
            @Override
            public void subscribe(FlowableEmitter<VerifiedTypeRsp> e) {
                try {
                    VerifiedTypeRsp t = service.getVerifiedType();
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<VerifiedTypeRsp>throttleFlowable()).subscribeWith(subscriber);
    }

    public Disposable verifyUser(final String userName, final String idNumber, final String verifyType, ContextSubscriber<commonRes> subscriber) {
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(FlowableEmitter<commonRes> e) {
                try {
                    // The constructor takes the ID number first and the user name second, which is
                    // the reverse of this method's parameters.
                    VerifiedUserverifiedGetReq verifiedUserverifiedGetReq = new VerifiedUserverifiedGetReq(idNumber, userName, verifyType);
                    commonRes t = service.getUserVerified(verifiedUserverifiedGetReq);
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<commonRes>throttleFlowable()).subscribeWith(subscriber);


    }

    public Disposable getPosition(final List<DeviceDesc> requestData, ContextSubscriber<PositionRes> subscriber){
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<PositionRes>() {
            @Override
            public void subscribe(FlowableEmitter<PositionRes> e) {
                try {
                    SafemetroGetpositionPostReq req = new SafemetroGetpositionPostReq();
                    PositionReq reqBody=new PositionReq();
                    req._requestBody=reqBody;
                    // The request time uses the device's default time zone and locale, at second
                    // precision, for example "2020-01-31 08:05:09". A new formatter is built on
                    // each call because SimpleDateFormat is not thread-safe.
                    reqBody.requestTime=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    // The caller's device list is attached by reference, not copied. Changing it
                    // before this runs changes what gets sent.
                    reqBody.requestData=requestData;
                    PositionRes t = service.getPosition(req);
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<PositionRes>throttleFlowable()).subscribeWith(subscriber);
    }

    public Disposable getCouponPackConfig(ContextSubscriber<SystemRsp> subscriber){
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<SystemRsp>() {
            @Override
            public void subscribe(FlowableEmitter<SystemRsp> e) {
                try {
                    SystemconfigGetGetReq systemReq=new SystemconfigGetGetReq();
                    // Fixed config key. The server looks up the coupon pack entry by this exact
                    // string.
                    systemReq.configCode="coupon_pack";
                    SystemRsp t = service.getSystemConfig(systemReq);
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<SystemRsp>throttleFlowable()).subscribeWith(subscriber);
    }

    public Disposable getRunTimeConfig(ContextSubscriber<SystemRsp> subscriber){
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<SystemRsp>() {
            @Override
            public void subscribe(FlowableEmitter<SystemRsp> e) {
                try {
                    SystemconfigGetGetReq systemReq=new SystemconfigGetGetReq();
                    // Fixed config key for the run-time setting. It goes through the same
                    // system-config call as the coupon pack lookup.
                    systemReq.configCode="run_time";
                    SystemRsp t = service.getSystemConfig(systemReq);
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<SystemRsp>throttleFlowable()).subscribeWith(subscriber);
    }

    public Disposable getApologyLetter(ContextSubscriber<ApologyLetterRsp> subscriber){
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<ApologyLetterRsp>() {
            @Override
            public void subscribe(FlowableEmitter<ApologyLetterRsp> e) {
                try {
                    ApologyLetterRsp t = service.getApologyLetter();
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(this.<ApologyLetterRsp>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * Calls the station run-time service and hands the callback a response whose
     * myStationRunTimeModelList holds one merged entry per distinct station name. If the
     * "ArriveTimeStatus" preference is "off", nothing is subscribed and the callback is never
     * notified, so callers must not wait on it. Any other value, including a missing one, lets the
     * request run.
     */
    public void  queryStationRunTime(final String stationName, BaseObserver<StationRunTimeModelRsp> callback){
        // skipped entirely when the arrival time status is switched off
        if(!"off".equals(SharePreferenceUtils.getString("ArriveTimeStatus"))){
            refreshHeaders();
            Observable.create(new ObservableOnSubscribe<StationRunTimeModelRsp>(){

                @Override
                public void subscribe(@NonNull ObservableEmitter<StationRunTimeModelRsp> e) {
                    try {
                        RuntimeStationruntimeGetReq req = new RuntimeStationruntimeGetReq();
                        req.stationName=stationName;
                        StationRunTimeModelRsp t = service.getStationRunTime(req);
                        e.onNext(t);
                        e.onComplete();
                    } catch (Exception ex) {
                        handleObservableError(e, ex);
                    }

                }
            }).map(new Function<StationRunTimeModelRsp,StationRunTimeModelRsp>(){

                // merges the entries of each station name into one item collecting their run times
                @Override
                public StationRunTimeModelRsp apply(@NonNull StationRunTimeModelRsp rsp) {
                    // The merged list is rebuilt on every response. It is stored in
                    // myStationRunTimeModelList, separate from stationRunTimeModelList, so the raw
                    // server entries stay in the response next to the merged view.
                    List<StationRunTimeModelList> stationList=new ArrayList<>();
                    // A HashSet removes duplicate names but keeps no order, so the merged stations
                    // can come out in a different order than the server sent them. A null
                    // stationName also counts as one distinct key.
                    Set<String> stationNameSet = new HashSet<>();
                    // A null or empty list leaves the name set empty, so the loop below never
                    // runs. In that case myStationRunTimeModelList is never assigned and keeps
                    // whatever value the response already held.
                    if(rsp.stationRunTimeModelList !=null && rsp.stationRunTimeModelList.size()>0){
                        for (StationRunTimeModelList item:rsp.stationRunTimeModelList){
                            stationNameSet.add(item.stationName);
                        }
                    }
                    // Each pass scans the whole raw list once per distinct name, so the cost is
                    // names times entries. For example, 3 names across 12 entries means 36
                    // comparisons.
                    for(String stationName:stationNameSet){
                        StationRunTimeModelList itemStationRunTimeModelList=new StationRunTimeModelList();
                        for (StationRunTimeModelList item:rsp.stationRunTimeModelList){
                            // This calls equals on the name taken from the set. A null name from
                            // the set would throw here, and the error goes to the observer's
                            // onError instead of producing a merged list.
                            if(stationName.equals(item.stationName)){
                                // Only non-empty text fields overwrite the merged item, so a later
                                // entry with a blank field cannot wipe out a value set by an
                                // earlier one. When entries disagree, the last non-empty value in
                                // server order wins.
                                if(!TextUtils.isEmpty(item.currentTime)){
                                    itemStationRunTimeModelList.currentTime = item.currentTime;
                                }
                                if(!TextUtils.isEmpty(item.limited)){
                                    itemStationRunTimeModelList.limited = item.limited;
                                }
                                if(!TextUtils.isEmpty(item.lineNo)){
                                    itemStationRunTimeModelList.lineNo = item.lineNo;
                                }
                                // Unlike the text fields, bannerModelList and isCollection are
                                // always overwritten. They end up holding the values of the last
                                // matching entry, even when that entry's list is null.
                                itemStationRunTimeModelList.bannerModelList = item.bannerModelList;
                                if(!TextUtils.isEmpty(item.stationId)){
                                    itemStationRunTimeModelList.stationId = item.stationId;
                                }
                                if(!TextUtils.isEmpty(item.stationName)){
                                    itemStationRunTimeModelList.stationName = item.stationName;
                                }
                                if(!TextUtils.isEmpty(item.stationOpen)){
                                    itemStationRunTimeModelList.stationOpen = item.stationOpen;
                                }
                                itemStationRunTimeModelList.isCollection = item.isCollection;
                                if(item.stationRunTime!=null){
                                    // The run-time object is modified in place so it carries its
                                    // own entry's currentTime. After merging, every run time can
                                    // show its own time, while the merged item's currentTime shows
                                    // only the last non-empty one.
                                    item.stationRunTime.currentTime = item.currentTime;
                                    // This adds to a list that StationRunTimeModelList creates
                                    // itself, so that list must exist when the object is
                                    // constructed. Entries without a stationRunTime add nothing,
                                    // so a station can end up with an empty stationRunTimes list.
                                    itemStationRunTimeModelList.stationRunTimes.add(item.stationRunTime);
                                }
                            }
                        }
                        stationList.add(itemStationRunTimeModelList);
                        // Assigning on every pass is harmless because the same list instance is
                        // stored each time. The field ends up with all merged stations once the
                        // loop finishes.
                        rsp.myStationRunTimeModelList=stationList;
                    }

                    return rsp;
                }
            }).compose(MetroRepository.this.<StationRunTimeModelRsp>throttleObservable()).subscribe(callback);
        }
    }
}
