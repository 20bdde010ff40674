/*
 * Presenter for the payment-channel screen that turns repository replies into View2 calls. Each
 * request is registered with addDisposable, and each reply is handled only while a view is still
 * attached. A reply code of "9999" counts as success throughout. Sign cancel and sign query both
 * end by reloading the travel type list, so the screen reflects the new signing state.
 * selectTravelType and checkBalance make synchronous decisions that choose which dialog the view
 * shows.
 */
package com.app.shanghai.metro.ui.mine.wallet.debitmode;

import android.content.Context;
import android.text.TextUtils;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.database.TravelRecordDao;
import com.app.shanghai.metro.output.MetroPayAccountInfoRes;
import com.app.shanghai.metro.output.TravelTypeModel;
import com.app.shanghai.metro.output.TravelTypeRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.Iterator;

public class DebitModePresenter extends DebitModeContract.Presenter {
    /**
     * Supplied through the constructor by DebitModePresenter_Factory.
     */
    private MetroRepository repository;

    DebitModePresenter(MetroRepository repository) {
        this.repository = repository;
    }

    @Override
    void loadTravelTypes(String param) {
        // Must be called while a view is attached, because view is dereferenced here before any
        // check.
        view.showLoading();
        addDisposable(repository.getTravelTypesByCode(param, new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse data) {
                // The reply is assumed to be a TravelTypeRes; a different type would fail this
                // cast.
                handleResponse((TravelTypeRes) data);
            }

            @Override
            protected void onFailure(String code, String message) {
                // The view may have been detached while the request was running, so every callback
                // checks it first.
                if (view != null) {
                    view.hideLoading();
                    view.onError(message);
                }
            }

            protected void handleResponse(TravelTypeRes data) {
                if (view != null) {
                    view.hideLoading();
                    //9999 成功
                    if (TextUtils.equals("9999", data.errCode)) {
                        // Any other errCode shows the server's errMsg and leaves the current list
                        // in place.
                        view.showTravelTypes(removeBalanceType(data));
                    } else {
                        view.showMsg(data.errMsg);
                    }

                }
            }
        }));
    }

    /**
     * Removes BALANCE entries in place and returns the same object. For example, [CREDIT, BALANCE]
     * becomes [CREDIT]; going through the iterator avoids a ConcurrentModificationException.
     */
    public TravelTypeRes removeBalanceType(TravelTypeRes res) {
        Iterator<TravelTypeModel> iterator = res.travelTypeList.iterator();
        while (iterator.hasNext()) {
            if (StringUtils.equals(iterator.next().code, "BALANCE")) {
                iterator.remove();
            }
        }
        return res;
    }


    @Override
    void selectTravelType(TravelTypeModel item) {
        if ("CREDIT".equals(item.code)) {
            // An empty or null statusCode is treated the same as unsigned, so the user is sent to
            // signing.
            if (TextUtils.equals(item.statusCode, "INIT") || TextUtils.equals(item.statusCode, "NOT_SIGNED") || TextUtils.isEmpty(item.statusCode)) {
                view.openCreditAuth(item.creditAuthLink);
            } else if (TextUtils.equals(item.statusCode, "HANDLING")) {
                // signing is still being processed, nothing to do
            } else {
                // Any other status, such as NORMAL, opens the payment options that lead to a
                // refund.
                view.showPaymentOptions();
            }
        }

    }


    @Override
    void checkBalance(Context context, String accountBalance) {
        // A non-numeric string throws NumberFormatException; the activity passes only non-empty
        // balances. For example, "-3.5" shows the charge-back notice, and "0" moves on to the
        // entry check.
        double balance = Double.valueOf(accountBalance);
        if (balance < 0) {
            view.showChargeBackNotice();
            return;
        }
        // When the travel record store reports an entry, a no-refund message is shown instead of
        // the refund confirm.
        if (TravelRecordDao.isEntered(context)) {
            view.showMessageDialog();
        } else {
            view.showRefundConfirm();
        }
    }

    @Override
    void cancelCredit() {
        view.showLoading();
        addDisposable(repository.cancelAlipayCreditSign(new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse data) {
                handleResponse((commonRes) data);
            }

            @Override
            protected void onFailure(String code, String message) {
                // A failed cancel does the same reload and stale marking as a success, so the list
                // still gets refreshed.
                if (view != null) {
                    view.hideLoading();
                    loadTravelTypes("metro://alipaycredit");
                    markUserInfoStale();
                }
            }

            protected void handleResponse(commonRes data) {
                if (view != null) {
                    view.hideLoading();
                    // A success reply with any errCode other than "9999" only hides the loader.
                    if (TextUtils.equals("9999", data.errCode)) {
                        loadTravelTypes("metro://alipaycredit");
                        markUserInfoStale();
                    }
                }
            }
        }));
    }

    @Override
    void markUserInfoStale() {
        // Sets the refresh flag on the shared user-info holder.
        AppUserInfoUitl.getInstance().setRefresh(true);
    }

    @Override
    void loadAccountInfo() {
        // Unlike the other requests, this one shows no loading indicator.
        addDisposable(repository.getMyAccountInfo(new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse data) {
                handleResponse((MetroPayAccountInfoRes) data);
            }

            @Override
            protected void onFailure(String code, String message) {
                if (view != null) {
                    view.onError(message);
                }
            }

            protected void handleResponse(MetroPayAccountInfoRes data) {
                if (view != null && TextUtils.equals("9999", data.errCode) && data != null) {
                    // Only a "9999" reply updates the cached account info in the activity.
                    view.setAccountInfo(data.metroPayAccountInfo);
                }
            }
        }));
    }

    @Override
    void queryCreditSign() {
        view.showLoading();
        addDisposable(repository.queryAlipayCreditSignResult(new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse data) {
                handleResponse((commonRes) data);
            }

            @Override
            protected void onFailure(String code, String message) {
                // A failed query only hides the loader; the list is left as it is.
                if (view != null) {
                    view.hideLoading();
                }
            }

            protected void handleResponse(commonRes data) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", data.errCode)) {
                        loadTravelTypes("metro://alipaycredit");
                    }
                }
            }
        }));
    }

    /**
     * Not part of the contract; the activity calls it directly on each resume.
     */
    void checkCreditEnabled() {
        addDisposable(repository.getMetroPayTypes(new ContextSubscriber<BaseResponse>(view.context()) {

            @Override
            protected void onSuccess(BaseResponse response) {
                if (view == null) {
                    return;
                }
                // Any code other than "9999" disables credit signing, while a failed request
                // leaves the flag unchanged.
                if (StringUtils.equals(response.errCode, "9999")) {
                    view.setCreditEnabled(true);
                } else {
                    view.setCreditEnabled(false);
                }
            }

            @Override
            protected void onFailure(String errorCode, String message) {

            }
        }));
    }

}
