/*
 * Fetches first- and last-station data for the lines and shows the view's loading indicator while
 * the request runs. On success the response is cast to TlineFirstLastStationRsp. Its list goes to
 * showLines only when errCode is "9999". On failure the message goes to showMsg. Loading is hidden
 * in both cases.
 */
package com.app.shanghai.metro.ui.runtimelist;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.output.TlineFirstLastStationRsp;

/**
 * 线路列表
 *
 */

public class LineListRunPresenter extends LineListContract.LineListPresenterBase {

    private MetroRepository apiService;

    public LineListRunPresenter(MetroRepository apiService) {
        this.apiService = apiService;
    }

    @Override
    void loadLines() {
        // view is used here and in the callbacks without a null check, so loadLines relies on a
        // view being attached for the whole request.
        view.showLoading();
        apiService.loadFirstLastStation(new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse data) {
                handleResponse((TlineFirstLastStationRsp) data);
            }

            protected void handleResponse(TlineFirstLastStationRsp rsp) {

                // Any other errCode leaves the displayed list unchanged but still reaches
                // hideLoading below.
                if ("9999".equals(rsp.errCode))
                    LineListRunPresenter.this.view.showLines(rsp.tlineFirstLastStation);

                LineListRunPresenter.this.view.hideLoading();
            }

            @Override
            protected void onFailure(String errorCode, String msg) {
                LineListRunPresenter.this.view.showMsg(msg);
                LineListRunPresenter.this.view.hideLoading();
            }
        });
    }


}
