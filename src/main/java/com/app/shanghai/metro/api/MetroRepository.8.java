package com.app.shanghai.metro.api;
import android.text.TextUtils;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.LoadingObserver;
import com.app.shanghai.metro.base.TokenAwareObserver;
import com.app.shanghai.metro.input.AppInvoiceApply;
import com.app.shanghai.metro.input.DayticketBuyPostReq;
import com.app.shanghai.metro.input.FamilyticketChangenicknamePostReq;
import com.app.shanghai.metro.input.FamilyticketClosePostReq;
import com.app.shanghai.metro.input.FamilyticketGetstatusPostReq;
import com.app.shanghai.metro.input.FamilyticketOpenPostReq;
import com.app.shanghai.metro.input.FamilyticketOrderlistPostReq;
import com.app.shanghai.metro.input.FamilyticketQrcodePostReq;
import com.app.shanghai.metro.input.InterconnectqdBluetoothmessagePostReq;
import com.app.shanghai.metro.input.InterconnectqdQrcodePostReq;
import com.app.shanghai.metro.input.InterconnectqdQueryorderlistPostReq;
import com.app.shanghai.metro.input.InvoiceAlipayauthGetReq;
import com.app.shanghai.metro.input.InvoiceApplyinvoicePostReq;
import com.app.shanghai.metro.input.InvoiceInvoicesendemailGetReq;
import com.app.shanghai.metro.input.InvoiceQueryinvoiceapplylistGetReq;
import com.app.shanghai.metro.input.InvoiceQueryinvoicebyapplyidGetReq;
import com.app.shanghai.metro.input.InvoiceQueryinvoicetitledetailGetReq;
import com.app.shanghai.metro.input.InvoiceQueryinvoicetitlelistGetReq;
import com.app.shanghai.metro.input.InvoiceQueryorderlistGetReq;
import com.app.shanghai.metro.input.InvoiceQuerytravelflowlistbyinvoiceidGetReq;
import com.app.shanghai.metro.input.InvoiceSelectticketresultPostReq;
import com.app.shanghai.metro.input.MetropayGetspecialtravelflowlistGetReq;
import com.app.shanghai.metro.input.OpendirectionGetopendirectionPostReq;
import com.app.shanghai.metro.input.QDBlueToothRsp;
import com.app.shanghai.metro.input.StationGetstationurlGetReq;
import com.app.shanghai.metro.input.StationUrlRsp;
import com.app.shanghai.metro.output.AlipayAuthResp;
import com.app.shanghai.metro.output.AppOrderModel;
import com.app.shanghai.metro.output.AppOrderModelResp;
import com.app.shanghai.metro.output.DayTicketBuyRsp;
import com.app.shanghai.metro.output.FamilyNickNameChangeRsp;
import com.app.shanghai.metro.output.FamilyOpenRsp;
import com.app.shanghai.metro.output.FamilyOrderListRsp;
import com.app.shanghai.metro.output.FamilyQrCodeRsp;
import com.app.shanghai.metro.output.FamilyTicketCloseRsp;
import com.app.shanghai.metro.output.FamilyTicketStatusRsp;
import com.app.shanghai.metro.output.FamilyUserAssetsFlowModel;
import com.app.shanghai.metro.output.InvoiceTitleDetailResp;
import com.app.shanghai.metro.output.InvoiceTitleResp;
import com.app.shanghai.metro.output.OpeningDirectionApiResp;
import com.app.shanghai.metro.output.OpeningDirectionReq;
import com.app.shanghai.metro.output.QDOrderListRsp;
import com.app.shanghai.metro.output.QDQrCodeRsp;
import com.app.shanghai.metro.output.QueryInvoiceApplyListResp;
import com.app.shanghai.metro.output.SelectTicketResultResp;
import com.app.shanghai.metro.output.TInvoiceInfoResp;
import com.app.shanghai.metro.output.TravelFlowListRes;
import com.app.shanghai.metro.output.UnionRegisterRsp;
import com.app.shanghai.metro.output.UserAchieveInfoRsp;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import java.util.List;

/**
 * Repository that wraps each MetroRemoteService call in an RxJava Observable. Every public method
 * follows the same order: refresh headers, build the request lazily inside Observable.create,
 * apply throttleObservable(), then subscribe the caller's observer. Nothing is returned, so the
 * observer is the only way to get the result or the error.
 */
public class MetroRepository {
    private final MetroRemoteService service;
    private final RpcInvokeContext rpcContext;
    private AppBaseInfoUtil baseInfoUtil;

    // ==================== 家庭票相关 ====================

    public void openFamilyTicket(int index, BaseObserver<FamilyOpenRsp> observer) {
        // Headers are refreshed when the method is called, not when the Observable is subscribed.
        // This has to happen before subscribe, so the request leaves with the current values.
        refreshHeaders();
        // Observable.create defers the blocking service call until subscription. The thread it
        // runs on is therefore decided by throttleObservable(), not by the caller.
        Observable<FamilyOpenRsp> observable = Observable.create(new ObservableOnSubscribe<FamilyOpenRsp>() {
            @Override
            public void subscribe(ObservableEmitter<FamilyOpenRsp> emitter) {
                try {
                    FamilyticketOpenPostReq request = new FamilyticketOpenPostReq();
                    request.qrCodeIndex = index;
                    // metroPayType is read from AppUserInfoUitl when the request is built inside
                    // subscribe. A pay type changed between the call and the subscription is
                    // therefore picked up.
                    request.metroPayType = AppUserInfoUitl.getInstance().getMetroPayType();

                    FamilyOpenRsp response = service.openFamilyTicket(request);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    // Exceptions from building the request or from the service call go through
                    // handleObservableError rather than propagating. The observer receives them as
                    // an error signal, and onNext is never called.
                    handleObservableError(emitter, e);
                }
            }
        });

        // compose() must run before subscribe so that the throttling and scheduling in
        // throttleObservable() apply to this call.
        Observable<FamilyOpenRsp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    public void changeFamilyNickname(int index, String nickname, BaseObserver<FamilyNickNameChangeRsp> observer) {
        refreshHeaders();
        Observable<FamilyNickNameChangeRsp> observable = Observable.create(new ObservableOnSubscribe<FamilyNickNameChangeRsp>() {
            @Override
            public void subscribe(ObservableEmitter<FamilyNickNameChangeRsp> emitter) {
                try {
                    FamilyticketChangenicknamePostReq request = new FamilyticketChangenicknamePostReq();
                    request.qrCodeIndex = index;
                    request.nickname = nickname;
                    request.metroPayType = AppUserInfoUitl.getInstance().getMetroPayType();

                    FamilyNickNameChangeRsp response = service.changeFamilyNickname(request);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<FamilyNickNameChangeRsp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    public void closeFamilyTicket(int index, BaseObserver<FamilyTicketCloseRsp> observer) {
        refreshHeaders();
        Observable<FamilyTicketCloseRsp> observable = Observable.create(new ObservableOnSubscribe<FamilyTicketCloseRsp>() {
            @Override
            public void subscribe(ObservableEmitter<FamilyTicketCloseRsp> emitter) {
                try {
                    FamilyticketClosePostReq request = new FamilyticketClosePostReq();
                    request.qrCodeIndex = index;
                    request.metroPayType = AppUserInfoUitl.getInstance().getMetroPayType();

                    FamilyTicketCloseRsp response = service.closeFamilyTicket(request);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<FamilyTicketCloseRsp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    public void getFamilyQrCode(int index, String bucId, BaseObserver<FamilyQrCodeRsp> observer) {
        refreshHeaders();
        Observable<FamilyQrCodeRsp> observable = Observable.create(new ObservableOnSubscribe<FamilyQrCodeRsp>() {
            @Override
            public void subscribe(ObservableEmitter<FamilyQrCodeRsp> emitter) {
                try {
                    FamilyticketQrcodePostReq request = new FamilyticketQrcodePostReq();
                    request.qrCodeIndex = index;
                    request.metroPayType = AppUserInfoUitl.getInstance().getMetroPayType();
                    request.pubmsCode = bucId;

                    FamilyQrCodeRsp response = service.getFamilyQrCode(request);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<FamilyQrCodeRsp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    public void getFamilyTicketStatus(BaseObserver<FamilyTicketStatusRsp> observer) {
        refreshHeaders();
        Observable<FamilyTicketStatusRsp> observable = Observable.create(new ObservableOnSubscribe<FamilyTicketStatusRsp>() {
            @Override
            public void subscribe(ObservableEmitter<FamilyTicketStatusRsp> emitter) {
                try {
                    FamilyticketGetstatusPostReq request = new FamilyticketGetstatusPostReq();
                    request.metroPayType = AppUserInfoUitl.getInstance().getMetroPayType();

                    FamilyTicketStatusRsp response = service.getFamilyTicketStatus(request);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<FamilyTicketStatusRsp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    public void getFamilyOrderList(String startId, BaseObserver<FamilyOrderListRsp> observer) {
        refreshHeaders();
        // In this chain map() comes before throttleObservable(). The month fill-in therefore runs
        // on whatever thread the compose step leaves upstream work on, before the observer is
        // called.
        Observable.create(new ObservableOnSubscribe<FamilyOrderListRsp>() {
                    @Override public void subscribe(ObservableEmitter<FamilyOrderListRsp> emitter) {
                        try {
                            FamilyticketOrderlistPostReq request = new FamilyticketOrderlistPostReq();
                            request.flowId = startId;
                            // The page size is fixed at 20. startId is sent as flowId, so the
                            // caller passes the cursor for the next page rather than a page
                            // number.
                            request.fetchSize = 20;
                            FamilyOrderListRsp response = service.getFamilyOrderList(request);
                            emitter.onNext(response);
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }
                }).map(new Function() {
                    @Override
                    public Object apply(Object o) {
                        FamilyOrderListRsp response = (FamilyOrderListRsp) o;
                        return filterOrders(response);
                    }

                    // 按支付时间填充每条记录的月份和年月
                    public FamilyOrderListRsp filterOrders(FamilyOrderListRsp response) {
                        // Month fields are filled in only when errCode equals "9999". Responses
                        // with any other code pass through unchanged, so their items keep whatever
                        // month and time they arrived with.
                        if (StringUtils.equals(response.errCode,"9999")) {
                            for (FamilyUserAssetsFlowModel item : response.data) {
                                // Items with a null or empty payDate are skipped and keep their
                                // existing month and time. Only items that have a payDate get the
                                // derived values.
                                if (!TextUtils.isEmpty(item.payDate)) {
                                    String data =
                                            DateUtil2.formatMillis(Long.valueOf(item.payDate), "yyyy-MM-dd");
                                    // The formatted text has the shape yyyy-MM-dd, so index 1 is
                                    // the month. parseInt drops the leading zero, so a month part
                                    // of "04" gives month 4.
                                    item.month = Integer.parseInt(data.split("-")[1]);
                                    // time is year and month joined by a dash. A formatted value
                                    // with year part 2020 and month part 04 yields "2020-04", with
                                    // the zero kept because the string part is used.
                                    item.time = data.split("-")[0] + "-" + data.split("-")[1];
                                }
                            }
                        }
                        return response;
                    }
                })
                .compose(this.throttleObservable())
                .subscribe(observer);
    }

    /**
     * 获取特殊行程流水列表
     */
    public void getSpecialTravelFlowList(int pageNo, int tickWay, BaseObserver<TravelFlowListRes> observer) {
        refreshHeaders();
        Observable<TravelFlowListRes> observable = Observable.create(new ObservableOnSubscribe<TravelFlowListRes>() {
            @Override
            public void subscribe(ObservableEmitter<TravelFlowListRes> emitter) {
                try {
                    MetropayGetspecialtravelflowlistGetReq request = new MetropayGetspecialtravelflowlistGetReq();
                    request.index = tickWay;
                    request.pageNo = pageNo;
                    // The page size is fixed at 20, and pageNo is passed through as given. tickWay
                    // is sent in the request's index field.
                    request.pageSize = 20;

                    TravelFlowListRes response = service.getSpecialTravelFlowList(request);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<TravelFlowListRes> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    // ==================== 互联互通相关 ====================

    /**
     * 获取互联互通二维码
     */
    public void getQdQrCode(boolean force,BaseObserver<QDQrCodeRsp> observer) {
        refreshHeaders();

        Observable<QDQrCodeRsp> observable = Observable.create(new ObservableOnSubscribe<QDQrCodeRsp>() {
            @Override
            public void subscribe(ObservableEmitter<QDQrCodeRsp> emitter) {
                try {
                    InterconnectqdQrcodePostReq request = new InterconnectqdQrcodePostReq();
                    // The platform is always sent as "android". force is passed through so the
                    // server can decide whether to issue a new code.
                    request.platform = "android";
                    request.force = force;

                    QDQrCodeRsp response = service.getQdQrCode(request);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<QDQrCodeRsp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    /**
     * 获取互联互通订单列表
     */
    public void getQdOrderList(String page, String size,BaseObserver<QDOrderListRsp> observer) {
        refreshHeaders();

        Observable<QDOrderListRsp> observable = Observable.create(new ObservableOnSubscribe<QDOrderListRsp>() {
            @Override
            public void subscribe(ObservableEmitter<QDOrderListRsp> emitter) {
                try {
                    InterconnectqdQueryorderlistPostReq request = new InterconnectqdQueryorderlistPostReq();
                    // page and size are passed through as strings without checks. Null or
                    // non-numeric values go to the server as they are.
                    request.page = page;
                    request.size = size;

                    QDOrderListRsp response = service.queryQdOrderList(request);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<QDOrderListRsp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    /**
     * 发送蓝牙消息
     */
    public void sendQdBluetoothMessage(String deviceId, String nodeId, BaseObserver<QDBlueToothRsp> observer) {
        refreshHeaders();

        Observable<QDBlueToothRsp> observable = Observable.create(new ObservableOnSubscribe<QDBlueToothRsp>() {
            @Override
            public void subscribe(ObservableEmitter<QDBlueToothRsp> emitter) {
                try {
                    // Constructor arguments are positional: device id, then node id, then the
                    // platform string "android". Swapping the first two would send them in each
                    // other's fields.
                    InterconnectqdBluetoothmessagePostReq request = new InterconnectqdBluetoothmessagePostReq(deviceId,nodeId,"android");

                    QDBlueToothRsp response = service.sendBluetoothMessage(request);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<QDBlueToothRsp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    /**
     * 获取 Union 注册信息
     */
    public void registerUnion(BaseObserver<UnionRegisterRsp> observer) {
        refreshHeaders();

        Observable<UnionRegisterRsp> observable = Observable.create(new ObservableOnSubscribe<UnionRegisterRsp>() {
            @Override
            public void subscribe(ObservableEmitter<UnionRegisterRsp> emitter) {
                try {
                    // No request object is built; the call takes no parameters.
                    UnionRegisterRsp response = service.getUnionRegisterAccessUrl();
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<UnionRegisterRsp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    // ==================== 购买相关 ====================

    /**
     * 购买日票
     */
    public void buyDayTicket(DayticketBuyPostReq reqBody, TokenAwareObserver<DayTicketBuyRsp> observer) {
        refreshHeaders();

        Observable<DayTicketBuyRsp> observable = Observable.create(new ObservableOnSubscribe<DayTicketBuyRsp>() {
            @Override
            public void subscribe(ObservableEmitter<DayTicketBuyRsp> emitter) {
                try {

                    // The caller's request body is sent without any change, so all buy parameters
                    // must already be filled in by the caller.
                    DayTicketBuyRsp response = service.buyDayTicket(reqBody);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<DayTicketBuyRsp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    // ==================== 发票相关 ====================

    /**
     * 获取发票订单列表
     */
    public void getInvoiceOrderList(String payDate, int fetchSize, LoadingObserver<AppOrderModelResp> observer) {
        refreshHeaders();

        Observable<AppOrderModelResp> observable = Observable.create(new ObservableOnSubscribe<AppOrderModelResp>() {
            @Override
            public void subscribe(ObservableEmitter<AppOrderModelResp> emitter) {
                try {
                    InvoiceQueryorderlistGetReq request = new InvoiceQueryorderlistGetReq();
                    // The payDate argument is sent as flowId, which serves as the cursor for the
                    // next page. fetchSize becomes pageSize as given.
                    request.flowId = payDate;
                    request.pageSize = fetchSize;

                    AppOrderModelResp response = service.queryOrderList(request);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<AppOrderModelResp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    /**
     * 选择发票结果
     */
    public void selectTicketResult(boolean isAll, LoadingObserver<SelectTicketResultResp> observer) {
        refreshHeaders();

        Observable<SelectTicketResultResp> observable = Observable.create(new ObservableOnSubscribe<SelectTicketResultResp>() {
            @Override
            public void subscribe(ObservableEmitter<SelectTicketResultResp> emitter) {
                try {
                    InvoiceSelectticketresultPostReq request = new InvoiceSelectticketresultPostReq();
                    // The server request always asks for "all" tickets. isAll never reaches the
                    // server and only controls the local selection flag set in markSelected.
                    request.ticketType = "all";

                    SelectTicketResultResp response = service.selectTicketResult(request);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        // map() runs before compose(), so the observer only ever sees orders whose isSelected has
        // already been set.
        Observable<SelectTicketResultResp> applySchedulers = observable.map(new Function() {
        @Override
            public Object apply(Object o) {
                SelectTicketResultResp response = (SelectTicketResultResp) o;
                return markSelected(response);
            }

            // Sets isSelected on every order to the value of isAll and returns the same response
            // object. The objects are changed in place, not copied.
            public SelectTicketResultResp markSelected(SelectTicketResultResp response) {
                List<AppOrderModel> orderList = response.orderList;
                // A null orderList is left as null and the response is returned unchanged. An
                // empty list simply produces no changes.
                if (orderList != null) {
                    for (AppOrderModel order : orderList) {
                        // Every order in the response gets the same flag. Any per-order selection
                        // a previous response carried is overwritten.
                        if (isAll) {
                            order.isSelected = true;
                        } else {
                            order.isSelected = false;
                        }
                    }
                }
                return response;
            }
        }).compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    /**
     * 申请发票
     */
    public void applyInvoice(AppInvoiceApply requestBody, BaseObserver<commonRes> observer) {
        refreshHeaders();

        Observable<commonRes> observable = Observable.create(new ObservableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(ObservableEmitter<commonRes> emitter) {
                try {
                    InvoiceApplyinvoicePostReq request = new InvoiceApplyinvoicePostReq();
                    // The caller's AppInvoiceApply is sent as the request body without changes.
                    request._requestBody = requestBody;

                    commonRes response = service.applyInvoice(request);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<commonRes> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    /**
     * 获取发票申请列表
     */
    public void getInvoiceApplyList(String payDate, int fetchSize, LoadingObserver<QueryInvoiceApplyListResp> observer) {
        refreshHeaders();

        Observable<QueryInvoiceApplyListResp> observable = Observable.create(new ObservableOnSubscribe<QueryInvoiceApplyListResp>() {
            @Override
            public void subscribe(ObservableEmitter<QueryInvoiceApplyListResp> emitter) {
                try {
                    InvoiceQueryinvoiceapplylistGetReq request = new InvoiceQueryinvoiceapplylistGetReq();
                    // The payDate argument is sent as applyId, which serves as the paging cursor
                    // for the apply list.
                    request.applyId = payDate;
                    request.pageSize = fetchSize;

                    QueryInvoiceApplyListResp response = service.queryInvoiceApplyList(request);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<QueryInvoiceApplyListResp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    /**
     * 通过申请ID获取发票信息
     */
    public void getInvoiceByApplyId(String applyId, LoadingObserver<TInvoiceInfoResp> observer) {
        refreshHeaders();

        Observable<TInvoiceInfoResp> observable = Observable.create(new ObservableOnSubscribe<TInvoiceInfoResp>() {
            @Override
            public void subscribe(ObservableEmitter<TInvoiceInfoResp> emitter) {
                try {
                    InvoiceQueryinvoicebyapplyidGetReq request = new InvoiceQueryinvoicebyapplyidGetReq();
                    request.applyId = applyId;

                    TInvoiceInfoResp response = service.queryInvoiceByApplyId(request);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<TInvoiceInfoResp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    /**
     * 支付宝授权
     */
    public void getAlipayAuth(String authCode, LoadingObserver<AlipayAuthResp> observer) {
        refreshHeaders();

        Observable<AlipayAuthResp> observable = Observable.create(new ObservableOnSubscribe<AlipayAuthResp>() {
            @Override
            public void subscribe(ObservableEmitter<AlipayAuthResp> emitter) {
                try {
                    InvoiceAlipayauthGetReq request = new InvoiceAlipayauthGetReq();
                    // authCode is forwarded without checks. A null or empty value reaches the
                    // server as it is.
                    request.authCode = authCode;

                    AlipayAuthResp response = service.alipayAuth(request);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<AlipayAuthResp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    /**
     * 发送发票邮件
     */
    public void sendInvoiceEmail(String applyId, String email, TokenAwareObserver<commonRes> observer) {
        refreshHeaders();

        Observable<commonRes> observable = Observable.create(new ObservableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(ObservableEmitter<commonRes> emitter) {
                try {
                    InvoiceInvoicesendemailGetReq request = new InvoiceInvoicesendemailGetReq();
                    request.applyId = applyId;
                    // applyId and email are forwarded without format checks.
                    request.email = email;

                    commonRes response = service.sendInvoiceEmail(request);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<commonRes> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    /**
     * 通过发票ID获取行程流水
     */
    public void getTravelFlowListByInvoiceId(String invoiceId, LoadingObserver<AppOrderModelResp> observer) {
        refreshHeaders();

        Observable<AppOrderModelResp> observable = Observable.create(new ObservableOnSubscribe<AppOrderModelResp>() {
            @Override
            public void subscribe(ObservableEmitter<AppOrderModelResp> emitter) {
                try {
                    InvoiceQuerytravelflowlistbyinvoiceidGetReq request = new InvoiceQuerytravelflowlistbyinvoiceidGetReq();
                    // invoiceId is forwarded as given.
                    request.invoiceId = invoiceId;

                    AppOrderModelResp response = service.queryTravelFlowListByInvoiceId(request);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<AppOrderModelResp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    // ==================== 用户相关 ====================

    /**
     * 获取用户成就信息
     */
    public void getUserAchieveInfo(LoadingObserver<UserAchieveInfoRsp> observer) {
        refreshHeaders();

        Observable<UserAchieveInfoRsp> observable = Observable.create(new ObservableOnSubscribe<UserAchieveInfoRsp>() {
            @Override
            public void subscribe(ObservableEmitter<UserAchieveInfoRsp> emitter) {
                try {
                    // No request object is built; the call takes no parameters.
                    UserAchieveInfoRsp response = service.getUserAchieveInfo();
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<UserAchieveInfoRsp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    // ==================== 其他相关 ====================

    /**
     * 获取开门方向
     */
    public void getOpeningDirection(String stationId, String upDownType, LoadingObserver<OpeningDirectionApiResp> observer) {
        refreshHeaders();

        Observable<OpeningDirectionApiResp> observable = Observable.create(new ObservableOnSubscribe<OpeningDirectionApiResp>() {
            @Override
            public void subscribe(ObservableEmitter<OpeningDirectionApiResp> emitter) {
                try {
                    OpendirectionGetopendirectionPostReq request = new OpendirectionGetopendirectionPostReq();
                    // stationId and upDownType go into a nested OpeningDirectionReq, which is then
                    // set as the request body. The outer request carries no other fields.
                    OpeningDirectionReq reqBody = new OpeningDirectionReq();
                    reqBody.stationId = stationId;
                    reqBody.upDownType = upDownType;
                    request._requestBody = reqBody;

                    OpeningDirectionApiResp response = service.getOpenDirection(request);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<OpeningDirectionApiResp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    /**
     * 获取车站URL
     */
    public void getStationUrl(String stNo, LoadingObserver<StationUrlRsp> observer) {
        refreshHeaders();

        Observable<StationUrlRsp> observable = Observable.create(new ObservableOnSubscribe<StationUrlRsp>() {
            @Override
            public void subscribe(ObservableEmitter<StationUrlRsp> emitter) {
                try {
                    StationGetstationurlGetReq request = new StationGetstationurlGetReq();
                    // stNo is forwarded as given.
                    request.stNo = stNo;

                    StationUrlRsp response = service.getStationUrl(request);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<StationUrlRsp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    /**
     * 获取发票抬头列表
     */
    public void getInvoiceTitleList(String type, LoadingObserver<InvoiceTitleResp> observer) {
        refreshHeaders();

        Observable<InvoiceTitleResp> observable = Observable.create(new ObservableOnSubscribe<InvoiceTitleResp>() {
            @Override
            public void subscribe(ObservableEmitter<InvoiceTitleResp> emitter) {
                try {
                    InvoiceQueryinvoicetitlelistGetReq request = new InvoiceQueryinvoicetitlelistGetReq();
                    // The type argument is sent in the registerName field.
                    request.registerName = type;

                    InvoiceTitleResp response = service.queryInvoiceTitleList(request);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<InvoiceTitleResp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    /**
     * 获取发票抬头详情
     */
    public void getInvoiceTitleDetail(String titleId, LoadingObserver<InvoiceTitleDetailResp> observer) {
        refreshHeaders();

        Observable<InvoiceTitleDetailResp> observable = Observable.create(new ObservableOnSubscribe<InvoiceTitleDetailResp>() {
            @Override
            public void subscribe(ObservableEmitter<InvoiceTitleDetailResp> emitter) {
                try {
                    InvoiceQueryinvoicetitledetailGetReq request = new InvoiceQueryinvoicetitledetailGetReq();
                    // titleId is sent in the registerName field, the same field the title list
                    // request uses for its type.
                    request.registerName = titleId;

                    InvoiceTitleDetailResp response = service.queryInvoiceTitleDetail(request);
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<InvoiceTitleDetailResp> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }

    // ==================== 系统相关 ====================

    public void getCommonInfo(LoadingObserver<commonRes> observer) {
        refreshHeaders();

        Observable<commonRes> observable = Observable.create(new ObservableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(ObservableEmitter<commonRes> emitter) {
                try {
                    // The service call made here is cancelAuthorize, and its commonRes result is
                    // what the observer receives.
                    commonRes response = service.cancelAuthorize();
                    emitter.onNext(response);
                    emitter.onComplete();

                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });

        Observable<commonRes> applySchedulers = observable.compose(this.throttleObservable());

        applySchedulers.subscribe(observer);
    }
}
