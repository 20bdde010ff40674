/*
 * Defines the contract between the main screen and its presenter. MainView receives upgrade info,
 * push settings, pop-up banners and an unread count. MainPresenter is bound to MainView through
 * BasePresenter and declares the loaders that feed those callbacks, plus intent handling. Its
 * methods are package-private, so only implementations in this package can override them.
 */
package com.app.shanghai.metro.ui.main;

import android.content.Context;
import android.content.Intent;

import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.getPushConfigRes;

import java.util.ArrayList;

public interface MainContract {
    interface MainView extends BaseView {
        void showUpgrade(ClientUpgradeRes res);

        void showPushConfig(getPushConfigRes res);

        void showPopBanners(ArrayList<BannerAd> bannerAds);

        void showUnreadCount(int unreadCount);
    }

    abstract class MainPresenter extends BasePresenter<MainView> {

        abstract void loadUpgrade();

        abstract void loadPushConfig();

        abstract void loadStartupAd();

        abstract void loadSystemStatus();

        abstract void handleIntent(Intent intent, Context context);

    }

}
