/*
 * Runs the three reminder operations against MetroRepository and reports the results to the
 * attached view. Each call builds a ContextSubscriber from view.context() and registers the
 * returned disposable with addDisposable. Only an errCode of "9999" reaches the view's success
 * callback; any other code goes to ErrorHandler, and request failures go to onError. modifyCollect
 * and cancelCollect show a loading indicator first and hide it on each outcome while a view is
 * attached; loadDetail shows none.
 */
package com.app.shanghai.metro.ui.goout.notifydetail;

import android.text.TextUtils;

import com.app.shanghai.metro.api.ErrorHandler;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.input.CollectModReq;
import com.app.shanghai.metro.output.collectStationRes;
import com.app.shanghai.metro.output.lineCollectDetailRes;

import io.reactivex.subscribers.DisposableSubscriber;

public class TripRemindDetailPresenter extends TripRemindDetailContract.Presenter {
    private MetroRepository dataManager;

    TripRemindDetailPresenter(MetroRepository manager) {
        dataManager = manager;
    }

    @Override
    void loadDetail(String lineCollectId) {
        // view.context() is read here, before any null check, so a view must be attached when
        // loadDetail is called.
        addDisposable(dataManager.loadLineCollectionDetail(lineCollectId, (DisposableSubscriber) new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((lineCollectDetailRes) response);
            }

            protected void handleResponse(lineCollectDetailRes response) {
                // The null check guards responses that arrive after the view has been detached.
                if (view != null) {
                    if (TextUtils.equals("9999", response.errCode)) {
                        view.showDetail(response);
                    } else {
                        ErrorHandler.handleError(view.context(), response.errCode);
                    }
                }
            }

            @Override
            protected void onFailure(String code, String message) {
                if (view != null) {
                    view.onError(message);
                }
            }
        }));

    }

    @Override
    void modifyCollect(CollectModReq modReq) {
        // showLoading is called on view without a check, so modify also requires an attached view
        // at call time.
        view.showLoading();
        addDisposable(dataManager.modifyCollection(modReq, new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((collectStationRes) response);
            }

            protected void handleResponse(collectStationRes response) {
                if (view != null) {
                    // Loading is hidden before the code is checked so the indicator clears on both
                    // success and server error.
                    view.hideLoading();
                    if (TextUtils.equals("9999", response.errCode)) {
                        view.onModifySuccess(response);
                    } else {
                        ErrorHandler.handleError(view.context(), response.errCode);
                    }
                }
            }

            @Override
            protected void onFailure(String code, String message) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(message);
                }
            }
        }));
    }

    @Override
    void cancelCollect(String lineCollectId) {
        view.showLoading();
        // The cancel request passes the fixed "03" and "0" arguments along with the id.
        addDisposable(dataManager.deleteCollection("03", lineCollectId, "0", (DisposableSubscriber) new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((collectStationRes) response);
            }

            protected void handleResponse(collectStationRes response) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", response.errCode)) {
                        view.onCancelSuccess(response);
                    } else {
                        ErrorHandler.handleError(view.context(), response.errCode);
                    }
                }
            }

            @Override
            protected void onFailure(String code, String message) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(message);
                }
            }
        }));
    }

}
