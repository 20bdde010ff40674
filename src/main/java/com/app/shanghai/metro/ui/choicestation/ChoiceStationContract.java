/*
 * Couples the station picker screen to its presenter. The presenter offers four loads, and each
 * has a matching view method that receives its result: lines go to showLines, nearby stations to
 * showNearbyStations, the all-stations query to showAllStations, and one line's stations to
 * showLineStations.
 */
package com.app.shanghai.metro.ui.choicestation;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.output.Station;

import java.util.ArrayList;

public interface ChoiceStationContract {

    interface View2 extends BaseView{
        void showLines(ArrayList<Line> lines);
        void showNearbyStations(ArrayList<Station> stations);
        void showAllStations(ArrayList<Station> stations);
        void showLineStations(ArrayList<Station> stations);
    }

    /**
     * The load methods are package-private, so only classes in this package can start a load.
     */
    abstract class Presenter extends BasePresenter<View2>{
        abstract void loadLines();
        abstract void loadNearbyStations();
        abstract void loadAllNearbyStations();
        abstract void loadLineDetail(String lineNo);
    }

}
