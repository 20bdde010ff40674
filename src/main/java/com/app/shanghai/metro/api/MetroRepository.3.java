package com.app.shanghai.metro.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.upgrade.service.CheckNewVersionBiz;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.app.shanghai.metro.AppConfig;
import com.app.shanghai.metro.base.TokenAwareObserver;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.bean.PayResult;
import com.app.shanghai.metro.input.CreateMetroPayTrade;
import com.app.shanghai.metro.input.ForgetpwdReq;
import com.app.shanghai.metro.input.GetConfigAmounts;
import com.app.shanghai.metro.input.GetDiscountApplyItem;
import com.app.shanghai.metro.input.GetDiscountGetReq;
import com.app.shanghai.metro.input.GetTravelRecordListGetReq;
import com.app.shanghai.metro.input.GetUnionMetroPayAccessUrl;
import com.app.shanghai.metro.input.GetUserAssetsFlowReq;
import com.app.shanghai.metro.input.MetropayGetaccountinfoPostReq;
import com.app.shanghai.metro.input.MetropaySetupaccountPostReq;
import com.app.shanghai.metro.input.MetropayTravelflowbatchuploadPostReq;
import com.app.shanghai.metro.input.ParseUserAuthCode;
import com.app.shanghai.metro.input.QuickLoginReq;
import com.app.shanghai.metro.input.SetUpAccountReq;
import com.app.shanghai.metro.input.SubmitMetroPayTradeReq;
import com.app.shanghai.metro.input.TMetroPayTradeInfoModel;
import com.app.shanghai.metro.input.TradeResultPost;
import com.app.shanghai.metro.input.TravelFlowReq;
import com.app.shanghai.metro.input.UserAssetsFlowModelReq;
import com.app.shanghai.metro.output.AmountsListRes;
import com.app.shanghai.metro.output.DiscountRes;
import com.app.shanghai.metro.output.ForgetPwdRiskConfirmRes;
import com.app.shanghai.metro.output.ForgetpwdRes;
import com.app.shanghai.metro.output.GetLineRunInfoRes;
import com.app.shanghai.metro.output.GetNoticesRes;
import com.app.shanghai.metro.output.InfoTypeListRes;
import com.app.shanghai.metro.output.LoginPasswordModel;
import com.app.shanghai.metro.output.LoginRiskConfirmRes;
import com.app.shanghai.metro.output.MetroPayAccountInfoRes;
import com.app.shanghai.metro.output.MetroTradeCreateRes;
import com.app.shanghai.metro.output.MetropayTypeRes;
import com.app.shanghai.metro.output.RouteGetlinenoticelistGetReq;
import com.app.shanghai.metro.output.RouteGetlineruninfoGetReq;
import com.app.shanghai.metro.output.TravelFlowListRes;
import com.app.shanghai.metro.output.UnionMetropayAccessUrlRes;
import com.app.shanghai.metro.output.UserAssetsFlowModel;
import com.app.shanghai.metro.output.UserAssetsFlowRes;
import com.app.shanghai.metro.output.UserForgetpwdstep2PostReq;
import com.app.shanghai.metro.output.UserModifypwdPostReq;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.utils.AesUtil;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;
import com.app.shanghai.metro.utils.AppInfoUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.subscribers.DisposableSubscriber;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MetroRepository {



    private final MetroRemoteService service;
    private final Context context;
    private final RpcInvokeContext rpcContext;
    private AppBaseInfoUtil baseInfoUtil;

   
    public Disposable resetPassword(String str, ForgetpwdReq req, DisposableSubscriber<ForgetpwdRes> subscriber) {

        refreshHeadersWithApdid(str);
        final UserForgetpwdstep2PostReq forgetpwdstep2PostReq =new UserForgetpwdstep2PostReq(req);
        return Flowable.create((FlowableOnSubscribe<ForgetpwdRes>) emitter -> {
            try {
                 // AES key: string resource followed by a fixed suffix
                 String aesStr=context.getString(com.app.shanghai.library.R.string.android_alipay_metro)+"<AES_KEY_SUFFIX>";
                forgetpwdstep2PostReq._requestBody.password=AesUtil.encrypt(aesStr,forgetpwdstep2PostReq._requestBody.password);
                emitter.onNext(service.forgetPasswordStep2(forgetpwdstep2PostReq));
                emitter.onComplete();
            } catch (Exception e) {

                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }

    public Disposable confirmForgetPwdRisk(String securityId, DisposableSubscriber<ForgetPwdRiskConfirmRes> subscriber) {

        // risk confirmation sends the security id and device info as RPC headers
        HashMap<String, String> commonReqDto = new HashMap<>();
        commonReqDto.put("securityId", securityId);
        commonReqDto.put("deliveryToken", AppUserInfoUitl.getInstance().getDeliveryToken());
        commonReqDto.put("osType", "1");
        commonReqDto.put("appVersion", AppInfoUtils.getVersionName(context));
        commonReqDto.put("systemVersion", Build.VERSION.RELEASE);
        commonReqDto.put("systemModel", Build.MODEL);

        rpcContext.clearRequestHeaders();
        rpcContext.setRequestHeaders(commonReqDto);
        return Flowable.create((FlowableOnSubscribe<ForgetPwdRiskConfirmRes>) emitter -> {
            try {
                emitter.onNext(service.confirmForgetPwdRisk());
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);

    }

    public Disposable modifyPassword(String oldPassword,
                                     String newPassword,
                                     String confirmPassword,
                                     String verifyToken,
                                     DisposableSubscriber<commonRes> subscriber) {
        try {
            refreshHeaders();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Flowable.create((FlowableOnSubscribe<commonRes>) emitter -> {
            try {
                String aesStr=context.getString(com.app.shanghai.library.R.string.android_alipay_metro)+"<AES_KEY_SUFFIX>";
                final LoginPasswordModel loginPasswordModel = new LoginPasswordModel(
                        AesUtil.encrypt(aesStr,oldPassword),
                        AesUtil.encrypt(aesStr,newPassword),
                        confirmPassword, verifyToken);
                final UserModifypwdPostReq postReq = new UserModifypwdPostReq(loginPasswordModel);
                emitter.onNext(service.modifyPassword(postReq));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }

    public Disposable getLineRunInfo(RouteGetlineruninfoGetReq req,
                                   DisposableSubscriber<GetLineRunInfoRes> subscriber) {
        refreshHeaders();
        return Flowable.create((FlowableOnSubscribe<GetLineRunInfoRes>) emitter -> {
            try {
                emitter.onNext(service.getLineRunInfo(req));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }

    public Disposable getLineNotices(RouteGetlinenoticelistGetReq req,
                                   DisposableSubscriber<GetNoticesRes> subscriber) {
        refreshHeaders();
        return Flowable.create((FlowableOnSubscribe<GetNoticesRes>) emitter -> {
            try {
                emitter.onNext(service.getLineNoticeList(req));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }

    public Disposable checkAppUpgrade(DisposableSubscriber<ClientUpgradeRes> subscriber) {
        refreshHeaders();
        return Flowable.create((FlowableOnSubscribe<ClientUpgradeRes>) emitter -> {
            try {
                CheckNewVersionBiz newVersionBiz1 = new CheckNewVersionBiz();
                ClientUpgradeRes upgradeRes1 = newVersionBiz1.checkNewVersion();
                emitter.onNext(upgradeRes1);
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER).compose(throttleFlowable()).subscribeWith(subscriber);
    }

    public Disposable getDiscount(String citizenCardNo,String submitTime,String reqNo,String tmpSubmit,
                                 DisposableSubscriber<DiscountRes> subscriber) {

        refreshHeaders();
        final GetDiscountGetReq req = new GetDiscountGetReq(citizenCardNo,submitTime,reqNo,tmpSubmit);
        return Flowable.create((FlowableOnSubscribe<DiscountRes>) emitter -> {
            try {
                emitter.onNext(service.getDiscount(req));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);

    }

    public Disposable applyDiscount(String priceRuleVersionNo, String priceRuleMsgId,
                        DisposableSubscriber<commonRes> subscriber) {
        refreshHeaders();
        final GetDiscountApplyItem req = new GetDiscountApplyItem(priceRuleVersionNo, priceRuleMsgId);
        return Flowable.create((FlowableOnSubscribe<commonRes>) emitter -> {
            try {
                emitter.onNext(service.getDiscountApplyItem(req));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }

    public Disposable quickLogin(String mobile,String pId,String discountParams, DisposableSubscriber<commonRes> subscriber) {
        refreshHeaders();
        if(TextUtils.isEmpty(pId)){
            pId= AppConfig.getPendingToken();
        }
        final QuickLoginReq req = new QuickLoginReq(mobile, pId, discountParams);
        final ParseUserAuthCode authReq = new ParseUserAuthCode(req);
        return Flowable.create((FlowableOnSubscribe<commonRes>) emitter -> {
            try {
                emitter.onNext(service.parseAuthCode(authReq));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }

    public Disposable confirmLoginRisk(String securityId, DisposableSubscriber<LoginRiskConfirmRes> subscriber) {

        HashMap<String, String> commonReqDto = new HashMap<>();
        commonReqDto.put("securityId", securityId);
        commonReqDto.put("deliveryToken", AppUserInfoUitl.getInstance().getDeliveryToken());
        commonReqDto.put("osType", "1");
        commonReqDto.put("appVersion", AppInfoUtils.getVersionName(context));
        commonReqDto.put("systemVersion", Build.VERSION.RELEASE);
        commonReqDto.put("systemModel", Build.MODEL);

        rpcContext.clearRequestHeaders();
        rpcContext.setRequestHeaders(commonReqDto);
        return Flowable.create((FlowableOnSubscribe<LoginRiskConfirmRes>) emitter -> {
            try {
                emitter.onNext(service.confirmLoginRisk());
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }

    public Disposable setUpAccount(DisposableSubscriber<commonRes> subscriber) {
        refreshHeaders();
        return Flowable.create((FlowableOnSubscribe<commonRes>) emitter -> {
            MetropaySetupaccountPostReq req =
                    new MetropaySetupaccountPostReq();
            req._requestBody = new SetUpAccountReq();
            try {
                emitter.onNext(service.setUpAccount(req));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }

    public Observable<commonRes> observeSetUpAccount() {
        refreshHeaders();

        return Observable.create((ObservableOnSubscribe<commonRes>) emitter -> {
                               MetropaySetupaccountPostReq req =
                    new MetropaySetupaccountPostReq();
            req._requestBody = new SetUpAccountReq();

            try {
                emitter.onNext(service.setUpAccount(req));
                emitter.onComplete();
            } catch (Exception e) {
                handleObservableError(emitter, e);
            }
        });
    }

    public Disposable getAccountInfo(String merchantId,DisposableSubscriber<MetroPayAccountInfoRes> subscriber) {
        refreshHeaders();
        return Flowable.create((FlowableOnSubscribe<MetroPayAccountInfoRes>) emitter -> {
            try {
                MetropayGetaccountinfoPostReq metropayGetaccountinfoPostReq=new MetropayGetaccountinfoPostReq();
                metropayGetaccountinfoPostReq.merchantId=merchantId;
                emitter.onNext(service.getMetroPayAccountInfo(metropayGetaccountinfoPostReq));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }

    public Disposable getMyAccountInfo(DisposableSubscriber<MetroPayAccountInfoRes> subscriber) {
        refreshHeaders();
        return Flowable.create((FlowableOnSubscribe<MetroPayAccountInfoRes>) emitter -> {
            try {
                MetropayGetaccountinfoPostReq metropayGetaccountinfoPostReq=new MetropayGetaccountinfoPostReq();
                emitter.onNext(service.getMetroPayAccountInfo(metropayGetaccountinfoPostReq));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }

    public Disposable createTrade(TMetroPayTradeInfoModel tradeInfo,
                                 DisposableSubscriber<MetroTradeCreateRes> subscriber) {
        refreshHeaders();
        return Flowable.create((FlowableOnSubscribe<MetroTradeCreateRes>) emitter -> {
            final CreateMetroPayTrade createReq = new CreateMetroPayTrade(tradeInfo);
            try {
                emitter.onNext(service.createMetroPayTrade(createReq));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }

    public Disposable submitTradeResult(PayResult tradeResult,
                                       DisposableSubscriber<commonRes> subscriber) {
        refreshHeaders();
        return Flowable.create((FlowableOnSubscribe<commonRes>) emitter -> {
            final SubmitMetroPayTradeReq req = new SubmitMetroPayTradeReq(new TradeResultPost(JSON.toJSONString(tradeResult)));
            try {
                emitter.onNext(service.submitMetroPayTrade(req));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }

    public Disposable getConfigAmounts(String merchantId,DisposableSubscriber<AmountsListRes> subscriber) {
        refreshHeaders();
        return Flowable.create((FlowableOnSubscribe<AmountsListRes>) emitter -> {
            GetConfigAmounts configAmounts=new GetConfigAmounts(merchantId);
            try {

                emitter.onNext(service.getAmountsList(configAmounts));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }

    public Disposable getInfoTypeList(DisposableSubscriber<InfoTypeListRes> subscriber) {
        refreshHeaders();
        return Flowable.create((FlowableOnSubscribe<InfoTypeListRes>) emitter -> {
            try {
                emitter.onNext(service.getInfoTypeList());
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }


    public Disposable getUserAssetsFlow(String citizenCardNo,Integer pageNo,String recentDate,
                                       DisposableSubscriber<UserAssetsFlowRes> subscriber) {
        refreshHeaders();

        return Flowable.create((FlowableOnSubscribe<UserAssetsFlowRes>) emitter -> {
            GetUserAssetsFlowReq req=new GetUserAssetsFlowReq(new UserAssetsFlowModelReq(citizenCardNo,pageNo,recentDate));
            try {
                emitter.onNext(service.getUserAssetsFlow(req));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .map(new Function<UserAssetsFlowRes, UserAssetsFlowRes>() {
                    @Override
                    public UserAssetsFlowRes apply(UserAssetsFlowRes userAssetsFlowRes) throws Exception {
                        // fill in month and year-month of each entry from its pay date
                        if(StringUtils.equals(userAssetsFlowRes.errCode,"9999")){
                            List<UserAssetsFlowModel> list = userAssetsFlowRes.userAssetsList;

                            for(UserAssetsFlowModel userAssetsFlowModel :list){
                                if(!TextUtils.isEmpty(userAssetsFlowModel.payDate)){

                                    Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                            .parse(userAssetsFlowModel.payDate);

                                    String dateStr=new SimpleDateFormat("yyyy-MM-dd").format(date);
                                    userAssetsFlowModel.month=Integer.parseInt(dateStr.split("-")[1]);
                                    userAssetsFlowModel.time=dateStr.split("-")[0] + "-" + dateStr.split("-")[1];
                                }

                            }
                        }

                        return userAssetsFlowRes;
                    }
                })
                .compose(throttleFlowable()).subscribeWith(subscriber);
    }

    public Disposable getMetroPayTypes(DisposableSubscriber<MetropayTypeRes> subscriber) {
        refreshHeaders();
        return Flowable.create((FlowableOnSubscribe<MetropayTypeRes>) emitter -> {
            try {
                emitter.onNext(service.getMetropayTypeList());
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);

    }

    public Disposable getUnionPayAccessUrl(GetUnionMetroPayAccessUrl urlReq,
              DisposableSubscriber<UnionMetropayAccessUrlRes> subscriber) {
        refreshHeaders();
        return Flowable.create((FlowableOnSubscribe<UnionMetropayAccessUrlRes>) emitter -> {
            try {
                emitter.onNext(service.getUnionMetroPayAccessUrl(urlReq));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);

    }

    public Disposable getUnionPayAccessUrlAlt(GetUnionMetroPayAccessUrl urlReq,
                           DisposableSubscriber<UnionMetropayAccessUrlRes> subscriber) {
        refreshHeaders();
        return Flowable.create((FlowableOnSubscribe<UnionMetropayAccessUrlRes>) emitter -> {
            try {
                emitter.onNext(service.getUnionAccessUrl(urlReq));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }

    public void observeUnionPayAccessUrl(
            GetUnionMetroPayAccessUrl urlReq,
            TokenAwareObserver<UnionMetropayAccessUrlRes> observer) {
        refreshHeaders();
        Observable
                .create((ObservableOnSubscribe<UnionMetropayAccessUrlRes>) emitter -> {
                    try {
                        emitter.onNext(service.getUnionMetroPayAccessUrl(urlReq));
                        emitter.onComplete();
                    } catch (Exception e) {
                        handleObservableError(emitter, e);
                    }
                })
                .compose(throttleObservable())
                .subscribe(observer);
    }

    public Disposable uploadTravelFlow( TravelFlowReq travelFlowReq, DisposableSubscriber<commonRes> subscriber){
        refreshHeaders();
        return Flowable.create((FlowableOnSubscribe<commonRes>) emitter -> {
            MetropayTravelflowbatchuploadPostReq req= new MetropayTravelflowbatchuploadPostReq();
            req._requestBody=travelFlowReq;
            try {
                emitter.onNext(service.uploadTravelFlowBatch(req));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }

    public Disposable getTravelFlowList(  int pageNo,ContextSubscriber<TravelFlowListRes> subscriber){
        refreshHeaders();
        return Flowable.create((FlowableOnSubscribe<TravelFlowListRes>) emitter -> {
            GetTravelRecordListGetReq req= new GetTravelRecordListGetReq();
            req.pageNo=pageNo;
            try {
                emitter.onNext(service.getTravelFlowList(req));
                emitter.onComplete();
            } catch (Exception e) {
                handleFlowableError(emitter, e);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(throttleFlowable())
                .subscribeWith(subscriber);
    }
}
