/*
 * Fetches apology letters and banner ads from MetroRepository and passes them to the attached
 * view. loadLetters shows a loading indicator and registers its request with addDisposable. On
 * success or failure it hides the indicator and either shows the letters or shows a message,
 * skipping all of this when view is null. loadBanners shows banners only for a matching code and a
 * non-null list.
 */
package com.app.shanghai.metro.ui.apologyletter;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.output.ApologyLetterRsp;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.BannerAdRes;

import java.util.ArrayList;
import java.util.List;

public class ApologyLetterPresenter extends ApologyLetterContract.ApologyLetterContractPresenter {

    public MetroRepository apiService;

    public ApologyLetterPresenter(MetroRepository repository) {
        this.apiService = repository;
    }

    @Override
    void loadLetters() {
        view.showLoading();
        addDisposable(apiService.getApologyLetter(new ContextSubscriber<ApologyLetterRsp>(view.context()) {
            @Override
            protected void onSuccess(ApologyLetterRsp t) {
                handleResult(t);
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                if(view !=null){
                    view.showMsg(errMsg);
                    view.hideLoading();
                }
            }

            protected void handleResult(ApologyLetterRsp t) {
                if(view !=null){
                    view.hideLoading();
                    // Letters are shown only when errCode equals "9999" exactly; any other code,
                    // including null, shows errMsg instead.
                    if ("9999".equals(t.errCode)) {
                        view.showLetters(t.apologyLetter);
                    } else {
                        view.showMsg(t.errMsg);
                    }
                }
            }
        }));
    }

    void loadBanners() {
        // Passes the fixed arguments "apploy_letter", "ad" and an empty string. A failure is
        // ignored, so the banner keeps its layout state.
        apiService.loadBanners("apploy_letter", "ad", "", new BaseObserver<BannerAdRes>(view) {
            @Override
            protected void onSuccess(BannerAdRes bannerAdRes) {
                handleResult(bannerAdRes);
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
            }

            protected void handleResult(BannerAdRes bannerAdRes) {
                // Copies bannerList into a new list before handing it over. A "9999" reply with an
                // empty list still calls showBanners, which then sets no pages.
                List<BannerAd> ads = new ArrayList<>();
                if ("9999".equals(bannerAdRes.errCode) && bannerAdRes.bannerList != null) {
                    for (BannerAd ad : bannerAdRes.bannerList) {
                        ads.add(ad);
                    }
                    view.showBanners(ads);
                }
            }
        });
    }
}
