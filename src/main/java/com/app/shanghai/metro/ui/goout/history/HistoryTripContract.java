/*
 * Pairs the three history presenter operations with the view callbacks that report their results:
 * loadTrips answers through showTrips, deleteTrip through onDeleteSuccess and clearTrips through
 * onClearSuccess, while failures use onError from the base view.
 */
package com.app.shanghai.metro.ui.goout.history;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.lineCollect;

import java.util.ArrayList;

public interface HistoryTripContract {

    abstract class Presenter extends BasePresenter<HistoryTripContract.View2>{
        abstract void loadTrips();

        abstract void deleteTrip(String lineCollectId);

        abstract void clearTrips();
    }

    interface View2 extends BaseView{

        void showTrips(ArrayList<lineCollect> trips);

        void onDeleteSuccess(String errMsg);

        void onClearSuccess(String errMsg);
    }

}
