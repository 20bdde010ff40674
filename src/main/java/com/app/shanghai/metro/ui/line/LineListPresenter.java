/*
 * Fetches line data from MetroRepository and pushes it to the attached view. loadLineStations
 * shows a loading indicator and hides it after either outcome. loadLineLoads uses a SimpleObserver
 * that overrides only the success handler and shows no loading indicator.
 */
package com.app.shanghai.metro.ui.line;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.SimpleObserver;
import com.app.shanghai.metro.output.LineLoadRsp;
import com.app.shanghai.metro.output.TlineFirstLastStationRsp;

public class LineListPresenter extends LineListContract.BaseLineListPresenter {

    private MetroRepository dataService;

    public LineListPresenter(MetroRepository dataService) {
        this.dataService = dataService;
    }

    @Override
    void loadLineStations() {
        view.showLoading();

        this.dataService.loadFirstLastStation(new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse data) {
                TlineFirstLastStationRsp rspData = (TlineFirstLastStationRsp) data;
                // Only a response whose errCode equals "9999" reaches the list; any other code
                // leaves the list as it was but still hides the loading indicator.
                if ("9999".equals(rspData.errCode)) {
                    view.showLineStations(rspData.tlineFirstLastStation);
                }
                view.hideLoading();
            }

            @Override
            protected void onFailure(String errorCode, String message) {
                view.showMsg(message);
                view.hideLoading();
            }
        });
    }

    void loadLineLoads() {

        this.dataService.getLineLoad(new SimpleObserver(view) {
            @Override
            protected void onSuccess(BaseResponse data) {
                LineLoadRsp rspData = (LineLoadRsp) data;
                // rspData.data is passed to the view unchanged, whether it is null, empty or
                // filled.
                view.showLineLoads(rspData.data);
            }
        });
    }

}
