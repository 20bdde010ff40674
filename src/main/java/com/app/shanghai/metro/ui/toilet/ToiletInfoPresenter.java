/*
 * Loads facility information for a station from the repository and passes it to the toilet view.
 */
package com.app.shanghai.metro.ui.toilet;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationBaseRes;
import com.app.shanghai.metro.utils.StringUtils;

import javax.inject.Inject;

public class ToiletInfoPresenter extends ToiletContract.Presenter {

    MetroRepository dataService;

    @Inject
    ToiletInfoPresenter(MetroRepository repository) {
        this.dataService = repository;
    }

    public void loadFacilities(Station station) {
        // Loading is shown before the request, which passes the station name along with a fixed
        // "2" argument.
        view.showLoading();
        dataService.getStationFacility("2", station.stName,new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse data) {
                // The response is cast to StationBaseRes, so a response of another type would
                // throw ClassCastException here.
                handleFacilities((StationBaseRes) data);
            }

            protected void handleFacilities(StationBaseRes data) {
                // Only a response whose errCode equals 9999 reaches the view; any other code is
                // dropped without a message.
                if (StringUtils.equals(data.errCode, "9999")) {
                    ToiletInfoPresenter.this.view.showFacilities(data);
                }
            }

            @Override
            protected void onFailure(String errCode, String message) {
                // Only the message is shown; the error code is not.
                ToiletInfoPresenter.this.view.showMsg(message);
            }
        });
    }

}
