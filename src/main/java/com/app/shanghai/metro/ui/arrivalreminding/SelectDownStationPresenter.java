package com.app.shanghai.metro.ui.arrivalreminding;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.output.getLineDetailRes;

/**
 * Loads the stations of a line for the get-off station picker.
 */
public class SelectDownStationPresenter extends SelectDownStationContract.SelectDownStationPresenterBase {

    private final MetroRepository dataService;

    public SelectDownStationPresenter(MetroRepository dataService) {
        this.dataService = dataService;
    }

    @Override
    void loadStations(String lineNo) {
        view.showLoading();
        addDisposable(dataService.postGetLineDetail(lineNo, new ContextSubscriber<getLineDetailRes>(view.context()) {
            @Override
            protected void onSuccess(getLineDetailRes rsp) {
                if (view != null) {
                    view.hideLoading();
                    if ("9999".equals(rsp.errCode)) {
                        view.showStations(rsp.stationList);
                    } else {
                        view.showMsg(rsp.errMsg);
                    }
                }
            }

            @Override
            protected void onFailure(String errorCode, String message) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(message);
                }
            }
        }));
    }
}
