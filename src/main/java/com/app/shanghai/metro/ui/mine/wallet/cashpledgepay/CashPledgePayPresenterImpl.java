/*
 * Presenter for a deposit refund screen. It fetches account info and submits the refund through
 * the repository, and reports each result to the view. Each request shows loading first, then
 * passes a ContextSubscriber to addDisposable, which hides loading in its callbacks. An errCode of
 * "9999" counts as success, and other codes go to ErrorHandler. A failed refund submit is followed
 * by checkPledgeRefunded, whose account fetch decides between reporting success and showing the
 * submit's error. Callbacks check that view is non-null, but the showLoading calls that start each
 * request assume a view is attached.
 */
package com.app.shanghai.metro.ui.mine.wallet.cashpledgepay;

import android.text.TextUtils;

import com.app.shanghai.metro.api.ErrorHandler;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.output.MetroPayAccountInfoRes;
import com.app.shanghai.metro.output.commonRes;

public class CashPledgePayPresenterImpl extends CashPledgePayContract.Presenter {

    /**
     * Supplies both the refund call and the account-info call, and is set once in the constructor.
     */
    private final MetroRepository apiService;

    public CashPledgePayPresenterImpl(MetroRepository apiService) {
        this.apiService = apiService;
    }

    /**
     * A failed request rechecks the account and counts a zero or negative deposit as success;
     * otherwise its error is shown.
     */
    @Override
    void refundDeposit() {
        view.showLoading();
        addDisposable(apiService.refundDeposit(new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((commonRes) response);
            }

            @Override
            protected void onFailure(String code, String errorMsg) {
                // Loading is not hidden here: checkPledgeRefunded shows it again and hides it when
                // its own request ends, so the submit's error waits for that result.
                if (view != null) {
                    checkPledgeRefunded(errorMsg);
                }
            }

            protected void handleResponse(commonRes response) {
                if (view != null) {
                    view.hideLoading();
                    // Any code other than "9999" is passed to the error handler.
                    if (TextUtils.equals("9999", response.errCode)) {
                        view.onRefundSuccess();
                    } else {
                        ErrorHandler.handleError(view.context(), response.errCode);
                    }
                }
            }
        }));
    }

    @Override
    void loadAccountInfo() {
        view.showLoading();
        // Shares the repository call with checkPledgeRefunded but acts only as a display fetch, so
        // failures show the fetch's own message.
        addDisposable(apiService.getMyAccountInfo(new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((MetroPayAccountInfoRes) response);
            }

            @Override
            protected void onFailure(String code, String errorMsg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(errorMsg);
                }
            }

            protected void handleResponse(MetroPayAccountInfoRes response) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", response.errCode)) {
                        // A success response with no account info only hides loading and leaves
                        // the view's content unchanged.
                        if (response.metroPayAccountInfo != null) {
                            view.showAccountInfo(response.metroPayAccountInfo);
                        }
                    } else {
                        ErrorHandler.handleError(view.context(), response.errCode);
                    }
                }
            }
        }));
    }

    /**
     * Used after a failed submit to see whether the deposit is already gone; if not, or if the
     * check fails too, the submit's error is shown.
     */
    void checkPledgeRefunded(final String submitError) {
        view.showLoading();
        addDisposable(apiService.getMyAccountInfo(new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((MetroPayAccountInfoRes) response);
            }

            @Override
            protected void onFailure(String code, String errorMsg) {
                if (view != null) {
                    view.hideLoading();
                    // The check's own error message is dropped, and the user sees the submit's
                    // message instead.
                    view.onError(submitError);
                }
            }

            protected void handleResponse(MetroPayAccountInfoRes response) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", response.errCode)) {
                        // A pledgeAmount of 0 or below, for example 0 or -5, counts as refunded. A
                        // positive amount such as 20 means the deposit is still held, so the
                        // submit's error stands.
                        if (response.metroPayAccountInfo != null && Double.valueOf(response.metroPayAccountInfo.pledgeAmount) <= 0) {
                            view.onRefundSuccess();
                        } else {
                            view.onError(submitError);
                        }
                    } else {
                        // A non-"9999" check result goes to ErrorHandler, and submitError is not
                        // shown in this branch.
                        ErrorHandler.handleError(view.context(), response.errCode);
                    }
                }
            }
        }));
    }
}
