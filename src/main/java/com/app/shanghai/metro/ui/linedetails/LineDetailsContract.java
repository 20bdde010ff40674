/*
 * Defines what the line details screen must accept, namely the station rows and the notice list,
 * and the presenter it talks to, whose one abstract operation loads the stations for a given line
 * number.
 */
package com.app.shanghai.metro.ui.linedetails;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.bean.LineStationBean;
import com.app.shanghai.metro.output.Notice;

import java.util.ArrayList;

public interface LineDetailsContract {

    interface LineDetailsView extends BaseView {

        void showStations(ArrayList<LineStationBean> stations);

        void showNotices(ArrayList<Notice> notices);
    }

    abstract class BaseLineDetailsPresenter extends BasePresenter<LineDetailsView> {

        abstract void loadStations(String lineNo);
    }
}
