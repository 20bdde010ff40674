/*
 * Loads and deletes trip reminders through MetroRepository and reports each result to the attached
 * view. As in HistoryTripPresenter, errCode "9999" reaches the view's success callback, other
 * codes go to ErrorHandler and transport failures go to onError, each only while view is non-null.
 * The load passes "01" to getTripRemindList, and the delete subscription is registered with
 * addDisposable.
 */
package com.app.shanghai.metro.ui.goout.notify;

import android.text.TextUtils;

import com.app.shanghai.metro.api.ErrorHandler;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.output.collectStationRes;
import com.app.shanghai.metro.output.getRemindListRes;

import io.reactivex.subscribers.DisposableSubscriber;

public class TripRemindPresenter extends TripRemindContract.Presenter {

    private MetroRepository repository;

    TripRemindPresenter(MetroRepository repository){
        this.repository = repository;
    }

    @Override
    void loadReminds() {
        // The loading state set here is cleared on both the success path and the failure path, as
        // long as a view is attached.
        view.showLoading();
        repository.getTripRemindList("01", new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                getRemindListRes mResponse = (getRemindListRes) baseResponse;
                handleResponse(mResponse);
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                if (TripRemindPresenter.this.view != null) {
                    TripRemindPresenter.this.view.hideLoading();
                    TripRemindPresenter.this.view.onError(errMsg);
                }
            }

            protected void handleResponse(getRemindListRes mResponse) {
                if (TripRemindPresenter.this.view != null) {
                    TripRemindPresenter.this.view.hideLoading();
                    // Any code other than "9999" only hides the loading state, leaves the current
                    // list on screen and passes the code to ErrorHandler.
                    if (TextUtils.equals("9999", mResponse.errCode)) {
                        TripRemindPresenter.this.view.showReminds(mResponse.remindList);
                    }else {
                        ErrorHandler.handleError(TripRemindPresenter.this.view.context(), mResponse.errCode);
                    }
                }
            }

        });
    }

    @Override
    void deleteReminder(String lineCollectId) {
        // Uses the same "03" and "0" arguments as a single delete on the history screen; the
        // subscriber is built on view.context(), so a view must be attached when this is called.
        addDisposable(repository.deleteCollection("03", lineCollectId, "0",
                (DisposableSubscriber) new ContextSubscriber(view.context()) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        collectStationRes mResponse = (collectStationRes) baseResponse;
                        handleResponse(mResponse);
                    }

                    @Override
                    protected void onFailure(String errCode, String errMsg) {
                        if (TripRemindPresenter.this.view != null) {
                            TripRemindPresenter.this.view.onError(errMsg);
                        }
                    }

                    protected void handleResponse(collectStationRes mResponse) {
                        if (TripRemindPresenter.this.view != null) {
                            if (TextUtils.equals("9999", mResponse.errCode)) {
                                // The errMsg is forwarded on success as well; the activity removes
                                // the row by its saved index and does not use this value.
                                TripRemindPresenter.this.view.onDeleteSuccess(mResponse.errMsg);
                            }else {
                                ErrorHandler.handleError(TripRemindPresenter.this.view.context(), mResponse.errCode);
                            }
                        }
                    }

                }));
    }


}
