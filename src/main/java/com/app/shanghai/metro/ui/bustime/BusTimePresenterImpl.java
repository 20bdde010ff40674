/*
 * Turns a route request from BusTimeActivity into a planning-detail call on MetroRepository and
 * reports the result back to the attached view. The subscription is registered through
 * addDisposable, and both success and failure end with onLoadComplete. The view must be attached
 * before requestRoute runs, because the callbacks use it.
 */
package com.app.shanghai.metro.ui.bustime;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.output.planingDetailRes;

public class BusTimePresenterImpl extends BusTimeContract.BusTimePresenter {

    private MetroRepository apiService;

    public BusTimePresenterImpl(MetroRepository apiService) {
        this.apiService = apiService;
    }

    @Override
    void requestRoute(String type) {
        // ContextSubscriber gets the view's context at call time, so calling this before
        // attachView fails here.
        addDisposable(apiService.loadPlanningDetail(new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // The cast assumes that loadPlanningDetail always delivers a planingDetailRes; any
                // other response type would throw a ClassCastException here.
                planingDetailRes response = (planingDetailRes) baseResponse;
                handleResponse(response);
            }

            // Failures are passed to the view and still signal completion so it stops waiting.
            @Override
            protected void onFailure(String code, String errorMessage) {
                view.onError(errorMessage);
                view.onLoadComplete();
            }

            // A successful response only signals completion; no data from it reaches the view.
            protected void handleResponse(planingDetailRes response) {
                view.onLoadComplete();
            }
        }));
    }

}
