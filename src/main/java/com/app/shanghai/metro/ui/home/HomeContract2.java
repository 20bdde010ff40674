/*
 * Declares the home screen's view and presenter pair. HomeView exposes display callbacks for
 * banners, icons, info items, weather, notices, the unread count and station run times, plus
 * access to an ACache. HomePresenter is bound to a HomeView through BasePresenter and declares the
 * load operations that feed those callbacks.
 */
package com.app.shanghai.metro.ui.home;

import com.app.shanghai.metro.acache.ACache;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.Icon;
import com.app.shanghai.metro.output.Info;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.WeatherResp;

import java.util.ArrayList;
import java.util.List;

public interface HomeContract2 {
    /**
     * Each show method takes data ready to display, and getCache gives the presenter a cache it
     * both reads and writes; loadBanners, for instance, restores banners from it before the
     * network replies.
     */
    interface HomeView extends BaseView {
        ACache getCache();

        void showUnreadCount(int count);

        void showSpecialBottomBanners(ArrayList<BannerAd> bottomBanners);

        void showTopBanners(List<BannerAd> bannerList);

        void showStationRunTimes(List<StationRunTimeModelList> myCollectionStatRunTime, List<StationRunTimeModelList> myStationRunTimeModelList);

        void showWeather(WeatherResp weatherInfo);

        void showNotices(ArrayList<Notice> noticeList);

        void showNoticeBanners(ArrayList<BannerAd> noticeBanners);

        void showMiddleBanners(ArrayList<BannerAd> colorfulBanners);

        void showIcons(ArrayList<Icon> iconList);

        void showInfos(ArrayList<Info> infoList);
    }

    /**
     * The load methods are package-private and abstract, so any implementation must live in this
     * package; loadWeather passes its city code straight into the weather request.
     */
    abstract class HomePresenter extends BasePresenter<HomeView> {
        abstract void loadBanners();
        abstract void loadIcons();
        abstract void loadInfos();
        abstract void loadWeather(String cityCode);
        abstract void loadStationRunTimes();
        abstract void loadUnreadCount();
        abstract void loadNotices();
    }
}
