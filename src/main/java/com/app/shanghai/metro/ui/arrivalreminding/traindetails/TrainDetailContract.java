/*
 * Defines both sides of the train-detail screen: a view interface that the presenter pushes loaded
 * data into, and an abstract presenter bound through BasePresenter to that view type. The two
 * abstract load methods are package-private, so only classes in this package can call or implement
 * them.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationCongestionModel;
import com.app.shanghai.metro.output.StationTrainFreeRspModel;
import com.app.shanghai.metro.output.TrailDetailModel;

import java.util.ArrayList;
import java.util.List;

public interface TrainDetailContract {

    interface TrainDetailContractView extends BaseView {

        /**
         * arrivalTime is -1 when the presenter found no arrival; when no train is running it also
         * passes an empty end station and null data.
         */
        void showArrival(long arrivalTime, String endStation, List<StationTrainFreeRspModel> data);

        /**
         * isLoop is true when begin and end station names match, and also when no train was found
         * and endStation is empty.
         */
        void showEndStation(String endStation, boolean isLoop, int direction);

        void showStationList(ArrayList<Station> data);

        void showTrainList(List<TrailDetailModel> data);

        //上下行是否准备
        void showPositionReady(boolean isReady);

        void showUpDown(String upDown);


        void showDoorSide(String openingDirection);

        void showAdvertisement(String imageUrl, String clickUrl);

        void showNotices(ArrayList<Notice> data);

        void showCongestion(List<StationCongestionModel> data);
    }

    abstract class TrainDetailContractPresenter extends BasePresenter<TrainDetailContractView> {

        abstract void loadTrainList(String trainGroupId);

        abstract void loadLineDetail(String lineNo);

    }
}
