package com.app.shanghai.metro.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.input.GetLineDetails;
import com.app.shanghai.metro.input.GetTripRemindList;
import com.app.shanghai.metro.input.LoginReq;
import com.app.shanghai.metro.input.MobileVerifReq;
import com.app.shanghai.metro.input.PostPushConfig;
import com.app.shanghai.metro.input.PostQuickLogin;
import com.app.shanghai.metro.input.PostSendVerificationCode;
import com.app.shanghai.metro.input.PushConfigReq;
import com.app.shanghai.metro.input.QuickLoginReq;
import com.app.shanghai.metro.input.RegisterReq;
import com.app.shanghai.metro.input.UpdateUserInfoReq;
import com.app.shanghai.metro.output.AlipayQuickLoginSignRes;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.LoginRes;
import com.app.shanghai.metro.output.LogoutRes;
import com.app.shanghai.metro.output.MobileVerifRes;
import com.app.shanghai.metro.output.QuickLoginRes;
import com.app.shanghai.metro.output.RegisterRes;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.UQrCodeRes;
import com.app.shanghai.metro.output.UpdateUserInfoRes;
import com.app.shanghai.metro.output.UserGetqrcodeorrefreshGetReq;
import com.app.shanghai.metro.output.UserLoginPostReq;
import com.app.shanghai.metro.output.UserRegisterPostReq;
import com.app.shanghai.metro.output.UserUpdateuserinfoPostReq;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.output.getLineDetailRes;
import com.app.shanghai.metro.output.getPushConfigRes;
import com.app.shanghai.metro.output.getRemindListRes;
import com.app.shanghai.metro.utils.AesUtil;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;
import com.app.shanghai.metro.utils.AppInfoUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.TextPinyinUtil;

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
import java.util.HashMap;
import java.util.Map;

public class MetroRepository {

    private final MetroRemoteService remoteService;
    private AppBaseInfoUtil baseInfoUtil;
    private final RpcInvokeContext rpcContext;
    private final Context context;

    public void getTripRemindList(String date, BaseObserver<getRemindListRes> callback) {
        refreshHeaders();

        final GetTripRemindList request = new GetTripRemindList(date);
        Observable.create(new ObservableOnSubscribe<getRemindListRes>() {
            @Override
            public void subscribe(ObservableEmitter<getRemindListRes> emitter) {
                try {
                    emitter.onNext(remoteService.getRemindList(request));
                    emitter.onComplete();
                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(this.throttleObservable()).subscribe(callback);
    }

    public Disposable postGetLineDetail(final String lineNo, DisposableSubscriber<getLineDetailRes> subscriber) {
        refreshHeadersNoAuth();
        final GetLineDetails request = new GetLineDetails(lineNo);

        return Flowable.create(new FlowableOnSubscribe<getLineDetailRes>() {
            @Override
            public void subscribe(FlowableEmitter<getLineDetailRes> emitter) {
                try {
                    emitter.onNext(remoteService.getLineDetail(request));
                    emitter.onComplete();
                } catch (Exception e) {
                    handleFlowableError(emitter, e);
                }

            }
        }, BackpressureStrategy.BUFFER)
                .map(new Function<getLineDetailRes, getLineDetailRes>() {
                    @Override
                    public getLineDetailRes apply(getLineDetailRes getLineDetailRes) {
                        markLine11Transfers(lineNo, getLineDetailRes);

                        markLine10Transfers(lineNo, getLineDetailRes);

                        markLine04Transfers(lineNo, getLineDetailRes);

                        markLine05Transfers(lineNo, getLineDetailRes);

                        for (Station station : getLineDetailRes.stationList) {
                            station.pinyin = TextPinyinUtil.getInstance().getPinyin(station.stName);
                            station.firstLetter = station.pinyin.substring(0, 1);
                        }
                        return getLineDetailRes;
                    }
                }).compose(this.<getLineDetailRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    // Sets the item types of line 10 stations and links each to its paired station
    public void markLine10Transfers(String lineNo, getLineDetailRes getLineDetailRes) {
        if (lineNo.equals("10")) {
            for (Station station : getLineDetailRes.stationList) {
                if (station.stNo.equals("1045")) {
                    station.itemType = 1;
                } else if (station.stNo.equals("1044")) {
                    station.itemType = 2;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("1020")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("1043")) {
                    station.itemType = 2;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("1019")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("1042")) {
                    station.itemType = 2;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("1018")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("1041")) {
                    station.itemType = 2;
                    station.downStation = station;
                }
            }
        }
    }

    public void markLine05Transfers(String lineNo, getLineDetailRes getLineDetailRes) {
        if (lineNo.equals("05")) {
            for (Station station : getLineDetailRes.stationList) {
                if (station.stNo.equals("0509")) {
                    station.itemType = 1;
                } else if (station.stNo.equals("0531")) {
                    station.itemType = 2;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0510")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0532")) {
                    station.itemType = 2;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0511")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0533")) {
                    station.itemType = 2;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0512")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0534")) {
                    station.itemType = 2;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0513")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0535")) {
                    station.itemType = 2;
                    station.downStation = station;
                } else if (station.stNo.equals("0536")) {
                    station.itemType = 2;
                    station.downStation = station;
                } else if (station.stNo.equals("0537")) {
                    station.itemType = 2;
                    station.downStation = station;
                } else if (station.stNo.equals("0538")) {
                    station.itemType = 2;
                    station.downStation = station;
                }
            }
        }
    }

    public void markLine11Transfers(String lineNo, getLineDetailRes getLineDetailRes) {
        if (lineNo.equals("11")) {
            for (Station station : getLineDetailRes.stationList) {
                if (station.stNo.equals("1134")) {
                    station.itemType = 1;
                } else if (station.stNo.equals("1120")) {
                    station.itemType = 2;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("1133")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("1119")) {
                    station.itemType = 2;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("1132")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("1118")) {
                    station.itemType = 2;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("1131")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("1117")) {
                    station.itemType = 2;
                    station.downStation = station;
                } else if (station.stNo.equals("1116")) {
                    station.itemType = 2;
                    station.downStation = station;
                } else if (station.stNo.equals("1115")) {
                    station.itemType = 2;
                    station.downStation = station;
                } else if (station.stNo.equals("1114")) {
                    station.itemType = 2;
                    station.downStation = station;
                }
            }
        }
    }

    public void markLine04Transfers(String lineNo, getLineDetailRes getLineDetailRes) {
        if (lineNo.equals("04")) {
            for (Station station : getLineDetailRes.stationList) {
                if (station.stNo.equals("0401")) {
                    station.itemType = 4;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0426")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0402")) {
                    station.itemType = 4;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0425")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0403")) {
                    station.itemType = 4;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0424")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0404")) {
                    station.itemType = 4;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0423")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0405")) {
                    station.itemType = 4;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0422")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0406")) {
                    station.itemType = 4;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0421")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0407")) {
                    station.itemType = 4;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0420")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0408")) {
                    station.itemType = 4;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0419")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0409")) {
                    station.itemType = 4;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0418")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0410")) {
                    station.itemType = 4;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0417")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0411")) {
                    station.itemType = 4;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0416")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0412")) {
                    station.itemType = 4;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0415")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                } else if (station.stNo.equals("0413")) {
                    station.itemType = 4;
                    for (Station shouXiang : getLineDetailRes.stationList) {
                        if (shouXiang.stNo.equals("0414")) {
                            shouXiang.itemType = 3;
                            station.downStation = shouXiang;
                        }
                    }
                }
            }
        }
    }




    public Disposable preLoginAliPay(DisposableSubscriber<AlipayQuickLoginSignRes> subscriber) {
        refreshHeaders();

        return Flowable.create(new FlowableOnSubscribe<AlipayQuickLoginSignRes>() {
            @Override
            public void subscribe(FlowableEmitter<AlipayQuickLoginSignRes> emitter) {
                try {
                    emitter.onNext(remoteService.getAlipayQuickLoginSign());
                    emitter.onComplete();
                } catch (Exception e) {
                    handleFlowableError(emitter, e);
                }

            }
        }, BackpressureStrategy.BUFFER)
                .compose(this.<AlipayQuickLoginSignRes>throttleFlowable())
                .subscribeWith(subscriber);


    }

    public Disposable doAuth(final AuthTask authTask, final String authInfo, DisposableSubscriber<Map> subscriber) {
        refreshHeaders();


        return Flowable.create(new FlowableOnSubscribe<Map>() {

            @Override
            public void subscribe(FlowableEmitter<Map> emitter) {
                try {
                    Map<String, String> result = authTask.authV2(authInfo, true);
                    emitter.onNext(result);
                    emitter.onComplete();
                } catch (Exception e) {
                    handleFlowableError(emitter, e);
                }

            }
        }, BackpressureStrategy.BUFFER).compose(this.throttleFlowable())
                .subscribeWith(subscriber);


    }

    public Disposable doPay(final PayTask payTask, final String payInfo, DisposableSubscriber<Map> subscriber) {
        refreshHeaders();


        return Flowable.create(new FlowableOnSubscribe<Map>() {

            @Override
            public void subscribe(FlowableEmitter<Map> emitter) {
                try {
                    Map<String, String> result = payTask.payV2(payInfo, true);
                    emitter.onNext(result);
                    emitter.onComplete();
                } catch (Exception e) {
                    handleFlowableError(emitter, e);
                }

            }
        }, BackpressureStrategy.BUFFER).compose(this.throttleFlowable())
                .subscribeWith(subscriber);


    }

    public Disposable getMobileCheck(String countryCode, String mobilePhone, String smsType, DisposableSubscriber<MobileVerifRes> subscriber) {
        refreshHeaders();
        MobileVerifReq req = new MobileVerifReq(mobilePhone, smsType);
        req.setArea(countryCode);
        final PostSendVerificationCode request = new PostSendVerificationCode(req);

        return Flowable.create(new FlowableOnSubscribe<MobileVerifRes>() {

            @Override
            public void subscribe(FlowableEmitter<MobileVerifRes> emitter) {
                try {
                    emitter.onNext(remoteService.sendVerificationCode(request));
                    emitter.onComplete();
                } catch (Exception e) {
                    handleFlowableError(emitter, e);
                }

            }
        }, BackpressureStrategy.BUFFER).compose(this.<MobileVerifRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    public Disposable postQuickLogin(
            final String apDidKey,
            String mobilephone, String pendingToken, String verifCode, DisposableSubscriber<QuickLoginRes> subscriber) {
        String sendToken = TextUtils.isEmpty(pendingToken) ?
                com.app.shanghai.metro.AppConfig.getPendingToken() : pendingToken;

        QuickLoginReq req = new QuickLoginReq(mobilephone, sendToken, verifCode);
        return postQuickLogin(apDidKey, req, subscriber);
    }

    public Disposable postQuickLogin(
            final String apDidKey,
            QuickLoginReq req, DisposableSubscriber<QuickLoginRes> subscriber) {
        refreshHeadersWithApdid(apDidKey);

        final PostQuickLogin request = new PostQuickLogin(req);

        return Flowable.create(new FlowableOnSubscribe<QuickLoginRes>() {

            @Override
            public void subscribe(FlowableEmitter<QuickLoginRes> emitter) {
                try {
                    emitter.onNext(remoteService.quickLogin(request));
                    emitter.onComplete();
                } catch (Exception e) {
                    handleFlowableError(emitter, e);
                }

            }
        }, BackpressureStrategy.BUFFER).compose(this.<QuickLoginRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    public Disposable postGetUserInfo(DisposableSubscriber<GetUserInfoRes> subscriber) {
        refreshHeaders();


        return Flowable.create(new FlowableOnSubscribe<GetUserInfoRes>() {

            @Override
            public void subscribe(FlowableEmitter<GetUserInfoRes> emitter) {
                try {
                    emitter.onNext(remoteService.getUserInfo());
                    emitter.onComplete();
                } catch (Exception e) {
                    handleFlowableError(emitter, e);
                }

            }
        }, BackpressureStrategy.BUFFER).compose(this.<GetUserInfoRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    public Disposable postUpdateUserInfo(String headUrl, String userName, String nickName, DisposableSubscriber<UpdateUserInfoRes> subscriber) {
        refreshHeaders();
        UpdateUserInfoReq req = new UpdateUserInfoReq(headUrl, userName, nickName);

        final UserUpdateuserinfoPostReq request = new UserUpdateuserinfoPostReq(req);

        return Flowable.create(new FlowableOnSubscribe<UpdateUserInfoRes>() {

            @Override
            public void subscribe(FlowableEmitter<UpdateUserInfoRes> emitter) {
                try {
                    emitter.onNext(remoteService.updateUserInfo(request));
                    emitter.onComplete();
                } catch (Exception e) {
                    handleFlowableError(emitter, e);
                }

            }
        }, BackpressureStrategy.BUFFER).compose(this.<UpdateUserInfoRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    public Disposable postLogout(DisposableSubscriber<LogoutRes> subscriber) {
        refreshHeaders();

        return Flowable.create(new FlowableOnSubscribe<LogoutRes>() {

            @Override
            public void subscribe(FlowableEmitter<LogoutRes> emitter) {
                try {
                    emitter.onNext(remoteService.logout());
                    emitter.onComplete();
                } catch (Exception e) {
                    handleFlowableError(emitter, e);
                }

            }
        }, BackpressureStrategy.BUFFER).compose(this.<LogoutRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    public Disposable getQrCodeOrRefresh(String lastPrice, String lastCode, String triggersource, String couponid, DisposableSubscriber<UQrCodeRes> subscriber) {
        refreshHeaders();

        final UserGetqrcodeorrefreshGetReq request = new UserGetqrcodeorrefreshGetReq(lastPrice, lastCode, triggersource, couponid);

        return Flowable.create(new FlowableOnSubscribe<UQrCodeRes>() {

            @Override
            public void subscribe(FlowableEmitter<UQrCodeRes> emitter) {
                try {
                    emitter.onNext(remoteService.getQrCodeOrRefresh(request));
                    emitter.onComplete();
                } catch (Exception e) {
                    handleFlowableError(emitter, e);
                }

            }
        }, BackpressureStrategy.BUFFER).compose(this.<UQrCodeRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    public Disposable postPushConfig(String latitude, String longitude, String distance, String peroid, DisposableSubscriber<commonRes> subscriber) {
        refreshHeaders();
        PushConfigReq req = new PushConfigReq(latitude, longitude, distance, peroid);

        final PostPushConfig request = new PostPushConfig(req);
        return Flowable.create(new FlowableOnSubscribe<commonRes>() {

            @Override
            public void subscribe(FlowableEmitter<commonRes> emitter) {
                try {
                    emitter.onNext(remoteService.pushConfig(request));
                    emitter.onComplete();
                } catch (Exception e) {
                    handleFlowableError(emitter, e);
                }

            }
        }, BackpressureStrategy.BUFFER).compose(this.<commonRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    public Disposable getPushConfig(DisposableSubscriber<getPushConfigRes> subscriber) {
        refreshHeaders();


        return Flowable.create(new FlowableOnSubscribe<getPushConfigRes>() {

            @Override
            public void subscribe(FlowableEmitter<getPushConfigRes> emitter) {
                try {
                    emitter.onNext(remoteService.getPushConfig());
                    emitter.onComplete();
                } catch (Exception e) {
                    handleFlowableError(emitter, e);
                }

            }
        }, BackpressureStrategy.BUFFER).compose(this.<getPushConfigRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    public Disposable postBindPush(DisposableSubscriber<commonRes> subscriber) {
        refreshHeaders();


        return Flowable.create(new FlowableOnSubscribe<commonRes>() {

            @Override
            public void subscribe(FlowableEmitter<commonRes> emitter) {
                try {
                    emitter.onNext(remoteService.bindPush());
                    emitter.onComplete();
                } catch (Exception e) {
                    handleFlowableError(emitter, e);
                }

            }
        }, BackpressureStrategy.BUFFER).compose(this.<commonRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    public Disposable RegisterUser(String apDidKey, RegisterReq reqBean, String action, DisposableSubscriber<RegisterRes> subscriber) {
        final HashMap<String, String> headers = new HashMap<>();
        headers.put("deliveryToken", AppUserInfoUitl.getInstance().getDeliveryToken());
        headers.put("osType", "1");
        headers.put("apdidToken", apDidKey);
        headers.put("channel", action);
        headers.put("appVersion", AppInfoUtils.getVersionName(context));
        headers.put("systemVersion", Build.VERSION.RELEASE);
        headers.put("systemModel", Build.MODEL);

        rpcContext.clearRequestHeaders();
        rpcContext.setRequestHeaders(headers);
        final UserRegisterPostReq request = new UserRegisterPostReq(reqBean);

        //加密登录密码
        final String key = context.getString(R.string.app_google_map_key) + "key_suffix_placeholder";
        return Flowable.create(new FlowableOnSubscribe<RegisterRes>() {

            @Override
            public void subscribe(FlowableEmitter<RegisterRes> emitter) {
                try {
                    request._requestBody.password = AesUtil.encrypt(key, request._requestBody.password);
                    emitter.onNext(remoteService.register(request));
                    emitter.onComplete();
                } catch (Exception e) {
                    handleFlowableError(emitter, e);
                }

            }
        }, BackpressureStrategy.BUFFER).compose(this.<RegisterRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    public Disposable postLogin(final String apDidKey, final LoginReq reqBean, DisposableSubscriber<LoginRes> subscriber) {
        refreshHeadersWithApdid(apDidKey);

        final UserLoginPostReq request = new UserLoginPostReq(reqBean);

        //加密登录密码
        final String key = context.getString(R.string.app_google_map_key) + "key_suffix_placeholder";
        return Flowable.create(new FlowableOnSubscribe<LoginRes>() {

            @Override
            public void subscribe(FlowableEmitter<LoginRes> emitter) {
                try {
                    reqBean.password = AesUtil.encrypt(key, reqBean.password);
                    emitter.onNext(remoteService.login(request));
                    emitter.onComplete();
                } catch (Exception e) {
                    handleFlowableError(emitter, e);
                }

            }
        }, BackpressureStrategy.BUFFER).compose(this.<LoginRes>throttleFlowable())
                .subscribeWith(subscriber);
    }


}
