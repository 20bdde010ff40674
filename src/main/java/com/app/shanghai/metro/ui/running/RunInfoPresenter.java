/*
 * Requests notices from MetroRepository and reports the outcome to the attached view. On success
 * the response is cast to GetNoticesRes and its noticeList goes to showNotices. On failure the
 * message goes to onError. Both callbacks check the view for null first, so a response that
 * arrives while no view is set is dropped.
 */
package com.app.shanghai.metro.ui.running;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.output.GetNoticesRes;

public class RunInfoPresenter extends RunInfoContract.RunInfoPresenterBase {

    private final MetroRepository apiService;

    RunInfoPresenter(MetroRepository apiService) {
        this.apiService = apiService;
    }

    @Override
    void loadNotices() {
        // The view is handed to BaseObserver when the call starts, but the callbacks read
        // RunInfoPresenter.this.view when they fire, so they see whatever view is set at that
        // moment.
        apiService.loadNotices("", "", "history", new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse data) {
                handleResponse((GetNoticesRes) data);
            }

            protected void handleResponse(GetNoticesRes res) {
                if (RunInfoPresenter.this.view != null) {
                    RunInfoPresenter.this.view.showNotices(res.noticeList);
                }
            }

            @Override
            protected void onFailure(String errorCode, String msg) {
                if (RunInfoPresenter.this.view != null) {
                    RunInfoPresenter.this.view.onError(msg);
                }
            }
        });
    }
}
