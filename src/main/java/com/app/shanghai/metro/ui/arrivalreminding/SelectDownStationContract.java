package com.app.shanghai.metro.ui.arrivalreminding;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.Station;

import java.util.ArrayList;

/**
 * The view and presenter contract of the screen that picks the station to get off at.
 */
public interface SelectDownStationContract {

    interface SelectDownStationView extends BaseView {
        /** The stations of the line in the server's order. */
        void showStations(ArrayList<Station> stations);
    }

    abstract class SelectDownStationPresenterBase extends BasePresenter<SelectDownStationView> {
        abstract void loadStations(String lineNo);
    }
}
