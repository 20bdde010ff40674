/*
 * Fetches station ads, station run times, station details, travel tags, banners and market entries
 * through the MetroRepository, and hands each result to the view or, for station details, to a
 * callback. Each request passes an anonymous BaseObserver that casts the BaseResponse to its
 * concrete type and acts only when errCode is "9999", except the score submission, which shows any
 * message. loadStationAdver also starts a countdown on the main thread whose subscription goes to
 * addDisposable. Failures are mostly dropped; only the run-time request reacts, by hiding loading.
 * Impressions and clicks are reported to the AppDataHelper, skipping empty ids.
 */
package com.app.shanghai.metro.ui.ticket.insuccess;

import android.text.TextUtils;

import com.app.shanghai.metro.api.AppDataHelper;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.input.TravelScoreReq;
import com.app.shanghai.metro.output.AppMarketListResp;
import com.app.shanghai.metro.output.BannerAdRes;
import com.app.shanghai.metro.output.StationAdverResp;
import com.app.shanghai.metro.output.StationRunTimeModelRsp;
import com.app.shanghai.metro.output.StationSimpleResponse;
import com.app.shanghai.metro.output.TraveTagResp;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.ui.home.HomePresenterImpl;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Keeps the repository for network calls and the data helper for reporting; both come in through
 * the constructor, which InsuccessPresenterFactory calls.
 */
public class InsuccessPresenter extends InSuccessContract.InSuccessPresenter {
    private MetroRepository model;
    private AppDataHelper dataSource;

    public InsuccessPresenter(MetroRepository model, AppDataHelper dataSource) {
        this.model = model;
        this.dataSource = dataSource;
    }


    @Override
    public void loadStationAdver(String  adType, String movePosition, String cityCode) {

        // The countdown starts before the ad request and runs whatever the request returns; each
        // call to this method starts another, separate countdown.
        startCountdown();

        // Sends the user's metropayType, or an empty string when getUserInfo() returns null, so
        // the request is still made without user info.
        model.loadStationAds(adType, movePosition, cityCode, AppUserInfoUitl.getInstance().getUserInfo() != null ?
                AppUserInfoUitl.getInstance().getUserInfo().metropayType : "", new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((StationAdverResp) response);
            }

            // Errors are dropped and the view is not called.
            @Override
            protected void onFailure(String errcode, String errmsg) {

            }

            protected void handleResponse(StationAdverResp rsp) {
                // TextUtils.equals is false for a null errCode, so a response without a code shows
                // nothing; a null view also skips the update.
                if (null != view && TextUtils.equals("9999", rsp.errCode)) {
                    view.showStationAds(rsp.bannerList);
                }
            }
        });
    }


    // Counts down from 300 to 0, emitting the remaining seconds once per second
    public void startCountdown() {
        // interval(0, 1, SECONDS) emits 0 at once, then 1, 2, and so on; take(301) keeps 0 to 300
        // and the map turns them into 300, 299 down to 0, so the view gets 301 ticks over about
        // 300 seconds. observeOn is needed because interval emits on RxJava's computation
        // scheduler, not the main thread.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(301)
                .map(aLong -> 300 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is kept only here; subscribeWith's return value is
                        // discarded, so without this the interval could not be stopped before
                        // reaching 0.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        handleTick(aLong);
                    }

                    public void handleTick(Long aLong) {
                        if (null != view) view.showCountdown(aLong);
                    }

                    // Errors and completion are ignored; after the 0 tick nothing more reaches the
                    // view.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Unlike the other loaders, this one hides the loading indicator on both success and failure,
     * before checking errCode.
     */
    public void loadStationRunTime(String stationCode) {
        model.queryStationRunTime(stationCode, new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((StationRunTimeModelRsp) response);
            }

            @Override
            protected void onFailure(String code, String msg) {
                view.hideLoading();
            }

            protected void handleResponse(StationRunTimeModelRsp rsp) {
                view.hideLoading();
                // Only a "9999" response reaches showRunTimes; any other code shows nothing.
                if ("9999".equals(rsp.errCode)) {
                    view.showRunTimes(rsp.myStationRunTimeModelList);
                }
            }
        });
    }

    /**
     * Reports through the given callback, not the view; it is called only when view is non-null
     * and errCode is "9999", never on failure, and a null callback is allowed.
     */
    public void loadStationSimple(String stationCode, HomePresenterImpl.StationSimpleCallback callback){
        model.loadStationDetail(stationCode, new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((StationSimpleResponse) response);
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {

            }

            protected void handleResponse(StationSimpleResponse response) {
                if(null != view && TextUtils.equals("9999",response.errCode)){
                    if (callback != null){
                        callback.onResult(response);
                    }
                }
            }
        });
    }

    @Override
    public void loadTravelTags() {
        model.getTravelTags(new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((TraveTagResp) response);
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {

            }

            protected void handleResponse(TraveTagResp rsp) {
                // Only "9999" responses reach showTravelScores; the tag list is passed as
                // received.
                if ("9999".equals(rsp.errCode)) {
                    view.showTravelScores(rsp.travelScoreTag);
                }
            }
        });
    }

    @Override
    public void submitTravelScore(TravelScoreReq req) {

        model.createTravelScore(req, new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((commonRes) response);
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {

            }

            protected void handleResponse(commonRes rsp) {
                // errMsg is shown whatever errCode holds, so success and rejection messages both
                // reach the user; transport failures show nothing.
                view.showMsg(rsp.errMsg);
            }
        });

    }

    @Override
    public void loadBannerAds(String adType, String movePosition, String cityCode) {
        model.getBannerAds(adType, movePosition, cityCode, new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((BannerAdRes) response);
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {

            }

            protected void handleResponse(BannerAdRes rsp) {
                if ("9999".equals(rsp.errCode)) {
                    view.showBanners(rsp.bannerList);
                }
            }
        });
    }

    @Override
    public void loadAppMarket(String adType, String movePosition, String cityCode) {
        model.getAppMarketList(adType, movePosition, cityCode, new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((AppMarketListResp) response);
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {

            }

            protected void handleResponse(AppMarketListResp rsp) {
                if ("9999".equals(rsp.errCode)) {
                    view.showMarkets(rsp.marketInfoList);
                }
            }
        });
    }


    @Override
    public void logEvent(String eventAk) {
        // TextUtils.isEmpty is true for both null and "", so neither is reported.
        if (!TextUtils.isEmpty(eventAk)) {
            dataSource.reportImpression(eventAk);
        }

    }

    @Override
    public void logClick(String clickId) {
        // Same rule as logEvent: null or empty click ids are skipped.
        if (!TextUtils.isEmpty(clickId)) {
            dataSource.reportClick(clickId);
        }
    }


}
