package com.app.shanghai.metro.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.RpcService;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.enums.QueryType;
import com.app.shanghai.metro.input.CollectLineReq;
import com.app.shanghai.metro.input.CollectModReq;
import com.app.shanghai.metro.input.CollectStationReq;
import com.app.shanghai.metro.input.CollectionDelReq;
import com.app.shanghai.metro.input.CollectionLinecollectdetailGetReq;
import com.app.shanghai.metro.input.GetAppBanner;
import com.app.shanghai.metro.input.GetAppIcon;
import com.app.shanghai.metro.input.GetAppInfo;
import com.app.shanghai.metro.input.GetMySuggestionList;
import com.app.shanghai.metro.input.GetNearbyStation;
import com.app.shanghai.metro.input.GetStationDetails;
import com.app.shanghai.metro.input.GetSuggestionDetails;
import com.app.shanghai.metro.input.GetSuggestionKinds;
import com.app.shanghai.metro.input.NoticeGetnoticesGetReq;
import com.app.shanghai.metro.input.PostAddSuggestion;
import com.app.shanghai.metro.input.PostCollectStation;
import com.app.shanghai.metro.input.PostCollectionLine;
import com.app.shanghai.metro.input.PostDelCollection;
import com.app.shanghai.metro.input.PostModCollection;
import com.app.shanghai.metro.input.StationGettinfoGetReq;
import com.app.shanghai.metro.input.SuggestionReq;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.BannerAdRes;
import com.app.shanghai.metro.output.BuryingPointModel;
import com.app.shanghai.metro.output.GetNoticesRes;
import com.app.shanghai.metro.output.IconRes;
import com.app.shanghai.metro.output.InfoRes;
import com.app.shanghai.metro.output.NearbyStationRes;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationAdverResp;
import com.app.shanghai.metro.output.StationDetailRes;
import com.app.shanghai.metro.output.SuggestionKindListRes;
import com.app.shanghai.metro.output.SuggestionListRes;
import com.app.shanghai.metro.output.SuggestionRes;
import com.app.shanghai.metro.output.SuggestionSaveRes;
import com.app.shanghai.metro.output.appOssTokenRes;
import com.app.shanghai.metro.output.collectLineRes;
import com.app.shanghai.metro.output.collectStationRes;
import com.app.shanghai.metro.output.getCollectionListRes;
import com.app.shanghai.metro.output.getLinesRes;
import com.app.shanghai.metro.output.lineCollectDetailRes;
import com.app.shanghai.metro.output.planingDetailRes;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;
import com.app.shanghai.metro.utils.AppInfoUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JsonUtil;
import com.app.shanghai.metro.utils.ReleaseUtil;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TextPinyinUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MetroRepository {

    private final Context context;
    private final MetroRemoteService service;
    private final RpcInvokeContext rpcContext;
    private AppBaseInfoUtil baseInfoUtil;


    /**
     * Binds a proxy for MetroRemoteService from the framework RpcService and sets a 5000 ms
     * timeout on its invoke context. The headers are filled before the first request. baseInfoUtil
     * is serialised into the devInfo header.
     */
    public MetroRepository(Context context, AppBaseInfoUtil baseInfoUtil) {
        this.context = context;
        this.baseInfoUtil = baseInfoUtil;

        RpcService rpcService = LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName());
        service = rpcService.getRpcProxy(MetroRemoteService.class);
        rpcContext = rpcService.getRpcInvokeContext(service);
        // The timeout is in milliseconds and applies to every call made through this proxy.
        rpcContext.setTimeout(5000);
        refreshHeaders();
    }

    /**
     * Leaves baseInfoUtil unset, so devInfo is whatever JsonUtil produces for a null object.
     */
    public MetroRepository(Context context) {
        this.context = context;

        RpcService rpcService = LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName());
        service = rpcService.getRpcProxy(MetroRemoteService.class);
        rpcContext = rpcService.getRpcInvokeContext(service);
        rpcContext.setTimeout(5000);
        refreshHeaders();
    }

    /** 刷新请求头
     */
    public void refreshHeaders() {
        // Builds the full header set from the current tokens. Each load method calls this first,
        // so a token change is picked up on the next request.
        Map<String, String> headers = new HashMap<>();
        headers.put("deliveryToken", AppUserInfoUitl.getInstance().getDeliveryToken());
        headers.put("authToken", AppUserInfoUitl.getInstance().getAuthToken());
        // osType is always sent as the literal "1".
        headers.put("osType", "1");
        headers.put("appVersion", AppInfoUtils.getVersionName(context));
        headers.put("systemVersion", Build.VERSION.RELEASE);
        headers.put("systemModel", Build.MODEL);
        headers.put("devInfo", JsonUtil.objetcToJson(baseInfoUtil));
        // Headers are cleared before they are set, so no key from an earlier refresh, such as
        // apdidToken, stays on the context.
        rpcContext.clearRequestHeaders();
        rpcContext.setRequestHeaders(headers);
    }


    /** 刷新请求头，无authToken
     */
    public void refreshHeadersNoAuth() {
        // Same as refreshHeaders but without authToken. Any later load method calls refreshHeaders
        // again and puts authToken back.
        Map<String, String> headers = new HashMap<>();
        headers.put("deliveryToken", AppUserInfoUitl.getInstance().getDeliveryToken());
        headers.put("osType", "1");
        headers.put("appVersion", AppInfoUtils.getVersionName(context));
        headers.put("systemVersion", Build.VERSION.RELEASE);
        headers.put("systemModel", Build.MODEL);
        headers.put("devInfo", JsonUtil.objetcToJson(baseInfoUtil));
        rpcContext.clearRequestHeaders();
        rpcContext.setRequestHeaders(headers);
    }

    /** 刷新请求头，附带apdidToken
     *
     * @param token apdid令牌
     */
    public void refreshHeadersWithApdid(String token) {
        // Adds apdidToken to the full header set. The next refreshHeaders call drops it again,
        // because headers are cleared first.
        Map<String, String> headers = new HashMap<>();
        headers.put("deliveryToken", AppUserInfoUitl.getInstance().getDeliveryToken());
        headers.put("authToken", AppUserInfoUitl.getInstance().getAuthToken());
        headers.put("osType", "1");
        headers.put("appVersion", AppInfoUtils.getVersionName(context));
        headers.put("systemVersion", Build.VERSION.RELEASE);
        headers.put("systemModel", Build.MODEL);
        headers.put("apdidToken", token);
        headers.put("devInfo", JsonUtil.objetcToJson(baseInfoUtil));
        rpcContext.clearRequestHeaders();
        rpcContext.setRequestHeaders(headers);
    }

    /** 错误处理，调试包中的RpcException只结束不报错
     * @param emitter 发射器
     */
    public <T> void handleFlowableError(FlowableEmitter<T> emitter, Exception e) {
        Log.e("DataService", "doError: " + e.getMessage());
        // Debug builds end the stream quietly on an RpcException, so the observer sees onComplete
        // with no value. Release builds pass it on to onError. Any other exception always goes to
        // onError.
        if (e instanceof RpcException) {
            if (ReleaseUtil.isApkInDebug(context)) {
                emitter.onComplete();
            } else {
                emitter.onError(e);
            }
        } else {
            emitter.onError(e);
        }
    }

    /**
     * Observable twin of handleFlowableError, with the same rule: an RpcException completes
     * silently in a debug build and errors in a release build.
     */
    public <T> void handleObservableError(ObservableEmitter<T> emitter, Exception e) {
        Log.e("DataService", "doError: " + e.getMessage());
        if (e instanceof RpcException) {
            if (ReleaseUtil.isApkInDebug(context)) {
                emitter.onComplete();
            } else {
                emitter.onError(e);
            }
        } else {
            emitter.onError(e);
        }
    }

    /** 数据处理通用transformer：防抖，io线程请求，主线程回调
     * @return 被观察者Transformer
     */
    private <T> FlowableTransformer<T, T> throttleFlowable() {
        // throttleFirst keeps the first item and drops any others for 500 ms. Each request here
        // emits at most one item, so for a single call it only adds scheduling. The blocking RPC
        // runs on the io scheduler, and results arrive on the Android main thread.
        return flowable -> flowable
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Observable twin of throttleFlowable: same 500 ms throttle, io-thread subscribe and
     * main-thread delivery.
     */
    private <T> ObservableTransformer<T, T> throttleObservable() {
        return observable -> observable
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** 获取广告信息
     */
    public void loadBanners(String type, String bizType, String channelCode, BaseObserver<BannerAdRes> observer){
        // Headers are refreshed on the calling thread before the stream is built. The RPC itself
        // runs later on the io thread.
        refreshHeaders();
        final GetAppBanner bannerReq = new GetAppBanner(type,bizType,channelCode);
        SharePreferenceUtils.getString("TicketType");
        // Whatever channelCode the caller passed to the constructor is replaced here by the user's
        // metropayType. It becomes an empty string when there is no user info.
        bannerReq.channelCode = AppUserInfoUitl.getInstance().getUserInfo()!=null ? AppUserInfoUitl.getInstance().getUserInfo().metropayType : "";
        // merchantNo is set only for the "qrcode" banner type. Other types leave whatever
        // GetAppBanner set.
        if(StringUtils.equals(type,"qrcode"))
            bannerReq.merchantNo = AppUserInfoUitl.getInstance().getCurrentQrType();
        Observable.create(new ObservableOnSubscribe<BannerAdRes>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<BannerAdRes> e) {
                try {
                    e.onNext(service.getAppBanner(bannerReq));
                    e.onComplete();
                } catch (Exception ex) {
                    handleObservableError(e, ex);
                }
            }

        })
                .map(new Function<BannerAdRes, BannerAdRes>() {
                    @Override
                    public BannerAdRes apply(BannerAdRes data) {
                        // Parses each non-empty buryingPoint JSON string into buryingPointModel in
                        // place. Ads with an empty string keep a null model. The map runs on the
                        // io thread because it sits before compose.
                        if (data.bannerList != null && data.bannerList.size() > 0) {
                            for (BannerAd ad : (List<BannerAd>) data.bannerList) {
                                if (!TextUtils.isEmpty(ad.buryingPoint)) {
                                    ad.buryingPointModel = JsonUtil.jsonToObject(ad.buryingPoint, BuryingPointModel.class);
                                }
                            }
                        }
                        return data;
                    }
                })
                .compose(MetroRepository.this.<BannerAdRes>throttleObservable())
                .subscribe(observer);
    }

    /** 获取站点广告信息
     *
     * @param lineNo 线路编号
     * @param type 业务类型
     * @param stationName 站点名称
     * @param channelCode 渠道编号
     * @param observer 观察者
     */
    public void loadStationAds(final String lineNo, final String type, final String stationName, final String channelCode, BaseObserver<StationAdverResp> observer){
        refreshHeaders();
        Observable
                .create(new ObservableOnSubscribe<StationAdverResp>() {

                    @Override
                    public void subscribe(ObservableEmitter<StationAdverResp> emitter) {
                        try {
                            // The request is built inside subscribe, so merchantNo reads the
                            // current QR type at subscription time, not at call time. type fills
                            // both bizType and type, and showType is fixed to "ad".
                            StationGettinfoGetReq req = new StationGettinfoGetReq();
                            req.bizType = type;
                            req.type = type;
                            req.showType = "ad";
                            req.stationName = stationName;
                            req.channelCode = channelCode;
                            req.lineNo = lineNo;
                            req.merchantNo = AppUserInfoUitl.getInstance().getCurrentQrType();
                            emitter.onNext(service.getStationAdver(req));
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }

                })
                .map(new Function<StationAdverResp, StationAdverResp>() {
                    @Override
                    public StationAdverResp apply(StationAdverResp data) throws Exception {

                        // Same buryingPoint parsing as loadBanners. A null or empty bannerList
                        // passes through unchanged.
                        List<BannerAd> sourceData = data.bannerList;
                        if (sourceData != null && sourceData.size() > 0) {
                            for (BannerAd ad : sourceData) {
                                if (!TextUtils.isEmpty(ad.buryingPoint)) {
                                    ad.buryingPointModel = JsonUtil.jsonToObject(ad.buryingPoint, BuryingPointModel.class);
                                }
                            }
                        }
                        return data;
                    }
                })
                .compose(MetroRepository.this.<StationAdverResp>throttleObservable())
                .subscribeWith(observer);
    }

    /**
     * Loads station info of a given show type for one station name.
     */
    public void loadStationInfo(String type, String infotype, String stationName, BaseObserver<StationAdverResp> observer){
        refreshHeaders();
        Observable
                .create(new ObservableOnSubscribe<StationAdverResp>() {
                    @Override
                    public void subscribe(ObservableEmitter<StationAdverResp> emitter) {
                        try {
                            // Like loadStationAds, but showType comes from infotype, and lineNo,
                            // channelCode and merchantNo are left unset.
                            StationGettinfoGetReq req = new StationGettinfoGetReq();
                            req.bizType = type;
                            req.showType = infotype;
                            req.stationName = stationName;
                            emitter.onNext(service.getStationAdver(req));
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }
                })
                .compose(MetroRepository.this.<StationAdverResp>throttleObservable())
                .subscribeWith(observer);
    }

    /**
     * Sends the app id, version and osType given by the caller. The header osType stays "1"
     * regardless.
     */
    public void loadAppInfo(String appId,String appVersion ,String osType, BaseObserver<InfoRes> observer){
        refreshHeaders();
        final GetAppInfo infoReq = new GetAppInfo(appId,appVersion,osType);
        Observable
                .create(new ObservableOnSubscribe<InfoRes>() {

                    @Override
                    public void subscribe(ObservableEmitter<InfoRes> emitter) {
                        try {
                            emitter.onNext(service.getAppInfo(infoReq));
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }

                })
                .compose(MetroRepository.this.<InfoRes>throttleObservable())
                .subscribe(observer);
    }

    /**
     * Loads nearby stations for a position string. Unlike other loaders, it post-processes results
     * after the thread switch.
     */
    public void loadNearbyStations(String position, QueryType type,BaseObserver<NearbyStationRes> observer){
        refreshHeaders();
        // type.name() sends the enum constant's name as the query type, so renaming a QueryType
        // constant changes the request.
        final GetNearbyStation nearbyStationReq = new GetNearbyStation(position,type.name());
        Observable
                .create(new ObservableOnSubscribe<NearbyStationRes>() {

                    @Override
                    public void subscribe(ObservableEmitter<NearbyStationRes> emitter) {
                        try {
                            emitter.onNext(service.getNearbyStation(nearbyStationReq));
                            emitter.onComplete();
                        } catch (Exception e) {
                            handleObservableError(emitter, e);
                        }
                    }

                })
                .compose(MetroRepository.this.<NearbyStationRes>throttleObservable())
                .map(new Function<NearbyStationRes,NearbyStationRes>() {
                    @Override
                    public NearbyStationRes apply(NearbyStationRes data) {
                        // For each station, fills pinyin from stName and uses its first character
                        // as firstLetter.
                        for(Station st: data.stList){
                            st.pinyin = TextPinyinUtil.getInstance().getPinyin(st.stName);
                            st.firstLetter = st.pinyin.substring(0,1);
                        }
                        return data;
                    }
                })
                .subscribe(observer);
    }

    public void loadAppIcon(String id, BaseObserver<IconRes> observer){
        refreshHeaders();
        final GetAppIcon iconReq = new GetAppIcon(id);
        Observable
                .create(new ObservableOnSubscribe<IconRes>() {

                    @Override
                    public void subscribe(@NonNull ObservableEmitter<IconRes> e) {
                        // This emitter calls onNext but never onComplete, so the observer gets the
                        // icon and no completion event.
                        try {
                            e.onNext(service.getAppIcon(iconReq));
                        } catch (Exception ex) {
                            handleObservableError(e, ex);
                        }
                    }

                })
                .compose(MetroRepository.this.<IconRes>throttleObservable())
                .subscribe(observer);
    }

    /**
     * Flowable variants return the Disposable from subscribeWith so the caller can cancel the
     * request. Observable variants return nothing.
     */
    public Disposable loadPlanningDetail(DisposableSubscriber<planingDetailRes> subscriber){
        refreshHeaders();
        return
        Flowable.create(new FlowableOnSubscribe<planingDetailRes>() {
            @Override
            public void subscribe(FlowableEmitter<planingDetailRes> e) {
            }
        }, BackpressureStrategy.BUFFER)
                .compose(MetroRepository.this.<planingDetailRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    public void loadNotices(String lineNo, String stationName, String type,BaseObserver<GetNoticesRes> observer){
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<GetNoticesRes>() {

            @Override
            public void subscribe(ObservableEmitter<GetNoticesRes> emitter) {
                try {
                    // Only showType is sent. lineNo and stationName are accepted but not placed on
                    // the request.
                    NoticeGetnoticesGetReq req = new NoticeGetnoticesGetReq();
                    req.showType = type;
                    emitter.onNext(service.getNotices(req));
                    emitter.onComplete();
                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }

        })
                .compose(MetroRepository.this.<GetNoticesRes>throttleObservable())
                .subscribe(observer);
    }

    /**
     * Loads station detail by its cleaned name. Errors follow handleFlowableError's debug and
     * release rule.
     */
    public Disposable loadStationDetail(final String stationName, DisposableSubscriber<StationDetailRes> subscriber) {
        refreshHeaders();
        return
        Flowable.create(new FlowableOnSubscribe<StationDetailRes>() {
            @Override
            public void subscribe(FlowableEmitter<StationDetailRes> e) {
                try {
                    //站点名称去除括号里面的内容
                    e.onNext(service.getStationDetail(new GetStationDetails(stationName.replaceAll("\\(.*?\\)",""))));
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .compose(MetroRepository.this.<StationDetailRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Loads all lines. The request carries no parameters, only the refreshed headers.
     */
    public Disposable loadLines(DisposableSubscriber<getLinesRes> subscriber) {
        refreshHeaders();
        return
        Flowable.create(new FlowableOnSubscribe<getLinesRes>() {
            @Override
            public void subscribe(FlowableEmitter<getLinesRes> e) {
                try {
                    e.onNext(service.getLines());
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .compose(MetroRepository.this.<getLinesRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Fetches an OSS token. It is delivered once per subscription on the main thread.
     */
    public Disposable loadOssToken(DisposableSubscriber<appOssTokenRes> subscriber) {
        refreshHeaders();
        return
        Flowable.create(new FlowableOnSubscribe<appOssTokenRes>() {
            @Override
            public void subscribe(FlowableEmitter<appOssTokenRes> e) {
                try {
                    e.onNext(service.getAppOssToken());
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .compose(MetroRepository.this.<appOssTokenRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * pageNo and pageSize are passed straight to the request without any range check.
     */
    public Disposable loadSuggestionList(final int pageNo, final int pageSize, DisposableSubscriber<SuggestionListRes> subscriber) {
        refreshHeaders();
        return
        Flowable.create(new FlowableOnSubscribe<SuggestionListRes>() {
            @Override
            public void subscribe(FlowableEmitter<SuggestionListRes> e) {
                try {
                    e.onNext(service.getMySuggestionList(new GetMySuggestionList(pageNo, pageSize)));
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .compose(MetroRepository.this.<SuggestionListRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Loads one suggestion by id.
     */
    public Disposable loadSuggestionDetail(final String id, DisposableSubscriber<SuggestionRes> subscriber) {
        refreshHeaders();
        return
        Flowable.create(new FlowableOnSubscribe<SuggestionRes>() {
            @Override
            public void subscribe(FlowableEmitter<SuggestionRes> e) {
                try {
                    e.onNext(service.getSuggestionDetail(new GetSuggestionDetails(id)));
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .compose(MetroRepository.this.<SuggestionRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Wraps the caller's SuggestionReq in PostAddSuggestion. The wrapper is built when the stream
     * is subscribed, inside subscribe.
     */
    public Disposable addSuggestion(final SuggestionReq request, DisposableSubscriber<SuggestionSaveRes> subscriber) {
        refreshHeaders();
        return
        Flowable.create(new FlowableOnSubscribe<SuggestionSaveRes>() {
            @Override
            public void subscribe(FlowableEmitter<SuggestionSaveRes> e) {
                try {
                    e.onNext(service.addSuggestion(new PostAddSuggestion(request)));
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .compose(MetroRepository.this.<SuggestionSaveRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Loads suggestion kinds filtered by key.
     */
    public Disposable loadSuggestionKinds(final String key, DisposableSubscriber<SuggestionKindListRes> subscriber) {
        refreshHeaders();
        return
        Flowable.create(new FlowableOnSubscribe<SuggestionKindListRes>() {
            @Override
            public void subscribe(FlowableEmitter<SuggestionKindListRes> e) {
                try {
                    e.onNext(service.getSuggestionKindList(new GetSuggestionKinds(key)));
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .compose(MetroRepository.this.<SuggestionKindListRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Takes a plain Observer, so, unlike the Flowable methods, no Disposable is handed back to the
     * caller.
     */
    public void loadCollections(Observer<getCollectionListRes> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<getCollectionListRes>() {
            @Override
            public void subscribe(ObservableEmitter<getCollectionListRes> e) {
                try {
                    e.onNext(service.getCollectionList());
                    e.onComplete();
                } catch (Exception ex) {
                    handleObservableError(e, ex);
                }
            }
        })
                .compose(MetroRepository.this.<getCollectionListRes>throttleObservable())
                .subscribe(observer);
    }

    /**
     * The request wrapper is built once, before subscription. Subscribing again resends the same
     * object.
     */
    public Disposable modifyCollection(CollectModReq req, DisposableSubscriber<collectStationRes> subscriber) {
        refreshHeaders();
        final PostModCollection postModCollection = new PostModCollection(req);
        return
        Flowable.create(new FlowableOnSubscribe<collectStationRes>() {
            @Override
            public void subscribe(FlowableEmitter<collectStationRes> e) {
                try {
                    e.onNext(service.modifyCollection(postModCollection));
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .compose(MetroRepository.this.<collectStationRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Sends a delete keyed by collectId, lineNo and stationNo, wrapped in PostDelCollection.
     */
    public Disposable deleteCollection(String collectId, String lineNo, String stationNo, DisposableSubscriber<collectStationRes> subscriber) {
        refreshHeaders();
        final CollectionDelReq delReq = new CollectionDelReq(collectId, lineNo, stationNo);
        final PostDelCollection postDelCollection = new PostDelCollection(delReq);
        return
        Flowable.create(new FlowableOnSubscribe<collectStationRes>() {
            @Override
            public void subscribe(FlowableEmitter<collectStationRes> e) {
                try {
                    e.onNext(service.deleteCollection(postDelCollection));
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .compose(MetroRepository.this.<collectStationRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Fetches the detail of one line collection by collectId.
     */
    public Disposable loadLineCollectionDetail(String collectId, DisposableSubscriber<lineCollectDetailRes> subscriber) {
        refreshHeaders();
        final CollectionLinecollectdetailGetReq detailReq = new CollectionLinecollectdetailGetReq(collectId);
        return
        Flowable.create(new FlowableOnSubscribe<lineCollectDetailRes>() {
            @Override
            public void subscribe(FlowableEmitter<lineCollectDetailRes> e) {
                try {
                    e.onNext(service.getLineCollectDetail(detailReq));
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .compose(MetroRepository.this.<lineCollectDetailRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Builds the station collection request up front from the five station fields. Its result type
     * is shared with the modify and delete calls.
     */
    public Disposable collectStation(String stationId, String stationNo, String lineNo, String stationName, String imgUrl, DisposableSubscriber<collectStationRes> subscriber) {
        refreshHeaders();
        final CollectStationReq req = new CollectStationReq(stationId, stationNo, lineNo, stationName, imgUrl);
        final PostCollectStation postCollectStation = new PostCollectStation(req);
        return
        Flowable.create(new FlowableOnSubscribe<collectStationRes>() {
            @Override
            public void subscribe(FlowableEmitter<collectStationRes> e) {
                try {
                    e.onNext(service.collectStation(postCollectStation));
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .compose(MetroRepository.this.<collectStationRes>throttleFlowable())
                .subscribeWith(subscriber);
    }

    /**
     * Saves a line collection that embeds an existing lineCollectDetailRes together with the
     * origin and destination ids and the display fields.
     */
    public Disposable collectLine(String originId, String destId, lineCollectDetailRes detail,
                                  String lineName, String lineNo, String lineIcon, String text,
                                  DisposableSubscriber<collectLineRes> subscriber) {
        refreshHeaders();
        final CollectLineReq req = new CollectLineReq(originId, destId, detail, lineName, lineNo, lineIcon, text);
        final PostCollectionLine postCollectionLine = new PostCollectionLine(req);
        return
        Flowable.create(new FlowableOnSubscribe<collectLineRes>() {
            @Override
            public void subscribe(FlowableEmitter<collectLineRes> e) {
                try {
                    e.onNext(service.collectLine(postCollectionLine));
                    e.onComplete();
                } catch (Exception ex) {
                    handleFlowableError(e, ex);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .compose(MetroRepository.this.<collectLineRes>throttleFlowable())
                .subscribeWith(subscriber);
    }
}
