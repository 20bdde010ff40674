/*
 * Fetches, deletes and clears history trip entries through MetroRepository and reports each
 * outcome to the attached view. Each response is checked against the code "9999": only that code
 * reaches the view's success callback, while any other code goes to ErrorHandler with the view's
 * context. Transport failures go to onError. Every callback first checks that view is non-null, so
 * nothing is called on a missing view. Delete and clear subscriptions are registered with
 * addDisposable; the load uses a BaseObserver built on the view.
 */
package com.app.shanghai.metro.ui.goout.history;

import android.text.TextUtils;

import com.app.shanghai.metro.api.ErrorHandler;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.output.collectStationRes;
import com.app.shanghai.metro.output.getRemindListRes;

import io.reactivex.subscribers.DisposableSubscriber;

public class HistoryTripPresenter extends HistoryTripContract.Presenter {

    private MetroRepository repository;

    HistoryTripPresenter(MetroRepository repository){
        this.repository = repository;
    }

    @Override
    void loadTrips() {
        // Shows the loading state before the request; both the success path and the failure path
        // hide it again, provided a view is still attached.
        view.showLoading();
        // Passes "02" where TripRemindPresenter passes "01" to the same repository method.
        repository.getTripRemindList("02", new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // The cast assumes getTripRemindList delivers a getRemindListRes; any other
                // response type would throw ClassCastException here.
                getRemindListRes mResponse = (getRemindListRes) baseResponse;
                handleResponse(mResponse);
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                if (HistoryTripPresenter.this.view != null) {
                    HistoryTripPresenter.this.view.hideLoading();
                    HistoryTripPresenter.this.view.onError(errMsg);
                }
            }

            protected void handleResponse(getRemindListRes mResponse) {
                if (HistoryTripPresenter.this.view != null) {
                    HistoryTripPresenter.this.view.hideLoading();
                    // Only errCode "9999" leads to showTrips; for any other code the loading state
                    // is still hidden, the list on screen is left as it was and ErrorHandler
                    // receives the code.
                    if (TextUtils.equals("9999", mResponse.errCode)) {
                        HistoryTripPresenter.this.view.showTrips(mResponse.remindList);
                    }else {
                        ErrorHandler.handleError(HistoryTripPresenter.this.view.context(), mResponse.errCode);
                    }
                }
            }

        });
    }

    @Override
    void deleteTrip(String lineCollectId) {
        // Sends the entry id with "0", where clearTrips sends an empty id with "1"; the subscriber
        // is built on view.context(), so a view must be attached when this is called.
        addDisposable(repository.deleteCollection("03", lineCollectId, "0",
                (DisposableSubscriber) new ContextSubscriber(view.context()) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        collectStationRes mResponse = (collectStationRes) baseResponse;
                        handleResponse(mResponse);
                    }

                    @Override
                    protected void onFailure(String errCode, String errMsg) {
                        // No loading state was shown for a delete, so a failure only reports the
                        // message through onError.
                        if (HistoryTripPresenter.this.view != null) {
                            HistoryTripPresenter.this.view.onError(errMsg);
                        }
                    }

                    protected void handleResponse(collectStationRes mResponse) {
                        if (HistoryTripPresenter.this.view != null) {
                            if (TextUtils.equals("9999", mResponse.errCode)) {
                                // The response's errMsg is forwarded even on success; the activity
                                // removes the row by its stored index and does not use this value.
                                HistoryTripPresenter.this.view.onDeleteSuccess(mResponse.errMsg);
                            }else {
                                ErrorHandler.handleError(HistoryTripPresenter.this.view.context(), mResponse.errCode);
                            }
                        }
                    }

                }));
    }

    @Override
    void clearTrips() {
        // Empty id with flag "1" removes all entries at once
        addDisposable(repository.deleteCollection("03", "", "1",
                (DisposableSubscriber) new ContextSubscriber(view.context()) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        collectStationRes mResponse = (collectStationRes) baseResponse;
                        handleResponse(mResponse);
                    }

                    @Override
                    protected void onFailure(String errCode, String errMsg) {
                        if (HistoryTripPresenter.this.view != null) {
                            HistoryTripPresenter.this.view.onError(errMsg);
                        }
                    }

                    protected void handleResponse(collectStationRes mResponse) {
                        if (HistoryTripPresenter.this.view != null) {
                            if (TextUtils.equals("9999", mResponse.errCode)) {
                                HistoryTripPresenter.this.view.onClearSuccess(mResponse.errMsg);
                            }else {
                                ErrorHandler.handleError(HistoryTripPresenter.this.view.context(), mResponse.errCode);
                            }
                        }
                    }

                }));
    }


}
