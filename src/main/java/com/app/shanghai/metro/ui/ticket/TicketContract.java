/*
 * Defines both sides of the ticket screen. The view interface is how the presenter shows QR codes,
 * merchants, banners, ticket info and messages on screen. The abstract presenter is tied to that
 * view through BasePresenter, and its methods load notices, ads and the QR code, then report
 * results back through the view's callbacks.
 */
package com.app.shanghai.metro.ui.ticket;

import android.content.Context;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.output.UQrCodeRes;

import java.util.List;

public interface TicketContract {

    interface TicketContractView extends BaseView {

        //刷新二维码，修改二维码样式
        void showQrCode(UQrCodeRes response);

        void requestQrRefresh();

        void showOpenLayout();

        void showHelp();

        void showMessage(String msg);

        void onTicketExpired();

        //加载可用商户
        void showMerchants(List<QrMarchant> merchants);

        void openH5Page(String clickUrl);

        void showTicketInfo(String title, String text, String btnText);

        /**
         * Each argument is one advert slot and bannerList holds the rotating banners.
         */
        void showBanners(BannerAd topAd, BannerAd bottomAd, BannerAd bgImage, BannerAd bgColor, List<BannerAd> bannerList, BannerAd qrBottomAd);


        /**
         * isAutoRefresh skips reloading the locally stored QR data.
         */
        void loadQrCode(boolean isAutoRefresh);

        void setMenuBottomHidden(boolean hidden);
    }

    /**
     * Its abstract methods have package access, so an implementation can override them only if it
     * sits in this package.
     */
    abstract class TicketContractPresenter extends BasePresenter<TicketContractView> {

        abstract void initData(Context context);

        abstract void loadNotice();

        //加载广告数据
        abstract void loadAdvert();

        abstract void refreshQrCode();

        /**
         * pageType picks which union-pay page to load. Its accepted values are set by the
         * implementation.
         */
        abstract void loadUnionPayPage(String pageType);
        abstract void checkLoginAndRefresh();
    }
}
