/*
 * Defines the view and presenter sides of the arrival-reminding screen: the presenter runs
 * station, train, free-train, nearby-station and notice queries, and hands results or an error
 * message back through the view's show methods.
 */
package com.app.shanghai.metro.ui.arrivalreminding;

import com.amap.api.services.core.LatLonPoint;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.PositionRsp;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.output.StationTrainFreeRspModel;
import com.app.shanghai.metro.output.TrainRunTimeDetail;

import java.util.ArrayList;
import java.util.List;

public interface ArrivalRemindingContract {


    /**
     * Implemented by the screen to receive query results from the presenter; showError takes a
     * failure message instead of data.
     */
    interface ArrivalRemindingView extends BaseView {

        void showPosition(PositionRsp result);

        void showStationInfo(StationSimpleRsp result);

        void showTrainDetail(TrainRunTimeDetail result);

        void selectLocatedStation(String stationName);

        void showStations(ArrayList<Station> result);

        void showRunTimeAndFree(List<StationRunTimeModelList> runtimelist, List<StationTrainFreeRspModel> freelist);

        void showNotices(ArrayList<Notice> results);

        void showError(String errorMsg);
    }


    /**
     * The query methods have package access, so only a presenter in this package can implement or
     * call them.
     */
    abstract class ArrivalRemindingPresenter extends BasePresenter<ArrivalRemindingView> {
        abstract void queryStationInfo(String stationId);

        abstract void queryTrainDetail(String trainId);

        abstract void queryFreeTrains(String stationId);

        abstract void queryNearbyStation(LatLonPoint latLonPoint);

        abstract void queryNotices();
    }
}
