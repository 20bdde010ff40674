/*
 * Pairs the wallet screen's callbacks with the abstract presenter that drives them. The presenter
 * picks which pay-type layout to show, loads account info, banners and the logo, and requests
 * union-pay page URLs that the view then opens.
 */
package com.app.shanghai.metro.ui.mine.wallet;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.MetroPayAccountInfo;
import com.app.shanghai.metro.output.SystemConfigModel;

import java.util.List;

public interface WalletContract {

    interface WalletView extends BaseView{

        void showWechatPay();

        void showPayAccountInfo(MetroPayAccountInfo info);

        void showMetroPay();

        void showUnionPay();

        void openUnionPage(String unionPageUrl);

        void showBanners(List<BannerAd> list);

        void showPledgeState(boolean isCashPledge);

        void showLogo(String logo);

        /**
         * The fourth config is passed under the name value; WalletPresenter fills it with the
         * "invoice_switch" entry, and userId comes from the same config response.
         */
        void showSystemConfig(SystemConfigModel oneHitTaxi, SystemConfigModel cardCouponCenter, SystemConfigModel unionWalletModule, SystemConfigModel value, String userId);
    }


    abstract  class WalletPresenterBase extends BasePresenter<WalletView> {

        /**
         * payType is sent unchanged to the account-info request.
         */
        abstract void loadAccountInfo(String payType);

        abstract void openTransRecord();

        abstract void openBalance();

        abstract void openPayChannel();

        abstract void openPayOrder();

        abstract void openPage(String pageType);

        abstract void dispatchPayType();

        abstract String loadQrCode();

        abstract void  loadBanners();

    }
}
