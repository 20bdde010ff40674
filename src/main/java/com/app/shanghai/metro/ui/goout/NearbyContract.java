/*
 * Declares the contract between the nearby-trip screen and its presenter. The view exposes one
 * show method for each kind of data, and the presenter base lists the loading steps that fill
 * them. NearbyTripPresenter implements those steps: each one fetches or reads its data and hands
 * the result to the matching show method, so the view only displays what it is given.
 */
package com.app.shanghai.metro.ui.goout;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.app.shanghai.library.widget.tag.LabelTag;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.lineCollect;
import com.app.shanghai.metro.output.stationCollect;

import java.util.ArrayList;
import java.util.List;

public interface NearbyContract {

    interface NearbyView extends BaseView {

        // 显示地址
        void showLocation(Tip location);

        // 显示附近站点
        void showNearbyStations(ArrayList<Station> stations);

        // 显示实时数据
        void showRealtime(List<StationRunTimeModelList> runTimeModels);

        // 显示历史
        void showHistory(ArrayList<LabelTag> labelTags);

        // 显示广告
        void showBanners(List<BannerAd> banners);

        // 显示消息
        void showNotices(ArrayList<Notice> notices);

        // 显示收藏
        void showCollections(ArrayList<stationCollect> station);

        // 显示出行提醒
        void showReminds(ArrayList<lineCollect> line);
    }



    /**
     * Package-private abstract steps can only be implemented by classes in this package; locate
     * alone is protected.
     */
    abstract class NearbyPresenterBase extends BasePresenter<NearbyView> {

        // 获取POI集合
        abstract void searchNearbyPois(LatLonPoint latLonPoint);

        // 获取附近站点
        abstract void loadNearbyStations(LatLonPoint latLonPoint);

        // 执行定位
        protected abstract void locate();

        abstract void loadHistory();

        abstract void loadNotices();

        abstract void loadCollections();

        abstract void loadReminds();

        abstract void loadBanners();

        /**
         * NearbyTripPresenter calls this itself once a POI search has finished, and it does
         * nothing until that search has filled the keyword.
         */
        abstract void startRealtimeRefresh();

    }
}
