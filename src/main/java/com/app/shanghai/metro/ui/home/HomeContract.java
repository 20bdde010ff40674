/*
 * Defines the home screen's presenter and view contract. The presenter side is an abstract base
 * with one load method per screen section. The view side has matching show callbacks, plus two
 * queries the implementation answers from its own state. A presenter extending HomePresenterBase
 * gets a HomeView through BasePresenter and pushes results back through the show methods.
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

public interface HomeContract {
    /**
     * These abstract methods have package access, so only subclasses in this package can implement
     * them.
     */
    abstract class HomePresenterBase extends BasePresenter<HomeView> {
        abstract void loadWeather(String cityCode);

        /**
         * HomeFragment passes false on its first loadData call and true on every later call,
         * including pull-to-refresh.
         */
        abstract void loadData(boolean loaded);

        abstract void loadIcons();

        abstract void loadInfos();

        abstract void loadStationRunTime();

        abstract void loadNotices();
    }

    interface HomeView extends BaseView {
        void showWeather(WeatherResp weatherResp);

        void showTopBanners(ArrayList<BannerAd> banners);

        void showStationRunTime(List<StationRunTimeModelList> stationRunTimeModels);

        void showPopups(ArrayList<BannerAd> banners);

        /**
         * Unlike the show methods, this and getCache return data from the view: HomeFragment
         * answers with the activity's mNetStatus flag and the ACache opened in initViews.
         */
        boolean isNetworkAvailable();

        void finishRefresh(ArrayList<BannerAd> banners);

        void showBannerList(ArrayList<BannerAd> banners);

        void showBottomBanners( ArrayList<BannerAd> banners);

        void showIcons(ArrayList<Icon> icons);

        void showInfos(ArrayList<Info> infos);

        void showNotices(ArrayList<Notice> notices);

        void showNoticeBanners(ArrayList<BannerAd> banners);

        ACache getCache();
    }
}
