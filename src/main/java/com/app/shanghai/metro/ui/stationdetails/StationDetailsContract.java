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

        abstract void quickLogin(String deliveryToken);

        abstract void searchStationLocation(String lineCode, String stationName);

        /**
         * Loads the discounts for the station at the given longitude and latitude; the type is
         * passed on as it is.
         */
        abstract void loadDiscounts(String stationName, String longitude, String latitude, String type);

        abstract void pollRunTimes(String stationName);

        abstract void deleteCollection(String stationId, String collectId);

        /**
         * Collects the station; the position is "longitude,latitude" and lines the station's
         * line numbers.
         */
        abstract void collectStation(String stationName, String stationNo, String position, String lines);

        abstract void locateCurrent();

        abstract void fetchAuthSign();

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

        void showCollected();

        void showUncollected();

        /**
         * Tells that the discounts could not be fetched in time; clearDiscounts empties the
         * discount list and hides its heading.
         */
        void showDiscountTimeout();

        void clearDiscounts();

        void onSignReady();

        void onAuthSuccess();

        /**
         * Lets the presenter ask the screen to reload itself in full rather than refresh one
         * section.
         */
        void showReloadHint();

        /** The user has claimed a discount. */
        void showDiscountSuccess();
    }

}
