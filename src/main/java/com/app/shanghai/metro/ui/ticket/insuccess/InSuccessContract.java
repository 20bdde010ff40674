/*
 * Pairs the station screen's view callbacks with the presenter operations that drive them.
 * InSuccessActivity implements InSuccessView and acts on showStationAds, showCountdown and
 * showRunTimes. It leaves the banner, travel-score, popup and market callbacks empty.
 * InSuccessPresenter is bound to that view through BasePresenter.
 */
package com.app.shanghai.metro.ui.ticket.insuccess;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.input.TravelScoreReq;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.TMarketModel;
import com.app.shanghai.metro.output.TravelScoreTag;

import java.util.ArrayList;
import java.util.List;

public interface InSuccessContract {


    interface InSuccessView extends BaseView{
        void showStationAds(List<BannerAd> ads);

        void showBanners(List<BannerAd> ads);

        void showTravelScores(List<TravelScoreTag> travelScoreList);

        void showCountdown(long time);

        void showRunTimes(List<StationRunTimeModelList> runTimeList);

        void showPopupAds(ArrayList<BannerAd> popupAds);

        void showMarkets(List<TMarketModel> tMarketModels);
    }


    abstract class InSuccessPresenter extends BasePresenter<InSuccessView>{

        /**
         * InSuccessActivity passes the reduced entry number, "in_station" and the station name, in
         * that order.
         */
        public abstract void loadStationAdver(String adType, String movePosition, String cityCode);

        public abstract void loadTravelTags();

        public abstract void submitTravelScore(TravelScoreReq req);

        public abstract void loadBannerAds(String adType, String movePosition, String cityCode);

        public abstract void loadAppMarket(String adType, String movePosition, String cityCode);

        /**
         * The activity passes a buryingPointModel impression URL here each time an ad is reported
         * as exposed.
         */
        public abstract void logEvent(String eventAk);

        /**
         * The activity passes a buryingPointModel click URL here before opening a tapped ad's
         * page.
         */
        public abstract void logClick(String clickId);
    }



}
