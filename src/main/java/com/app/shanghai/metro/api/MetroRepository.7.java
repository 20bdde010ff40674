package com.app.shanghai.metro.api;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponseObserver;
import com.app.shanghai.metro.base.TokenAwareObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.input.FamilyticketGetlistPostReq;
import com.app.shanghai.metro.input.FamilyticketSignPostReq;
import com.app.shanghai.metro.input.InterconnectGetpaylistPostReq;
import com.app.shanghai.metro.input.InterconnectGetpaysignstatePostReq;
import com.app.shanghai.metro.input.InterconnectPaymentlistGetReq;
import com.app.shanghai.metro.input.InterconnectSignpaychannelPostReq;
import com.app.shanghai.metro.input.InterconnectUnbindpayPostReq;
import com.app.shanghai.metro.input.InterconnecthfQueryorderdetailPostReq;
import com.app.shanghai.metro.input.InterconnectnjQuerybillinquirePostReq;
import com.app.shanghai.metro.input.InterconnectszBillinquirePostReq;
import com.app.shanghai.metro.input.InterconnectszGetauthsignPostReq;
import com.app.shanghai.metro.input.InterconnectwzBillinquirePostReq;
import com.app.shanghai.metro.input.MetropayGetaccountinfoPostReq;
import com.app.shanghai.metro.input.ReceivethingsApplycreatePostReq;
import com.app.shanghai.metro.input.ReceivethingsApplyprocessinfoPostReq;
import com.app.shanghai.metro.input.ReceivethingsGetallapplyPostReq;
import com.app.shanghai.metro.input.StationGetonlystationdetailGetReq;
import com.app.shanghai.metro.input.UserSaveusermerchantGetReq;
import com.app.shanghai.metro.output.AccessCodeRsp;
import com.app.shanghai.metro.output.ApplyInfoReq;
import com.app.shanghai.metro.output.BindCardStatusRsp;
import com.app.shanghai.metro.output.ChannelPayRsp;
import com.app.shanghai.metro.output.FamilyNotifyRsp;
import com.app.shanghai.metro.output.FamilyOpenListRsp;
import com.app.shanghai.metro.output.HFOrderRsp;
import com.app.shanghai.metro.output.HFQrCode;
import com.app.shanghai.metro.output.MetropayTypeRes;
import com.app.shanghai.metro.output.NJBillResp;
import com.app.shanghai.metro.output.PayResultRsp;
import com.app.shanghai.metro.output.PaySignRsp;
import com.app.shanghai.metro.output.PopupResp;
import com.app.shanghai.metro.output.QrCodeConsultRsp;
import com.app.shanghai.metro.output.QrMerchantState;
import com.app.shanghai.metro.output.ShowMenuRsp;
import com.app.shanghai.metro.output.StationCollectionRsp;
import com.app.shanghai.metro.output.StationPlanRunTimeResponse;
import com.app.shanghai.metro.output.StationSimpleResponse;
import com.app.shanghai.metro.output.SzAuthSignRsp;
import com.app.shanghai.metro.output.SzBillRsp;
import com.app.shanghai.metro.output.UserInfoResp;
import com.app.shanghai.metro.output.WZBillInquireRsp;
import com.app.shanghai.metro.output.WechatSignResp;
import com.app.shanghai.metro.output.XmOpenAccountRsp;
import com.app.shanghai.metro.output.XmSignApplyRsp;
import com.app.shanghai.metro.output.applyCreateResp;
import com.app.shanghai.metro.output.applyInfoResp;
import com.app.shanghai.metro.output.categoryResp;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JsonUtil;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.HashMap;
import java.util.Map;

/**
 * Repository calls that wrap remote service requests in observables.
 */
public class MetroRepository {

    /**
     * Used by every call below; each request is built and sent through this service inside the
     * observable's subscribe body.
     */
    private final MetroRemoteService service;
    private final RpcInvokeContext rpcContext;
    private AppBaseInfoUtil baseInfoUtil;

    /**
     * Fetches the payment type list for one merchant and delivers it to the given observer. The
     * source emits one value and never calls onComplete, so the observer sees no completion event
     * from this call.
     */
    public void getPaymentList(String merchantCode, BaseObserver<MetropayTypeRes> baseObserver) {
        // Runs when this method is called, before the observable is built. The subscription
        // follows at once here, so the headers are fresh for the request.
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<MetropayTypeRes>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<MetropayTypeRes> e) throws Exception {
                        try {
                            InterconnectPaymentlistGetReq request = new InterconnectPaymentlistGetReq();
                            request.merchantCode = merchantCode;
                            MetropayTypeRes response = service.getPaymentList(request);
                            // There is no onComplete after this onNext, unlike most calls further
                            // down. Code that waits for completion will not get it from this
                            // source.
                            e.onNext(response);
                        } catch (Exception err) {
                            // Every exception from building or sending the request goes here
                            // instead of escaping subscribe. Changes to error reporting belong in
                            // that handler, not in each call.
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    /**
     * Returns a cold observable instead of subscribing. The request runs once per subscription, so
     * subscribing twice sends two requests. throttleObservable is not applied here, so the caller
     * picks any transformer or scheduler it needs.
     */
    public Observable<StationSimpleResponse> getStationDetail(String stationName) {
        // Runs when this method is called, not when the returned observable is subscribed. A
        // caller that holds the observable and subscribes later sends the request with the headers
        // set at creation time.
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<StationSimpleResponse>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<StationSimpleResponse> e)
                    throws Exception {
                try {
                    StationGetonlystationdetailGetReq request = new StationGetonlystationdetailGetReq();
                    request.stName = stationName;
                    StationSimpleResponse response = service.getStationSimple(request);
                    // Emits one value and does not complete, so operators that wait for
                    // completion, such as toList, would never finish on this source alone.
                    e.onNext(response);
                } catch (Exception err) {
                    handleObservableError(e, err);
                }
            }
        });
    }

    /**
     * Sends the same request as getStationDetail, but applies throttleObservable and subscribes
     * the observer right away. Keep the two request bodies in step if the station request changes.
     */
    public void loadStationDetail(String stationName, BaseObserver<StationSimpleResponse> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<StationSimpleResponse>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<StationSimpleResponse> e)
                    throws Exception {
                try {
                    StationGetonlystationdetailGetReq request = new StationGetonlystationdetailGetReq();
                    request.stName = stationName;
                    StationSimpleResponse response = service.getStationSimple(request);
                    e.onNext(response);
                } catch (Exception err) {
                    handleObservableError(e, err);
                }
            }
        }).compose(throttleObservable()).subscribe(baseObserver);
    }

    /**
     * Uses the same station-name request type as the detail call, but asks the service for planned
     * run times. Like getStationDetail, it returns an unsubscribed observable with no
     * throttleObservable and no onComplete.
     */
    public Observable<StationPlanRunTimeResponse> getStationRunTime2(String stationName) {
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<StationPlanRunTimeResponse>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<StationPlanRunTimeResponse> e)
                    throws Exception {
                try {
                    StationGetonlystationdetailGetReq request = new StationGetonlystationdetailGetReq();
                    request.stName = stationName;
                    StationPlanRunTimeResponse response = service.getStationPlanTime(request);
                    e.onNext(response);
                } catch (Exception err) {
                    handleObservableError(e, err);
                }
            }
        });
    }

    /**
     * Looks up the collection for a station by its name. The returned observable is cold and emits
     * one value without completing.
     */
    public Observable<StationCollectionRsp> getStationCollection(String stationName) {
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<StationCollectionRsp>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<StationCollectionRsp> e)
                    throws Exception {
                try {
                    StationGetonlystationdetailGetReq request = new StationGetonlystationdetailGetReq();
                    request.stName = stationName;
                    StationCollectionRsp response = service.getCollectionIdByStationName(request);
                    e.onNext(response);
                } catch (Exception err) {
                    handleObservableError(e, err);
                }
            }
        });
    }

    /**
     * Takes no parameters, so which user is looked up depends only on the headers set by
     * refreshHeaders. This source emits no onComplete.
     */
    public void getUserInfo(BaseObserver<UserInfoResp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<UserInfoResp>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<UserInfoResp> e) throws Exception {
                try {
                    UserInfoResp userInfoResp = service.getIdentityByMobile();
                    e.onNext(userInfoResp);
                } catch (Exception err) {
                    handleObservableError(e, err);
                }
            }
        }).compose(throttleObservable())
                .subscribe(baseObserver);
    }


    /**
     * Sends the apply number together with name and mobile. Any of them may be null here, because
     * no check is made before they are copied into the request.
     */
    public void getApplyProcessInfo(String applyNo, String name, String mobile,
            BaseObserver<applyInfoResp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<applyInfoResp>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<applyInfoResp> e)
                    throws Exception {
                try {
                    ReceivethingsApplyprocessinfoPostReq request = new ReceivethingsApplyprocessinfoPostReq();
                    request.applyNo = applyNo;
                    request.name = name;
                    request.mobile = mobile;
                    applyInfoResp applyInfoResp = service.getApplyProcessInfo(request);
                    e.onNext(applyInfoResp);
                    // From this method on, each call emits exactly one value and then completes,
                    // so an observer gets onNext followed by onComplete on success.
                    e.onComplete();
                } catch (Exception err) {
                    handleObservableError(e, err);
                }
            }
        }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    /**
     * Note the order: the parameters are pageSize then page, but the request sets page first.
     * Callers must pass them in the declared order. No range check is made, so zero or negative
     * values go to the service as they are.
     */
    public void getAllApply(int pageSize, int page, BaseObserver<categoryResp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<categoryResp>() {
            @Override
            public void subscribe(
                    @io.reactivex.annotations.NonNull ObservableEmitter<categoryResp> e) throws Exception {
                try {
                    ReceivethingsGetallapplyPostReq request = new ReceivethingsGetallapplyPostReq();
                    request.page = page;
                    request.pageSize = pageSize;
                    categoryResp applyInfoResp = service.getAllApply(request);
                    e.onNext(applyInfoResp);
                    e.onComplete();
                } catch (Exception err) {
                    handleObservableError(e, err);
                }
            }
        }).compose(throttleObservable())
                .subscribe(baseObserver);
    }


    /**
     * The caller's ApplyInfoReq object itself becomes the request body, so changes to it before
     * subscription runs are what gets sent.
     */
    public void createApply(ApplyInfoReq applyInfo, BaseObserver<applyCreateResp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<applyCreateResp>() {
            @Override
            public void subscribe(
                    @io.reactivex.annotations.NonNull ObservableEmitter<applyCreateResp> e) throws Exception {
                try {
                    ReceivethingsApplycreatePostReq request = new ReceivethingsApplycreatePostReq();
                    request._requestBody = applyInfo;
                    applyCreateResp applyInfoResp = service.createApply(request);
                    e.onNext(applyInfoResp);
                    e.onComplete();
                } catch (Exception err) {
                    handleObservableError(e, err);
                }
            }
        }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    /**
     * No request object is built; the service call takes no arguments, so the session headers
     * decide what is signed.
     */
    public void getWechatSign(BaseObserver<WechatSignResp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<WechatSignResp>() {
            @Override
            public void subscribe(
                    @io.reactivex.annotations.NonNull ObservableEmitter<WechatSignResp> e) throws Exception {
                try {
                    WechatSignResp wechatSignResp = service.signRepayForWechat();
                    e.onNext(wechatSignResp);
                    e.onComplete();
                } catch (Exception err) {
                    handleObservableError(e, err);
                }
            }
        }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    public void getPopup(BaseObserver<PopupResp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<PopupResp>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<PopupResp> e)
                            throws Exception {
                        try {
                            PopupResp popupResp = service.getConnectPopupTemplate();
                            e.onNext(popupResp);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    /**
     * Calls the service's getAppToken although the method name speaks of opening an account. Keep
     * this pairing in mind when tracing server endpoints.
     */
    public void openXmAccount(BaseObserver<XmOpenAccountRsp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<XmOpenAccountRsp>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<XmOpenAccountRsp> e)
                            throws Exception {
                        try {
                            XmOpenAccountRsp xmOpenAccountRsp = service.getAppToken();
                            e.onNext(xmOpenAccountRsp);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    /**
     * Calls getJdSignApply on the service; the method name does not match the service call, so
     * search by the service method when tracing.
     */
    public void getXmSignApply(BaseObserver<XmSignApplyRsp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<XmSignApplyRsp>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<XmSignApplyRsp> e)
                            throws Exception {
                        try {
                            XmSignApplyRsp xmSignApplyRsp = service.getJdSignApply();
                            e.onNext(xmSignApplyRsp);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    /**
     * Takes a BaseResponseObserver instead of a BaseObserver. The observer type decides how the
     * result is handled, so replacing it changes handling on the caller's side.
     */
    public void getPaySignState(String merchantId, String channelPay,
            BaseResponseObserver<PayResultRsp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<PayResultRsp>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<PayResultRsp> e)
                            throws Exception {
                        try {
                            InterconnectGetpaysignstatePostReq request = new InterconnectGetpaysignstatePostReq();
                            request.merchantId = merchantId;
                            request.channelPay = channelPay;
                            PayResultRsp payResultRsp = service.getPaySignState(request);
                            e.onNext(payResultRsp);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    public void saveUserMerchant(String merchantNo, BaseObserver<BaseResponse> baseResponseBaseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<BaseResponse>() {
                    // This subscribe, and those below, drop the NonNull annotation and the throws
                    // clause. That is allowed because the catch block already handles every
                    // Exception.
                    @Override
                    public void subscribe(ObservableEmitter<BaseResponse> e) {
                        try {
                            UserSaveusermerchantGetReq request = new UserSaveusermerchantGetReq();
                            request.merchantNo = merchantNo;
                            BaseResponse result = service.saveUserMerchant(request);
                            e.onNext(result);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseResponseBaseObserver);
    }

    public void getPayChannelList(String merchantId, BaseObserver<ChannelPayRsp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<ChannelPayRsp>() {
                    @Override
                    public void subscribe(ObservableEmitter<ChannelPayRsp> e) {
                        try {
                            InterconnectGetpaylistPostReq request = new InterconnectGetpaylistPostReq();
                            request.merchantId = merchantId;
                            ChannelPayRsp result = service.getPayList(request);
                            e.onNext(result);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    /**
     * Packs returnUrl and accountNumber into a JSON string under fixed key names, while channelPay
     * and merchantId travel as plain fields. Renaming the keys changes what the server receives.
     */
    public void signPayChannel(String channelPay, String merchantId, String returnUrl, String accountNumber,
            BaseObserver<PaySignRsp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<PaySignRsp>() {
                    @Override
                    public void subscribe(ObservableEmitter<PaySignRsp> e) {
                        try {
                            InterconnectSignpaychannelPostReq request = new InterconnectSignpaychannelPostReq();
                            request.channelPay = channelPay;
                            request.merchantId = merchantId;
                            // A HashMap gives no key order, so the JSON key order is not fixed. A
                            // null argument is still put in the map and reaches the JSON converter
                            // as a null value.
                            Map<String, String> userMap = new HashMap<>();
                            userMap.put("returnUrl", returnUrl);
                            userMap.put("accountNumber", accountNumber);
                            // The helper's name is spelled objetcToJson; keep that spelling when
                            // calling it.
                            request.extendParam = JsonUtil.objetcToJson(userMap);
                            PaySignRsp result = service.signPayChannel(request);
                            e.onNext(result);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }

                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    /**
     * Unlike getAllApply, this one takes page before size, and the request fields are named size
     * rather than pageSize.
     */
    public void queryWzBill(int page, int size, BaseObserver<WZBillInquireRsp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<WZBillInquireRsp>() {
                    @Override
                    public void subscribe(ObservableEmitter<WZBillInquireRsp> e) {
                        try {
                            InterconnectwzBillinquirePostReq request = new InterconnectwzBillinquirePostReq();
                            request.page = page;
                            request.size = size;
                            WZBillInquireRsp result = service.billInquireWz(request);
                            e.onNext(result);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    public void getShowMenu(BaseObserver<ShowMenuRsp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<ShowMenuRsp>() {
                    @Override
                    public void subscribe(ObservableEmitter<ShowMenuRsp> e) {
                        try {
                            ShowMenuRsp rsp = service.showMenu();
                            e.onNext(rsp);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    /**
     * TokenAwareObserver is used for the QR code calls and some others, while the rest use
     * BaseObserver. The observer type is the only difference in how results are delivered here.
     */
    public void getAccessCode(TokenAwareObserver<AccessCodeRsp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<AccessCodeRsp>() {
                    @Override
                    public void subscribe(ObservableEmitter<AccessCodeRsp> e) {
                        try {
                            AccessCodeRsp result = service.getQrCodeNew();
                            e.onNext(result);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    public void getHfQrCode(TokenAwareObserver<HFQrCode> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<HFQrCode>() {
                    @Override
                    public void subscribe(ObservableEmitter<HFQrCode> e) {
                        try {
                            HFQrCode result = service.getHfQrCode();
                            e.onNext(result);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    public void queryHfOrder(String flowId, BaseObserver<HFOrderRsp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<HFOrderRsp>() {
                    @Override
                    public void subscribe(ObservableEmitter<HFOrderRsp> e) {
                        try {
                            InterconnecthfQueryorderdetailPostReq request = new InterconnecthfQueryorderdetailPostReq();
                            // Page size is fixed at 20 for every call. Only flowId varies between
                            // requests from this method.
                            request.size = 20;
                            request.flowId = flowId;
                            HFOrderRsp result = service.queryHfOrderDetail(request);
                            e.onNext(result);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    /**
     * The method name speaks of merchant state, but it calls getRealName on the service and
     * returns a plain BaseResponse.
     */
    public void getMerchantState(BaseObserver<BaseResponse> baseObserver) {

        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<BaseResponse>() {
                    @Override
                    public void subscribe(ObservableEmitter<BaseResponse> e) {
                        try {
                            BaseResponse result = service.getRealName();
                            e.onNext(result);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);

    }

    /**
     * Named unbindPay and builds an unbind request, but sends it through getMerchantStateById and
     * returns a QrMerchantState. Follow the service method, not the name, when changing this call.
     */
    public void unbindPay(String merchantId, TokenAwareObserver<QrMerchantState> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<QrMerchantState>() {
                    @Override
                    public void subscribe(ObservableEmitter<QrMerchantState> e) {

                        try {
                            InterconnectUnbindpayPostReq request = new InterconnectUnbindpayPostReq();
                            request.merchantId = merchantId;
                            QrMerchantState result = service.getMerchantStateById(request);
                            e.onNext(result);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    /**
     * The paging values are Strings here, not ints as in the other bill queries. They are passed
     * on without parsing or checks.
     */
    public void queryNjBill(String pageIndex, String pageSize, BaseObserver<NJBillResp> baseObserverPage) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<NJBillResp>() {
                    @Override
                    public void subscribe(ObservableEmitter<NJBillResp> e) {
                        try {
                            InterconnectnjQuerybillinquirePostReq request = new InterconnectnjQuerybillinquirePostReq();
                            request.pageIndex = pageIndex;
                            request.pageSize = pageSize;
                            NJBillResp result = service.queryNjBill(request);
                            e.onNext(result);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserverPage);
    }

    /**
     * getBindCardStatus, getAccountInfo and consultQrCode all send the same account-info request
     * carrying only merchantId. They differ only in the service method called.
     */
    public void getBindCardStatus(String merchantId, BaseObserver<BindCardStatusRsp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<BindCardStatusRsp>() {
                    @Override
                    public void subscribe(ObservableEmitter<BindCardStatusRsp> e) {
                        try {
                            MetropayGetaccountinfoPostReq accountInfo = new MetropayGetaccountinfoPostReq();
                            accountInfo.merchantId = merchantId;
                            BindCardStatusRsp rsp = service.getBindCardStatus(accountInfo);
                            e.onNext(rsp);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }


    public void getAccountInfo(String merchantId, BaseObserver<commonRes> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<commonRes>() {
                    @Override
                    public void subscribe(ObservableEmitter<commonRes> e) {
                        try {
                            MetropayGetaccountinfoPostReq accountInfo = new MetropayGetaccountinfoPostReq();
                            accountInfo.merchantId = merchantId;
                            // The account-info request is sent to informSz here, so this call
                            // reaches a different endpoint than its name suggests.
                            commonRes result = service.informSz(accountInfo);
                            e.onNext(result);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    public void consultQrCode(String merchantId, BaseResponseObserver<QrCodeConsultRsp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<QrCodeConsultRsp>() {
                    @Override
                    public void subscribe(ObservableEmitter<QrCodeConsultRsp> e) {
                        try {
                            MetropayGetaccountinfoPostReq accountInfo = new MetropayGetaccountinfoPostReq();
                            accountInfo.merchantId = merchantId;
                            QrCodeConsultRsp result = service.qrCodeConsult(accountInfo);
                            e.onNext(result);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    public void getSzAuthSign(String userId, String random, String sequence, String version,
            TokenAwareObserver<SzAuthSignRsp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<SzAuthSignRsp>() {
                    @Override
                    public void subscribe(ObservableEmitter<SzAuthSignRsp> e) {
                        try {
                            InterconnectszGetauthsignPostReq request = new InterconnectszGetauthsignPostReq();
                            request.random = random;
                            request.sequence = sequence;
                            request.userId = userId;
                            request.version = version;
                            SzAuthSignRsp szAuthSignRsp = service.getSzAuthSign(request);
                            e.onNext(szAuthSignRsp);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    public void querySzBill(String flowId, String merchantId, BaseObserver<SzBillRsp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<SzBillRsp>() {
                    @Override
                    public void subscribe(ObservableEmitter<SzBillRsp> e) {
                        try {
                            InterconnectszBillinquirePostReq request = new InterconnectszBillinquirePostReq();
                            // Fetch size is fixed at 20. The field is named fetchSize, unlike size
                            // in the HF order query.
                            request.fetchSize = 20;
                            request.flowId = flowId;
                            request.merchantId = merchantId;
                            SzBillRsp szBillRsp = service.billInquireSz(request);
                            e.onNext(szBillRsp);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    public void getFamilyOpenList(BaseObserver<FamilyOpenListRsp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<FamilyOpenListRsp>() {
                    @Override
                    public void subscribe(ObservableEmitter<FamilyOpenListRsp> e) {
                        try {
                            FamilyticketGetlistPostReq request = new FamilyticketGetlistPostReq();
                            // metroPayType is read from the user-info singleton when the
                            // observable is subscribed, not when this method is called. The
                            // subscription follows at once, so the two points are close.
                            request.metroPayType = AppUserInfoUitl.getInstance()
                                    .getMetroPayType();
                            FamilyOpenListRsp familyOpenListRsp = service.getFamilyTicketList(request);
                            e.onNext(familyOpenListRsp);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

    /**
     * qrCodeIndex is sent as given, with no range check. The pay type comes from the same
     * singleton read as in getFamilyOpenList, so both calls send the current value.
     */
    public void signFamilyTicket(int qrCodeIndex, BaseObserver<FamilyNotifyRsp> baseObserver) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<FamilyNotifyRsp>() {
                    @Override
                    public void subscribe(ObservableEmitter<FamilyNotifyRsp> e) {
                        try {
                            FamilyticketSignPostReq request = new FamilyticketSignPostReq();
                            request.qrCodeIndex = qrCodeIndex;
                            request.metroPayType = AppUserInfoUitl.getInstance().getMetroPayType();
                            FamilyNotifyRsp notifyRsp = service.signFamilyTicket(request);
                            e.onNext(notifyRsp);
                            e.onComplete();
                        } catch (Exception err) {
                            handleObservableError(e, err);
                        }
                    }
                }).compose(throttleObservable())
                .subscribe(baseObserver);
    }

}
