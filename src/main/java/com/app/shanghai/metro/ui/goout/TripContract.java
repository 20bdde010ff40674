/*
 * Declares the contract for the trip screen. TripView receives location, Bluetooth position,
 * station detail, notices, banners, collections and collect results, while TripPresenterBase names
 * the steps a presenter must provide. TripPresenter implements these steps and adds its own
 * Bluetooth location, station detail and cancel-collect methods.
 */
package com.app.shanghai.metro.ui.goout;

import com.amap.api.services.help.Tip;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.PositionRsp;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.output.stationCollect;

import java.util.ArrayList;
import java.util.List;

public interface TripContract {
    interface TripView extends BaseView {

        // 显示地址
        void showLocation(Tip location);

        void showBluetoothPosition(PositionRsp rsp);

        void showStationDetail(StationSimpleRsp detail);

        /**
         * Called by TripPresenter.collectStation after a "9999" reply, with the id and name that
         * were sent.
         */
        void showCollected(String sourceId, final String stationName);

        void showNotices(ArrayList<Notice> notices);

        void showBanners(List<BannerAd> banners);

        void showCollections(ArrayList<stationCollect> station);

        void showBottomBanners(List<BannerAd> bottomBanners);

        /**
         * Receives the source id that was passed to cancelCollect, after the server returns "9999".
         */
        void showCollectCancelled(String sourceId);
    }



    abstract class TripPresenterBase extends BasePresenter<TripView> {

        // 执行定位
        abstract void locate();

        /**
         * source_id, source_name and location are forwarded to the collect request unchanged.
         */
        abstract void collectStation(String source_id, String source_name, String location);

        abstract void loadBanners();

        abstract void loadCollections();

        abstract void loadNotices();

    }
}
