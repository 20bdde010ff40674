/*
 * Loads a station's facility data from MetroRepository and passes it to the attached view.
 * loadFacilities first shows the loading state, then sends the request with the station name. A
 * failure goes to view.showMsg, and a success reaches onFacilitiesLoaded only when the response's
 * errCode matches the compared code.
 */
package com.app.shanghai.metro.ui.stationfacility;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.output.StationBaseRes;
import com.app.shanghai.metro.utils.StringUtils;

import javax.inject.Inject;

public class StationFacilityPresenter extends StationFacilityContract.Presenter {

    MetroRepository dataApi;

    @Inject
    StationFacilityPresenter(MetroRepository dataApi) {
        this.dataApi = dataApi;
    }


    @Override
    void loadFacilities(String station) {
        view.showLoading();
        dataApi.getStationFacility("1", station, new BaseObserver<StationBaseRes>(view) {
            @Override
            protected void onSuccess(StationBaseRes data) {
                handleResult(data);
            }

            @Override
            protected void onFailure(String code, String msg) {
                view.showMsg(msg);
            }

            protected void handleResult(StationBaseRes data) {

                // A response with any other errCode triggers no callback on the view.
                if (StringUtils.equals(data.errCode, "9999")) {
                    view.onFacilitiesLoaded(data);
                }
            }
        });
    }

}
