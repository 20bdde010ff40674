/*
 * Defines what TripRemindPresenter offers, which is loading reminders and deleting one, and what
 * the view handles in reply: showReminds after a load and onDeleteSuccess after a delete. Unlike
 * the history contract, it has no clear-all operation.
 */
package com.app.shanghai.metro.ui.goout.notify;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.lineCollect;

import java.util.ArrayList;

public interface TripRemindContract {

    abstract class Presenter extends BasePresenter<TripRemindContract.View2>{
        abstract void loadReminds();
        abstract void deleteReminder(String lineCollectId);
    }

    interface View2 extends BaseView {
        void onDeleteSuccess(String errMsg);
        void showReminds(ArrayList<lineCollect> originTrips);
    }

}
