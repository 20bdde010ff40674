package com.app.shanghai.metro.api;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.input.InterconnectOpencardGetReq;
import com.app.shanghai.metro.input.InterconnecthzBillinquirePostReq;
import com.app.shanghai.metro.input.MessageSyncreadbatchnoGetReq;
import com.app.shanghai.metro.input.MetroaccountCertificateverifyPostReq;
import com.app.shanghai.metro.input.MetroaccountChangebindPostReq;
import com.app.shanghai.metro.input.MetroaccountLogoutapplyPostReq;
import com.app.shanghai.metro.input.MetroapologyEmailsubscriptionGetReq;
import com.app.shanghai.metro.input.MetroapologyEmailsubscriptionPostReq;
import com.app.shanghai.metro.input.OperationbannerGetappmarketlistGetReq;
import com.app.shanghai.metro.input.ReceivethingsGetallsubcategoryGetReq;
import com.app.shanghai.metro.input.RidingcodeauthGetbasicparamPostReq;
import com.app.shanghai.metro.input.RuntimeGettraindetailGetReq;
import com.app.shanghai.metro.input.SongjiangbusBustravelrecordlistGetReq;
import com.app.shanghai.metro.input.SongjiangbusOpenmerchantlistGetReq;
import com.app.shanghai.metro.input.StationGetfacilityGetReq;
import com.app.shanghai.metro.output.AppMarketListResp;
import com.app.shanghai.metro.output.BillListRsp;
import com.app.shanghai.metro.output.BusTravelRecordResp;
import com.app.shanghai.metro.output.CountryRsp;
import com.app.shanghai.metro.output.CountryRspList;
import com.app.shanghai.metro.output.CreditResp;
import com.app.shanghai.metro.output.MerchantListResp;
import com.app.shanghai.metro.output.MetroLetterBindRes;
import com.app.shanghai.metro.output.RecevingListCategory;
import com.app.shanghai.metro.output.RecevingListSubCategory;
import com.app.shanghai.metro.output.RidingCodeAuthBasicRsp;
import com.app.shanghai.metro.output.RidingCodeAuthRsp;
import com.app.shanghai.metro.output.StationBaseRes;
import com.app.shanghai.metro.output.TMarketModel;
import com.app.shanghai.metro.output.TrainDetailGetRes;
import com.app.shanghai.metro.output.UnreadSortCountRsp;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.output.getLinesRes;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.TextPinyinUtil;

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
import java.util.ArrayList;
import java.util.List;

public class MetroRepository {

    private final MetroRemoteService service;
    private AppBaseInfoUtil baseInfoUtil;
    private final RpcInvokeContext rpcContext;

    /**
     * Loads the app market entries for a station and line, and delivers at most three of them to
     * the observer.
     */
    public void getAppMarketList(final String stationName, final String lineNo, final String channelcode, BaseObserver<AppMarketListResp> observer) {
        // Called before building each chain, so the headers reflect the state when the method is
        // called, not when the request runs.
        refreshHeaders();

        Observable.create(new ObservableOnSubscribe<AppMarketListResp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<AppMarketListResp> emitter) {
                try {
                    OperationbannerGetappmarketlistGetReq req = new OperationbannerGetappmarketlistGetReq();
                    req.stationName = stationName;
                    req.lineNo = lineNo;
                    req.channelCode = channelcode;
                    // The merchant number is not a parameter. It is read from the current QR type
                    // of the user at the moment of subscription, which happens on the calling
                    // thread when the chain has no subscribeOn.
                    req.merchantNo = AppUserInfoUitl.getInstance().getCurrentQrType();
                    emitter.onNext(service.getAppMarketList(req));
                    emitter.onComplete();
                } catch (Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).map(new Function<AppMarketListResp, AppMarketListResp>() {
            @Override
            public AppMarketListResp apply(AppMarketListResp result) {
                return limitMarketList(result);
            }

            // Keeps only the first entries of the market list
            public AppMarketListResp limitMarketList(AppMarketListResp result) {
                List<TMarketModel> marketList = new ArrayList<>();
                // A null marketInfoList throws a NullPointerException here, inside map. RxJava
                // turns that into onError for the observer.
                for (TMarketModel market : result.marketInfoList) {
                    // The check runs before each add, so adding stops once the list holds three
                    // entries: sizes 0, 1 and 2 pass, and size 3 fails. With five markets, only
                    // the first three are kept, in server order. With an empty list, the result is
                    // empty.
                    if (marketList.size() <= 2) {
                        marketList.add(market);
                    }
                }
                result.marketInfoList = marketList;
                return result;
            }
        }).compose(MetroRepository.this.<AppMarketListResp>throttleObservable()).subscribe(observer);
    }

    /**
     * Loads one page of bus travel records, 20 records per page.
     */
    public void getBusTravelRecords(final int pageNo, BaseObserver<BusTravelRecordResp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<BusTravelRecordResp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<BusTravelRecordResp> emitter) {
                try {
                    SongjiangbusBustravelrecordlistGetReq req = new SongjiangbusBustravelrecordlistGetReq();
                    // The page size is fixed at 20. Page numbers are sent as strings, so pageNo 3
                    // is sent as "3".
                    req.pageSize = "20";
                    // The int is turned into its decimal string by concatenation. A negative page
                    // number is passed through unchanged.
                    req.pageNo = pageNo + "";
                    emitter.onNext(service.getBusTravelRecordList(req));
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<BusTravelRecordResp>throttleObservable()).subscribe(observer);
    }

    /**
     * Loads the open merchant list and saves its data to shared preferences before delivering it.
     */
    public void getOpenMerchantList(BaseObserver<MerchantListResp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<MerchantListResp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<MerchantListResp> emitter) {
                try {
                    SongjiangbusOpenmerchantlistGetReq req = new SongjiangbusOpenmerchantlistGetReq();
                    emitter.onNext(service.getMerchantList(req));
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).map(new Function<MerchantListResp, MerchantListResp>() {
            @Override
            public MerchantListResp apply(MerchantListResp result) {
                return saveOpenList(result);
            }

            public MerchantListResp saveOpenList(MerchantListResp result) {
                // Stores the merchant data under the "openList" key as a side effect of the
                // request. Readers of that preference see whatever the latest successful call
                // returned.
                SharePreferenceUtils.saveSharePerfence("openList", result.data);
                return result;
            }
        }).compose(MetroRepository.this.<MerchantListResp>throttleObservable()).subscribe(observer);
    }

    /**
     * Observable form of getOpenMerchantList. Nothing runs until the caller subscribes, and each
     * subscription sends a new request.
     */
    public Observable<MerchantListResp> observeOpenMerchantList() {
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<MerchantListResp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<MerchantListResp> emitter) {
                try {
                    SongjiangbusOpenmerchantlistGetReq req = new SongjiangbusOpenmerchantlistGetReq();
                    emitter.onNext(service.getMerchantList(req));
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }

            }
        }).map(new Function<MerchantListResp, MerchantListResp>() {
            @Override
            public MerchantListResp apply(MerchantListResp result) {
                return saveOpenList(result);

            }

            // Same side effect as getOpenMerchantList. Because this Observable is cold, the
            // preference is written again each time it is subscribed.
            public MerchantListResp saveOpenList(MerchantListResp result) {
                SharePreferenceUtils.saveSharePerfence("openList", result.data);
                return result;
            }
        }).compose(MetroRepository.this.<MerchantListResp>throttleObservable());
    }

    /**
     * Despite the response type, this calls getConnectCity on the service.
     */
    public void getMerchantList(BaseObserver<MerchantListResp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<MerchantListResp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<MerchantListResp> emitter) {
                try {
                    emitter.onNext(service.getConnectCity());
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<MerchantListResp>throttleObservable()).subscribe(observer);
    }

    /**
     * Turns the email subscription on or off for the given lines.
     */
    public void setEmailSubscription(final boolean isSubscription, final String email, final String lineList, BaseObserver<commonRes> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<commonRes> emitter) {
                try {
                    MetroapologyEmailsubscriptionPostReq req = new MetroapologyEmailsubscriptionPostReq();

                    MetroapologyEmailsubscriptionGetReq reqData = new MetroapologyEmailsubscriptionGetReq();
                    // The server takes the subscription flag as the strings "on" or "off", not as
                    // a boolean.
                    reqData.isSubscription = isSubscription ? "on" : "off";
                    reqData.email = email;
                    reqData.lineList = lineList;
                    // The subscription fields are wrapped as the request body of the POST request,
                    // not sent as top-level fields.
                    req._requestBody = reqData;
                    emitter.onNext(service.subscribeEmail(req));
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<commonRes>throttleObservable()).subscribe(observer);
    }

    /**
     * Returns the unread message counts grouped by sort. The request runs only when the caller
     * subscribes.
     */
    public Observable<UnreadSortCountRsp> observeUnreadSortCount() {
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<UnreadSortCountRsp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<UnreadSortCountRsp> emitter) {
                try {
                    emitter.onNext(service.getUnreadMessageCountBySort());
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<UnreadSortCountRsp>throttleObservable());
    }

    /**
     * Returns the current email subscription state. The request runs only when the caller
     * subscribes.
     */
    public Observable<MetroLetterBindRes> observeLetterBind() {
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<MetroLetterBindRes>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<MetroLetterBindRes> emitter) {
                try {
                    emitter.onNext(service.queryEmailSubscription());
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<MetroLetterBindRes>throttleObservable());
    }

    public Observable<getLinesRes> observeLines() {
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<getLinesRes>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<getLinesRes> emitter) {
                try {
                    // Waits 250 ms on the subscribing thread before the request. The sleep is
                    // inside the try, so an interrupt lands in the catch and goes to the error
                    // handler instead of emitting.
                    Thread.sleep(250);
                    emitter.onNext(service.getLines());
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<getLinesRes>throttleObservable());
    }

    /**
     * Returns the detail of one train by its id. The request runs only when the caller subscribes.
     */
    public Observable<TrainDetailGetRes> observeTrainDetail(final String trainId) {
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<TrainDetailGetRes>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<TrainDetailGetRes> emitter) {
                try {
                    // Waits 200 ms before the request. This is the same pattern as observeLines,
                    // and an interrupt during the wait is routed to the error handler.
                    Thread.sleep(200);
                    RuntimeGettraindetailGetReq req = new RuntimeGettraindetailGetReq();
                    req.trainId = trainId;
                    emitter.onNext(service.getTrainDetail(req));
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<TrainDetailGetRes>throttleObservable());
    }

    /**
     * Marks the messages of one type and batch as read on the server.
     */
    public void markMessagesRead(final String messageType, final String batchNo, BaseObserver<commonRes> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<commonRes> emitter) {
                try {
                    MessageSyncreadbatchnoGetReq req = new MessageSyncreadbatchnoGetReq();
                    req.batchNO = batchNo;
                    req.messageType = messageType;
                    emitter.onNext(service.syncReadBatchNo(req));
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<commonRes>throttleObservable()).subscribe(observer);
    }

    public void requestOpenCard(String merchantNo, BaseObserver<commonRes> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<commonRes> emitter) {
                try {
                    InterconnectOpencardGetReq req = new InterconnectOpencardGetReq();
                    req.merchantNo = merchantNo;
                    emitter.onNext(service.openCard(req));
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<commonRes>throttleObservable()).subscribe(observer);
    }

    public void requestOpenCardWithoutPay(String merchantNo, BaseObserver<commonRes> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<commonRes> emitter) {
                try {
                    InterconnectOpencardGetReq req = new InterconnectOpencardGetReq();
                    req.merchantNo = merchantNo;
                    // Sends the same open-card request as requestOpenCard, except metropay is
                    // explicitly null. Any default the request object gives metropay is cleared
                    // before sending.
                    req.metropay = null;
                    emitter.onNext(service.openCard(req));
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<commonRes>throttleObservable()).subscribe(observer);
    }

    /**
     * Loads all receiving categories as a Flowable and returns its Disposable.
     */
    public Disposable getReceivingCategories(final DisposableSubscriber<RecevingListCategory> subscriber) {
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<RecevingListCategory>() {
            @Override
            public void subscribe(final FlowableEmitter<RecevingListCategory> emitter) {
                try {
                    emitter.onNext(service.getAllCategory());
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleFlowableError(emitter, e);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(MetroRepository.this.<RecevingListCategory>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * Loads the sub-categories of one category as a Flowable and returns its Disposable.
     */
    public Disposable getReceivingSubCategories(final String categoryId, final DisposableSubscriber<RecevingListSubCategory> subscriber) {
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<RecevingListSubCategory>() {
            @Override
            public void subscribe(final FlowableEmitter<RecevingListSubCategory> emitter) {
                try {
                    // The category id is passed through the request constructor, not set as a
                    // field.
                    ReceivethingsGetallsubcategoryGetReq req = new ReceivethingsGetallsubcategoryGetReq(categoryId);
                    emitter.onNext(service.getSubCategory(req));
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleFlowableError(emitter, e);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(MetroRepository.this.<RecevingListSubCategory>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * Loads the country code list and adds pinyin and index letters to each entry before
     * delivering it.
     */
    public void getCountryList(BaseObserver<CountryRspList> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<CountryRspList>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<CountryRspList> emitter) {
                try {
                    emitter.onNext(service.getCountryCode());
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).map(new Function<CountryRspList, CountryRspList>() {
            @Override
            public CountryRspList apply(CountryRspList result) {
                return setCountryLetters(result);

            }

            // Fills the pinyin and the upper-cased first letters of each country in place, so the
            // list can be grouped by either language. It returns the same list instance.
            public CountryRspList setCountryLetters(CountryRspList list) {

                for (CountryRsp countryRsp : list.countryList) {
                    // The pinyin of the Chinese name is stored on each entry so the two
                    // first-letter fields can be derived from it below.
                    countryRsp.pinyin = TextPinyinUtil.getInstance().getPinyin(countryRsp.country);
                    // Only a non-empty English name gets a first letter. An empty string leaves
                    // enFirstLetter as it was, and a null countryEn throws here, which fails the
                    // whole list through onError.
                    if (countryRsp.countryEn.length() > 0) {
                        countryRsp.enFirstLetter = countryRsp.countryEn.substring(0, 1).toUpperCase();
                    }
                    // The Chinese index letter comes from the pinyin, not the Chinese characters.
                    // For example, a pinyin of "zhongguo" gives "Z".
                    if (countryRsp.pinyin.length() > 0) {
                        countryRsp.zhFristLetter = countryRsp.pinyin.substring(0, 1).toUpperCase();
                    }
                }
                return list;
            }
        }).compose(MetroRepository.this.<CountryRspList>throttleObservable()).subscribe(observer);
    }

    /**
     * Loads the facilities of one type at a station. The station name is sent as stName.
     */
    public void getStationFacility(final String facilityType, final String stationName, BaseObserver<StationBaseRes> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<StationBaseRes>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<StationBaseRes> emitter) {
                try {
                    StationGetfacilityGetReq req = new StationGetfacilityGetReq();
                    req.facilityType = facilityType;
                    req.stName = stationName;
                    emitter.onNext(service.getFacility(req));
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<StationBaseRes>throttleObservable()).subscribe(observer);
    }

    /**
     * Rebinds the account to a new mobile number, using the area code and verification code given.
     */
    public void changeAccountBind(final String area, final String checkCode, final String mobile, BaseObserver<commonRes> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<commonRes> emitter) {
                try {
                    MetroaccountChangebindPostReq req = new MetroaccountChangebindPostReq();
                    req.area = area;
                    req.checkCode = checkCode;
                    req.mobile = mobile;
                    emitter.onNext(service.changeBind(req));
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<commonRes>throttleObservable()).subscribe(observer);
    }

    public void verifyCertificate(final String certNo, BaseObserver<commonRes> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<commonRes> emitter) {
                try {
                    MetroaccountCertificateverifyPostReq req = new MetroaccountCertificateverifyPostReq();
                    req.certNo = certNo;
                    emitter.onNext(service.verifyCertificate(req));
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<commonRes>throttleObservable()).subscribe(observer);
    }

    public void applyLogout(final String applyReason, BaseObserver<commonRes> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<commonRes> emitter) {
                try {
                    MetroaccountLogoutapplyPostReq req = new MetroaccountLogoutapplyPostReq();
                    req.applyReason = applyReason;
                    emitter.onNext(service.applyLogout(req));
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<commonRes>throttleObservable()).subscribe(observer);
    }

    public void getRidingCodeAuth(BaseObserver<RidingCodeAuthRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<RidingCodeAuthRsp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<RidingCodeAuthRsp> emitter) {
                try {
                    emitter.onNext(service.getAuthParamHz());
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<RidingCodeAuthRsp>throttleObservable()).subscribe(observer);
    }

    /**
     * Same request as getRidingCodeAuth, but returned as a bare Observable without
     * throttleObservable.
     */
    public Observable<RidingCodeAuthRsp> observeRidingCodeAuth() {
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<RidingCodeAuthRsp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<RidingCodeAuthRsp> emitter) {
                try {
                    emitter.onNext(service.getAuthParamHz());
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });
    }

    /**
     * Uses getAuthParamNj, not getAuthParamHz as the other riding code auth methods do.
     */
    public Observable<RidingCodeAuthRsp> observeRidingCodeAuthStatus() {
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<RidingCodeAuthRsp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<RidingCodeAuthRsp> emitter) {
                try {
                    emitter.onNext(service.getAuthParamNj());
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });
    }

    /**
     * Uses the Nj variant of the basic-parameter request, and the result is delivered to the
     * observer.
     */
    public void getRidingCodeBasicParam(final String code, BaseObserver<RidingCodeAuthBasicRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<RidingCodeAuthBasicRsp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<RidingCodeAuthBasicRsp> emitter) {
                try {
                    RidingcodeauthGetbasicparamPostReq req = new RidingcodeauthGetbasicparamPostReq();
                    req.code = code;
                    emitter.onNext(service.getRidingCodeBasicParamNj(req));
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<RidingCodeAuthBasicRsp>throttleObservable()).subscribe(observer);
    }

    /**
     * Same request as getRidingCodeBasicParam, but returned without throttleObservable.
     */
    public Observable<RidingCodeAuthBasicRsp> observeRidingCodeBasicParam(final String code) {
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<RidingCodeAuthBasicRsp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<RidingCodeAuthBasicRsp> emitter) {
                try {
                    RidingcodeauthGetbasicparamPostReq req = new RidingcodeauthGetbasicparamPostReq();
                    req.code = code;
                    emitter.onNext(service.getRidingCodeBasicParamNj(req));
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });
    }

    /**
     * Same request shape as getRidingCodeBasicParam, but it calls getRidingCodeBasicParam instead
     * of the Nj variant.
     */
    public void requestRidingCodeBasicParam(final String code, BaseObserver<RidingCodeAuthBasicRsp> observer) {
        refreshHeaders();
        Observable.create(new ObservableOnSubscribe<RidingCodeAuthBasicRsp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<RidingCodeAuthBasicRsp> emitter) {
                try {
                    RidingcodeauthGetbasicparamPostReq req = new RidingcodeauthGetbasicparamPostReq();
                    req.code = code;
                    emitter.onNext(service.getRidingCodeBasicParam(req));
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<RidingCodeAuthBasicRsp>throttleObservable()).subscribe(observer);
    }

    /**
     * Same request as requestRidingCodeBasicParam, but returned without throttleObservable.
     */
    public Observable<RidingCodeAuthBasicRsp> observeRidingCodeBasicParamResult(final String code) {
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<RidingCodeAuthBasicRsp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<RidingCodeAuthBasicRsp> emitter) {
                try {
                    RidingcodeauthGetbasicparamPostReq req = new RidingcodeauthGetbasicparamPostReq();
                    req.code = code;
                    emitter.onNext(service.getRidingCodeBasicParam(req));
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });
    }

    public Observable<commonRes> observeOpenCard(final String merchantNo, final String thirdId) {
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<commonRes>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<commonRes> emitter) {
                try {
                    InterconnectOpencardGetReq req = new InterconnectOpencardGetReq();
                    req.merchantNo = merchantNo;
                    // Unlike requestOpenCard, this request also carries a thirdId. The Observable
                    // is returned without throttleObservable, so the caller decides the threading
                    // and subscription.
                    req.thirdId = thirdId;
                    emitter.onNext(service.openCard(req));
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        });
    }

    /**
     * All paging values are strings and are passed to the server unchanged. The authToken goes in
     * the request body.
     */
    public Disposable getBillList(final String pageNo, final String pageSize, final String authToken, DisposableSubscriber<BillListRsp> subscriber) {
        refreshHeaders();
        return Flowable.create(new FlowableOnSubscribe<BillListRsp>() {
            @Override
            public void subscribe(FlowableEmitter<BillListRsp> emitter) {

                // The request is built before the try block, so only the service call and the
                // emits are covered by the error handler.
                InterconnecthzBillinquirePostReq req = new InterconnecthzBillinquirePostReq();
                req.pageNo = pageNo;
                req.pageSize = pageSize;
                req.authToken = authToken;
                try {
                    emitter.onNext(service.billInquireHz(req));
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleFlowableError(emitter, e);
                }
            }
        }, BackpressureStrategy.BUFFER).map(result -> result).compose(MetroRepository.this.<BillListRsp>throttleFlowable()).subscribeWith(subscriber);
    }

    /**
     * Returns the credit status. The request runs only when the caller subscribes.
     */
    public Observable<CreditResp> observeCredit() {
        refreshHeaders();
        return Observable.create(new ObservableOnSubscribe<CreditResp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<CreditResp> emitter) {
                try {
                    emitter.onNext(service.getCreditStatus());
                    emitter.onComplete();
                } catch (final Exception e) {
                    handleObservableError(emitter, e);
                }
            }
        }).compose(MetroRepository.this.<CreditResp>throttleObservable());
    }
}
