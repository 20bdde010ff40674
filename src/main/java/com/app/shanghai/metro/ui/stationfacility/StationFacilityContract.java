/*
 * Pairs the station facility screen with its presenter: loadFacilities takes a station name, and
 * the view receives the response in onFacilitiesLoaded.
 */
package com.app.shanghai.metro.ui.stationfacility;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.StationBaseRes;

public interface StationFacilityContract {
    interface View2 extends BaseView {
        void onFacilitiesLoaded(StationBaseRes data);
    }

    abstract class Presenter extends BasePresenter<View2> {
        abstract void loadFacilities(String station);
    }
}
