package com.app.shanghai.metro.ui.ticket;

import android.content.Context;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.FamilyQrCodeModel;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.output.UQrCodeRes;

import java.util.List;

/**
 * Contract for the newer ticket screen. Unlike TicketContract, it adds station, city, family QR
 * and empty-state callbacks, and callbacks that show the scan layer and update the card labels.
 */
public interface TicketNewContract {

    interface TicketNewContractView extends BaseView {

        //刷新二维码，修改二维码样式
        void showQrCode(UQrCodeRes response);

        void requestQrRefresh();

        void showOpenLayout();
        void showHelp();

        void showMessage(String msg);

        void onTicketExpired();
        void showScanLayer();
        void updateCardEnterVisibility();

        //加载可用商户
        void showMerchants(List<QrMarchant> merchants);

        void showTicketInfo(String title, String text, String btnText);

        void showTicketDetail(String carriageId, String ticketTypeCode, String carriageModel, String ticketRule);

        /**
         * Same fixed slot order as the older contract, plus a seventh single ad at the end.
         */
        void showBanners(BannerAd topAdvert, BannerAd bottomAdvert, BannerAd bgImageAdvert, BannerAd bgColorAdvert, List<BannerAd> banners, BannerAd qrBottomAdvert,BannerAd cityPassAdvert);


        void showCityInfo(String scanBackground,String tipBackground);
        /**
         * hidden is stored in the ride menu, which hides its bottom part on the next update.
         */
        void setMenuBottomHidden(boolean hidden);


        void showStation(StationSimpleRsp s);

        void showFamilyQrCode(FamilyQrCodeModel response);


        /**
         * Offers a switch to the city with this area code; cityOpen is that city's open state.
         */
        void showCityChange(String cityCode ,boolean cityOpen);


        void openH5Page(String url);

        void updateAuthBadgeVisibility();

        /**
         * 空页面
         */
        void showEmpty();

        void updateCardChannelLabel();

    }

    abstract class TicketNewContractPresenter extends BasePresenter<TicketNewContractView> {

        abstract void initData(Context context);
        /**
         * 获取通知列表
         */
        abstract void loadNotice();

        //加载广告数据
        abstract void loadAdvert();

        abstract void refreshQrCode();

        //查询门票信息
        abstract void queryTicket(String phoneModel, String appVersion, String systemVersion, String type);

        abstract void checkLoginAndRefresh();

        /**
         * Family-member counterpart of the own-code request; qrCodeIndex picks the family code.
         */
        abstract void requestFamilyQrCode(int qrCodeIndex,String type);

        abstract void loadUnionPayPage(String pageType);


    }
}
