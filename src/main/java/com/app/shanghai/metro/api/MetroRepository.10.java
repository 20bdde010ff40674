package com.app.shanghai.metro.api;

import android.content.Context;
import android.text.TextUtils;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.app.shanghai.metro.AppConfig;
import com.app.shanghai.metro.base.BaseResponseObserver;
import com.app.shanghai.metro.base.TokenAwareObserver;
import com.app.shanghai.metro.base.LoadingObserver2;
import com.app.shanghai.metro.base.PresenterObserver;
import com.app.shanghai.metro.base.SimpleObserver;
import com.app.shanghai.metro.input.PostBindPhone;
import com.app.shanghai.metro.input.QuickLoginBindReq;
import com.app.shanghai.metro.input.StationGetstaioncongestionGetReq;
import com.app.shanghai.metro.input.StationGetstaioncongestionnewGetReq;
import com.app.shanghai.metro.input.StationGetstationlimitGetReq;
import com.app.shanghai.metro.input.SystemconfigGeturlGetReq;
import com.app.shanghai.metro.input.UserCheckverifiedGetReq;
import com.app.shanghai.metro.output.AccrossBean;
import com.app.shanghai.metro.output.AccrossBeanTotal;
import com.app.shanghai.metro.output.CheckVerifiedRsp;
import com.app.shanghai.metro.output.DirectionData;
import com.app.shanghai.metro.output.LineLoadRsp;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;
import com.app.shanghai.metro.output.QuickLoginBindRes;
import com.app.shanghai.metro.output.StationCongestionModel;
import com.app.shanghai.metro.output.StationCongestionRsp;
import com.app.shanghai.metro.output.StationLimitDataModel;
import com.app.shanghai.metro.output.StationLimitRsp;
import com.app.shanghai.metro.output.StationTrainFreeRsp;
import com.app.shanghai.metro.output.StationTrainFreeRspModel;
import com.app.shanghai.metro.output.UserRegBean;
import com.app.shanghai.metro.output.getUrlRes;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JsonUtil;
import com.app.shanghai.metro.utils.StringUtils;
import com.obneto.iafc.intercon.AcrossOrder;
import com.obneto.iafc.intercon.Comm;
import com.obneto.iafc.intercon.Model.RequestResultModel;
import com.obneto.iafc.intercon.Model.ResultInterconModel;
import com.obneto.iafc.intercon.QRCode;
import com.obneto.iafc.intercon.SignPay;
import com.obneto.iafc.intercon.User;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import java.util.List;
import java.util.Map;

public class MetroRepository {
    private final MetroRemoteService service;
    private final RpcInvokeContext rpcContext;
    private AppBaseInfoUtil baseInfoUtil;

    public void queryBindStatus(final Context context, final String orgIdxOrMobile,
                                final LoadingObserver2<Boolean> callback) {
        // The SDK call is blocking, so it is wrapped in Observable.create. Scheduling and
        // threading come from throttleObservable() further down the chain.
        Observable.create((ObservableOnSubscribe<RequestResultModel>) e -> {
            try {
                RequestResultModel requestIsBind = User.getRegInfo(context, orgIdxOrMobile);
                e.onNext(requestIsBind);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        }).map(new Function<RequestResultModel, OrgBean>() {
            @Override
            public OrgBean apply(RequestResultModel input) throws Exception {
                return parseRequest(input);
            }

            public OrgBean parseRequest(final RequestResultModel input) throws Exception {
                // A code other than 1000 aborts the chain with the server message, so the
                // subscriber's onError gets it. Nothing further is requested after a failure.
                if (input.code != 1000) {
                    throw new Exception(input.message);
                }
                return JsonUtil.jsonToObject(input.getData(), OrgBean.class);
            }
        }).flatMap(new Function<OrgBean, ObservableSource<List<PayBean>>>() {
            @Override
            public ObservableSource<List<PayBean>> apply(OrgBean input) throws Exception {
                // The pay list is looked up with the target org and user ids taken from the
                // registration info, not with the caller's own arguments. The boolean result
                // therefore reflects the target account.
                return observePayList(context, input.getTargetOrgID(), input.getTargetUserID());
            }
        }).map(new Function<List<PayBean>, Boolean>() {
            @Override
            public Boolean apply(List<PayBean> input) throws Exception {
                return isBound(input);
            }

            // Bound when any pay channel reports "1"; a missing list counts as bound.
            public Boolean isBound(final List<PayBean> payBeanList) throws Exception {
                if (payBeanList != null) {
                    String isBind = "";
                    for (PayBean payBean : payBeanList) {
                        // Concatenates every pay channel's flag into one comma-separated string,
                        // e.g. flags "0","1" give "0,1,". A null flag becomes "null,", which holds
                        // no "1" and so counts as unbound.
                        isBind = isBind + payBean.getIsBind() + ",";
                    }
                    // The check is a substring test on the joined flags, so any flag value that
                    // merely contains a "1" also marks the user as bound. An empty list joins to
                    // "" and yields false.
                    return isBind.contains("1") ? true : false;
                } else {
                    return true;
                }
            }
        })
                .compose(throttleObservable())
                .subscribe(callback);
    }


    public void getRegInfo(final Context context, final String orgIdxOrMobile,
                           final LoadingObserver2<OrgBean> callback) {
        Observable.create((ObservableOnSubscribe<RequestResultModel>) e -> {
            try {
                RequestResultModel requestIsBind = User.getRegInfo(context, orgIdxOrMobile);
                e.onNext(requestIsBind);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        }).map(new Function<RequestResultModel, OrgBean>() {
            @Override
            public OrgBean apply(RequestResultModel input) throws Exception {
                return parseRequest(input);
            }

            public OrgBean parseRequest(final RequestResultModel input) throws Exception {
                if (input.code != 1000) {
                    throw new Exception(input.message);
                }
                return JsonUtil.jsonToObject(input.getData(), OrgBean.class);
            }
        })
                .compose(throttleObservable())
                .subscribe(callback);
    }


    // Initializes the SDK to obtain a fresh access token, stores it, then reloads the registration info.
    public void refreshAccessToken(final Context context, final String applicant,
                                   final LoadingObserver2<OrgBean> callback) {
        Observable.create((ObservableOnSubscribe<RequestResultModel>) e -> {
            try {
                // A fresh SDK session must exist before the access token can be read. The token is
                // then saved before getRegInfo runs, because that call is made in the next step.
                RequestResultModel resultOfTokenResult = Comm.initSDK(context, "YOUR_CHANNEL_ID",
                        AppUserInfoUitl.getInstance().getUserId(), AppConfig.version);
                e.onNext(resultOfTokenResult);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        }).map(new Function<RequestResultModel, String>() {
            @Override
            public String apply(RequestResultModel input) throws Exception {
                return parseAccessToken(input);
            }

            public String parseAccessToken(final RequestResultModel resultModel) throws Exception {
                if (resultModel.code != 1000) {
                    throw new Exception(resultModel.message);
                }
                Map<String, String> mapData = JsonUtil.jsonToObject(resultModel.getData(), Map.class);
                // Returns null when the payload has no "accessToken" key. That null is passed on
                // to saveAccessToken unchanged.
                return mapData.get("accessToken");
            }
        }).map(new Function<String, RequestResultModel>() {
            @Override
            public RequestResultModel apply(String input) throws Exception {
                return saveTokenAndReload(input);
            }

            // Saving the token and reloading the registration info happen in this one step, so the
            // reload always runs right after the save. It uses the applicant argument, not the id
            // the token was issued for.
            public RequestResultModel saveTokenAndReload(final String accessToken) {
                AppUserInfoUitl.getInstance().saveAccessToken(accessToken);
                return User.getRegInfo(context, applicant);
            }
        }).map(new Function<RequestResultModel, OrgBean>() {
            @Override
            public OrgBean apply(RequestResultModel requestIsBindres) throws Exception {
                return parseRequest(requestIsBindres);
            }

            public OrgBean parseRequest(RequestResultModel requestIsBindres) throws Exception {
                if (requestIsBindres.code != 1000) {
                    throw new Exception(requestIsBindres.message);
                }
                return JsonUtil.jsonToObject(requestIsBindres.getData(), OrgBean.class);
            }
        })
                .compose(throttleObservable())
                .subscribe(callback);
    }


    public void getOrgAnnouncement(final Context context,
                                   final String openID,
                                   final LoadingObserver2<String> callback) {
        // The headers are refreshed when the call is built, not when it is subscribed. Any later
        // change to the user's token is not seen by this request.
        refreshHeaders();
        Observable.create((ObservableOnSubscribe<RequestResultModel>) e -> {
            try {
                RequestResultModel requestResultModel = User.getOrgAnnouncement(context, openID);
                e.onNext(requestResultModel);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        }).map(new Function<RequestResultModel, String>() {
            @Override
            public String apply(RequestResultModel resultModel) throws Exception {
                return parseAnnouncement(resultModel);
            }

            public String parseAnnouncement(final
                                            RequestResultModel orgAnnouncementres)
                    throws Exception {
                if (orgAnnouncementres.code != 1000) {
                    throw new Exception(orgAnnouncementres.message);
                }
                Map<String, String> mapData = JsonUtil
                        .jsonToObject(orgAnnouncementres.getData(), Map.class);
                return mapData.get("announcement");
            }
        })
                .compose(throttleObservable())
                .subscribe(callback);
    }


    public void startUserReg(final Context context,
                             final String orgIDx,
                             final PresenterObserver<UserRegBean> callback) {
        refreshHeaders();
        Observable.create((ObservableOnSubscribe<RequestResultModel>) e -> {
            try {
                RequestResultModel requestRegres = User.startUserReg(context, orgIDx);
                e.onNext(requestRegres);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        }).map(new Function<RequestResultModel, UserRegBean>() {
            @Override
            public UserRegBean apply(RequestResultModel input) throws Exception {
                return parseUserReg(input);
            }

            public UserRegBean parseUserReg(RequestResultModel input) throws Exception {
                if (input.code != 1000) {
                    throw new Exception(input.message);
                }
                return JsonUtil.jsonToObject(input.getData(), UserRegBean.class);
            }
        })
                .compose(throttleObservable())
                .subscribe(callback);
    }


    public void queryRegInfo(final Context context,
                             final String openID,
                             final String orgIDx,
                             final PresenterObserver<OrgBean> callback) {
        refreshHeaders();
        Observable.create((ObservableOnSubscribe<RequestResultModel>) e -> {
            try {
                RequestResultModel requestRegres = User.queryRegInfo(context, openID, orgIDx);
                e.onNext(requestRegres);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        }).map(new Function<RequestResultModel, OrgBean>() {
            @Override
            public OrgBean apply(RequestResultModel requestResultModel) throws Exception {
                return parseRequest(requestResultModel);
            }

            public OrgBean parseRequest(RequestResultModel resultModel) throws Exception {
                if (resultModel.code != 1000) {
                    throw new Exception(resultModel.message);
                }
                return JsonUtil.jsonToObject(resultModel.getData(), OrgBean.class);
            }
        })
                .compose(throttleObservable())
                .subscribe(callback);
    }


    public void loadPayList(final Context context, final String classFrom, final String orgIdx,
                            final LoadingObserver2<List<PayBean>> callback) {
        refreshHeaders();
        Observable.create((ObservableOnSubscribe<RequestResultModel>) e -> {
            try {
                RequestResultModel requestResultModel = SignPay.getPayList(context, classFrom, orgIdx);
                e.onNext(requestResultModel);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        }).map(new Function<RequestResultModel, List<PayBean>>() {
            @Override
            public List<PayBean> apply(RequestResultModel requestResultModel)
                    throws Exception {
                return parsePayList(requestResultModel);
            }

            public List<PayBean> parsePayList(RequestResultModel resultModel)
                    throws Exception {
                if (resultModel.code != 1000) {
                    throw new Exception(resultModel.message);
                }
                // The pay list arrives wrapped in an OrgBean payload, so the whole body is parsed
                // as OrgBean and only its pay list is kept.
                return JsonUtil.jsonToObject(resultModel.getData(), OrgBean.class).getPayList();
            }
        })
                .compose(throttleObservable())
                .subscribe(callback);
    }


    /**
     * Returns a cold Observable without throttleObservable(), leaving scheduling to the caller.
     * queryBindStatus composes it inside its own chain, so the outer transformer applies there.
     */
    public Observable<List<PayBean>> observePayList(final Context context, final
    String classFrom, final String orgIdx) {
        refreshHeaders();
        return Observable.create((ObservableOnSubscribe<RequestResultModel>) e -> {
            try {
                RequestResultModel requestPayListres = SignPay.getPayList(context, classFrom, orgIdx);
                e.onNext(requestPayListres);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        }).map(new Function<RequestResultModel, List<PayBean>>() {
            @Override
            public List<PayBean> apply(RequestResultModel requestPayListres)
                    throws Exception {
                return parsePayList(requestPayListres);
            }

            public List<PayBean> parsePayList(RequestResultModel resultModel)
                    throws Exception {
                if (resultModel.code != 1000) {
                    throw new Exception(resultModel.message);
                }
                return JsonUtil.jsonToObject(resultModel.getData(), OrgBean.class).getPayList();
            }
        });
    }


    public void setPayContact(final Context context, final String openID, final String orgIDx,
                              final String payCategory, final String contactName,
                              final String contactPhone, final String contactMail,
                              final String accessToken,
                              final LoadingObserver2<ResultInterconModel> callback) {
        refreshHeaders();
        Observable.create((ObservableOnSubscribe<ResultInterconModel>) e -> {
            try {
                ResultInterconModel resResultInterconModel = SignPay.setPayContact
                        (context, openID, orgIDx, payCategory, contactName, contactPhone, contactMail,
                                accessToken);
                e.onNext(resResultInterconModel);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        })
                .compose(throttleObservable())
                .subscribe(callback);
    }


    public void queryPayContactStatus(final Context context, final String openID,
                                      final String orgIDx, final String classFrom,
                                      final String contactName, final String contactPhon,
                                      final LoadingObserver2<RequestResultModel> callback) {
        refreshHeaders();
        Observable.create((ObservableOnSubscribe<RequestResultModel>) e -> {
            try {
                RequestResultModel resultModel = SignPay
                        .queryPayContactSuccess(context, openID, orgIDx, classFrom, contactName,
                                contactPhon, "");
                e.onNext(resultModel);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        })
                .compose(throttleObservable())
                .subscribe(callback);
    }


    public void loadQrCode(final Context context, final String openID, final String token,
                           final QRCode.GetQrCodeListener listener,
                           final LoadingObserver2<QRCode> callback) {
        refreshHeaders();
        Observable.create((ObservableOnSubscribe<QRCode>) e -> {
            try {
                QRCode qrCode = new QRCode();
                qrCode.setListener(listener);
                // The emitter never calls onComplete, so the stream stays open after the one
                // QRCode. The result itself is delivered through the listener set above.
                e.onNext(qrCode);
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        }).map(new Function<QRCode, QRCode>() {
            @Override
            public QRCode apply(QRCode qrCode) throws Exception {
                return generateQrCode(qrCode);
            }

            public QRCode generateQrCode(final QRCode qrCode) {
                // The return value of getQRCode is ignored. The same QRCode instance is emitted,
                // and its output reaches the caller through the listener.
                qrCode.getQRCode(context, openID, "", token);
                return qrCode;
            }
        })
                .compose(throttleObservable())
                .subscribe(callback);
    }


    public void loadAcrossOrders(final Context context, final String openID,
                                 final String token, final int orderStatus, final int pageNum,
                                 final LoadingObserver2<List<AccrossBean>> callback) {
        Observable.create((ObservableOnSubscribe<RequestResultModel>) e -> {
            try {
                RequestResultModel resAcrossOrderListres = AcrossOrder
                        .getAcrossOrderList(context, openID, token, orderStatus, pageNum);
                // Only onNext is sent, and no onComplete follows. Also, unlike the other calls,
                // headers are not refreshed first.
                e.onNext(resAcrossOrderListres);
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        }).compose(throttleObservable()).map(new Function<RequestResultModel, List<AccrossBean>>() {
            @Override
            public List<AccrossBean> apply(RequestResultModel resAcrossOrderListres)
                    throws Exception {
                return parseAcrossOrders(resAcrossOrderListres);
            }

            public List<AccrossBean> parseAcrossOrders(
                    RequestResultModel resAcrossOrderListres) {
                // The response code is not checked here. The data is parsed whatever the server
                // returned.
                AccrossBeanTotal accrossOrderBeanTotal = JsonUtil
                        .jsonToObject(resAcrossOrderListres.data, AccrossBeanTotal.class);
                return accrossOrderBeanTotal.getOrderList();
            }
        }).subscribe(callback);
    }


    public Observable<StationLimitRsp> getStationLimit(String stationName) {
        refreshHeaders();
        return Observable.create((ObservableOnSubscribe<StationLimitRsp>) e -> {
            try {
                StationGetstationlimitGetReq reqModel = new StationGetstationlimitGetReq();
                reqModel.stationName = stationName;
                StationLimitRsp rsp = service.getStationLimit(reqModel);
                e.onNext(rsp);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }

        }).map(new Function<StationLimitRsp, StationLimitRsp>() {
            @Override
            public StationLimitRsp apply(StationLimitRsp stationLimitRsp) throws Exception {
                return applyDirectionNames(stationLimitRsp);
            }

            public StationLimitRsp applyDirectionNames(StationLimitRsp data) {
                List<StationLimitDataModel> modelList = data.data;
                if (modelList != null) {
                    for (StationLimitDataModel model : modelList) {
                        // Only the exact values "up" and "down" get a display label. Any other
                        // direction leaves directionNew as it was.
                        if (StringUtils.equals("up", model.direction)) {
                            model.directionNew = "\u4e0a\u884c";
                        } else if (StringUtils.equals("down", model.direction)) {
                            model.directionNew = "\u4e0b\u884c";
                        }
                    }
                }
                return data;
            }
        });
    }


    public Observable<StationCongestionRsp> getStationCongestion(String stationName) {
        refreshHeaders();
        return Observable.create((ObservableOnSubscribe<StationCongestionRsp>) e -> {
            try {
                StationGetstaioncongestionGetReq reqModel = new StationGetstaioncongestionGetReq();
                reqModel.stationName = stationName;
                StationCongestionRsp rsp = service.getStationCongestion(reqModel);
                e.onNext(rsp);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        }).map(new Function<StationCongestionRsp, StationCongestionRsp>() {
            @Override
            public StationCongestionRsp apply(StationCongestionRsp stationCongestionRsp)
                    throws Exception {
                return applyDirectionNames(stationCongestionRsp);
            }

            public StationCongestionRsp applyDirectionNames(StationCongestionRsp data) {
                List<StationCongestionModel> modelList = data.data;
                if (modelList != null) {
                    for (StationCongestionModel model : modelList) {
                        if (StringUtils.equals("up", model.direction)) {
                            model.directionNew = "\u4e0a\u884c";
                        } else if (StringUtils.equals("down", model.direction)) {
                            model.directionNew = "\u4e0b\u884c";
                        }
                    }
                }
                return data;
            }
        }).compose(throttleObservable());
    }


    public Observable<StationTrainFreeRsp> getStationTrainFree(String stationName) {
        refreshHeaders();
        return Observable.create((ObservableOnSubscribe<StationTrainFreeRsp>) e -> {
            try {
                StationGetstaioncongestionnewGetReq reqModel = new StationGetstaioncongestionnewGetReq();
                reqModel.stationName = stationName;
                StationTrainFreeRsp rsp = service.getStationCongestionNew(reqModel);
                e.onNext(rsp);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        }).map(new Function<StationTrainFreeRsp, StationTrainFreeRsp>() {
            @Override
            public StationTrainFreeRsp apply(StationTrainFreeRsp stationCongestionRsp)
                    throws Exception {
                return applyLineNos(stationCongestionRsp);
            }

            // Copies each station line's number onto its per-direction entries.
            public StationTrainFreeRsp applyLineNos(StationTrainFreeRsp data) {
                List<StationTrainFreeRspModel> modelList = data.data;
                if (modelList != null) {
                    for (StationTrainFreeRspModel model : modelList) {
                        List<DirectionData> downDirectionData = model.downDirectionData;
                        List<DirectionData> upDirectionData = model.upDirectionData;
                        if (downDirectionData != null) {
                            for (DirectionData directionData : downDirectionData) {
                                // Each direction entry gets its parent line's number, so an entry
                                // can be shown on its own without the model it came from.
                                directionData.lineNo = model.lineNo;
                            }
                        }
                        if (upDirectionData != null) {
                            for (DirectionData directionData : upDirectionData) {
                                directionData.lineNo = model.lineNo;
                            }
                        }

                    }
                }
                return data;
            }
        }).compose(throttleObservable());
    }


    public void getLineLoad(SimpleObserver<LineLoadRsp> observer) {
        refreshHeaders();
        Observable.create((ObservableOnSubscribe<LineLoadRsp>) e -> {
            try {
                LineLoadRsp rsp = service.getLineLoader();
                e.onNext(rsp);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        }).compose(throttleObservable()).subscribe(observer);
    }

    public void checkVerified(String accessToken, String certCode, String loginType, TokenAwareObserver<CheckVerifiedRsp> observer) {
        // This call uses the apdid-aware header refresh with the given token, not the plain
        // refreshHeaders() used elsewhere.
        refreshHeadersWithApdid(accessToken);
        Observable.create((ObservableOnSubscribe<CheckVerifiedRsp>) e -> {
            try {
                UserCheckverifiedGetReq reqModel = new UserCheckverifiedGetReq();
                reqModel.cert_code = certCode;
                reqModel.login_type = loginType;
                CheckVerifiedRsp rsp = service.checkVerified(reqModel);
                e.onNext(rsp);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }

        })
                .compose(throttleObservable()).subscribe(observer);
    }

    public void bindPhoneQuick(String areaCode,String mobile, String verifyCode, String loginId, String token, String loginType, TokenAwareObserver<QuickLoginBindRes> observer) {
        refreshHeaders();
        // Falls back to the pending token when none is given.
        if(TextUtils.isEmpty(token)){
            // An empty or null token is replaced by the pending token before the request is built.
            // The request therefore captures whichever token is current at call time.
            token = AppConfig.getPendingToken();
        }
        // The request body is built outside the Observable, so it is fixed when this method is
        // called, not when the stream is subscribed.
        QuickLoginBindReq reqModel = new QuickLoginBindReq(mobile,verifyCode,loginId,token,loginType);
        reqModel.area=areaCode;
        PostBindPhone  postBindPhone = new PostBindPhone(reqModel);
        Observable.create((ObservableOnSubscribe<QuickLoginBindRes>) e -> {
            try {
                QuickLoginBindRes rsp = service.checkQuickLoginBind(postBindPhone);
                e.onNext(rsp);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        })
                .compose(throttleObservable()).subscribe(observer);
    }

    public void bindPhoneQuickAlt(String areaCode,String mobile, String verifyCode, String loginId, String token, String loginType, TokenAwareObserver<QuickLoginBindRes> observer) {
        refreshHeaders();
        // Falls back to the pending token when none is given.
        if(TextUtils.isEmpty(token)){
            token = AppConfig.getPendingToken();
        }
        QuickLoginBindReq reqModel = new QuickLoginBindReq(mobile,verifyCode,loginId,token,loginType);
        reqModel.area=areaCode;
        PostBindPhone  postBindPhone = new PostBindPhone(reqModel);
        Observable.create((ObservableOnSubscribe<QuickLoginBindRes>) e -> {
            try {
                // Same request body as bindPhoneQuick, but sent to the bindQuickLoginNew endpoint
                // instead of checkQuickLoginBind.
                QuickLoginBindRes rsp = service.bindQuickLoginNew(postBindPhone);
                e.onNext(rsp);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        })
                .compose(throttleObservable()).subscribe(observer);
    }

    public void getLineNoticeUrl(BaseResponseObserver<getUrlRes> ob) {
        refreshHeaders();
        Observable.create((ObservableOnSubscribe<getUrlRes>) e -> {
            try {
                SystemconfigGeturlGetReq verReq = new SystemconfigGeturlGetReq();
                // The config code selects which URL the server returns.
                verReq.configCode = "line_notice";
                getUrlRes rsp = service.getUrl(verReq);
                e.onNext(rsp);
                e.onComplete();
            } catch (Exception t) {
                handleObservableError(e, t);
            }
        }).compose(throttleObservable()).subscribe(ob);
    }

}
