/*
 * Declares the presenter and view pair for the city ticket screen. Presenter binds BasePresenter
 * to View2, and View2 lists the callbacks that ThirdCityTicketPresenter uses to show city change
 * prompts, banners, the popup and QR merchants.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.QrMarchant;

import java.util.List;

public interface TicketContract {

    abstract class Presenter extends BasePresenter<View2> {

    }

    public interface View2 extends BaseView{
        /**
         * ThirdCityTicketPresenter passes true for 021 and the server's state flag for every other
         * code.
         */
        void showCityChange(String cityCode, boolean cityOpen);

        /**
         * Any single slot may be null when no entry fits it; banners holds every banner entry in
         * list order.
         */
        void showBanners(BannerAd topBanner, BannerAd bottomBanner, BannerAd bgImage, BannerAd bgColor,
                         List<BannerAd> banners, BannerAd qrBottomBanner);

        /**
         * Receives the raw popupTemplate string.
         */
        void showPopup(String popupTemplate);
        void showQrMerchants(List<QrMarchant> merchants);
    }
}
