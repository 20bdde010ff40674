package com.app.shanghai.metro.ui.stationdetails;

import com.alipay.sdk.app.AuthTask;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.Discount;
import com.app.shanghai.metro.output.DiscountRes;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.output.TInfoModel;

import java.util.List;

/**
 * Pairs the station-details screen with its presenter; the presenter is typed on this View so it
 * can drive only the calls declared here.
 */
public interface StationDetailsContract {
    
    abstract class Presenter extends BasePresenter<StationDetailsContract.View> {

        /**
         * The presenter methods are package-private, so only classes in this package can call
         * them.
         */
        abstract void authorize(AuthTask task);

        abstract void queryStation(String stationId);

        abstract void queryLines(String stationName, String orderId);

        /**
         * The order id and type are passed on from the line query and narrow the result to a
         * single direction.
         */
        abstract void queryDirections(String stationId, String lineId, String orderId, String type);

        abstract void subscribeStation(String stationId);

        abstract void subscribeLine(String stationId, String lineId);

        /**
         * Takes the same keys as queryDirections, so one direction can be subscribed with the
         * values used to load it.
         */
        abstract void subscribeDirection(String stationId, String lineId, String orderId, String type);

        abstract void loadStationInfo();

        abstract void refreshDisplay();

        abstract void applyDiscount(Discount discount);
    }

    interface View extends BaseView {

        void showDiscounts(DiscountRes model);

        void showStationInfo(StationSimpleRsp model);

        void showDiscountError(String code, String msg);

        void showRunTimes(List<StationRunTimeModelList> list);

        void showTrainDetail(TInfoModel model);

        void showTrainInfo(TInfoModel model);

        /**
         * Receives a point from the map services library, which the screen uses to place the
         * station on its map view.
         */
        void showLocation(LatLonPoint point);

        void showBanners(List<BannerAd> banners);

        void showPoi(PoiItem poiItem);

        void showError();

        void showEmpty();

        /**
         * Tells that the discounts could not be fetched in time; clearDiscounts empties the
         * discount list and hides its heading.
         */
        void showDiscountTimeout();

        void clearDiscounts();

        void hideContent();

        void showContent();

        /**
         * Lets the presenter ask the screen to reload itself in full rather than refresh one
         * section.
         */
        void reloadPage();

        /** The user has claimed a discount. */
        void showDiscountSuccess();
    }

}
