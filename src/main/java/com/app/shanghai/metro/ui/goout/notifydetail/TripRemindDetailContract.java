/*
 * Pairs the presenter's three operations (load detail, modify, cancel) with the view callbacks
 * that receive their results. The presenter is typed to View2 so it can call those callbacks
 * directly.
 */
package com.app.shanghai.metro.ui.goout.notifydetail;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.input.CollectModReq;
import com.app.shanghai.metro.output.collectStationRes;
import com.app.shanghai.metro.output.lineCollectDetailRes;

public interface TripRemindDetailContract {
    abstract class Presenter extends BasePresenter<View2> {
        abstract void loadDetail(String lineCollectId);

        abstract void modifyCollect(CollectModReq modReq);

        abstract void cancelCollect(String lineCollectId);
    }

    interface View2 extends BaseView {
        void showDetail(lineCollectDetailRes detailRes);

        void onModifySuccess(collectStationRes stationRes);

        void onCancelSuccess(collectStationRes stationRes);
    }

}
