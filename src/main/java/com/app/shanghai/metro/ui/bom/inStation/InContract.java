/*
 * Pairs the cloud BOM entry screen's callbacks with its presenter type: the presenter pushes
 * lines, per-line stations, error dialogs and successful cloud BOM responses into View2, and
 * Presenter fixes BasePresenter's view type to View2.
 */
package com.app.shanghai.metro.ui.bom.inStation;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.CloudBomInfoRes;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.ui.bom.bean.MLine;

import java.util.ArrayList;
import java.util.List;

public interface InContract {

    interface View2 extends BaseView {
        void showLines(List<? extends MLine> lines);
        void showStations(String lineNo, ArrayList<Station> stationList);
        void showErrorDialog(String errMsg);

        void onCloudBomInfo(CloudBomInfoRes r);
    }

    abstract class Presenter extends BasePresenter<View2> {

    }
}
