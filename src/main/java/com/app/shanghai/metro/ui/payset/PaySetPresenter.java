/*
 * Presenter for the pay settings screen. It loads pay types, requests a union access URL, decides
 * what selecting a type opens, and sends the cancel request through MetroRepository. Each request
 * is registered with addDisposable, and its ContextSubscriber answers through this.view. Results
 * are checked for a null view first. A response counts as success only when errCode equals "9999",
 * and a successful cancel reloads the list.
 */
package com.app.shanghai.metro.ui.payset;

import android.content.Context;
import android.text.TextUtils;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.database.TravelRecordDao;
import com.app.shanghai.metro.input.GetUnionMetroPayAccessUrl;
import com.app.shanghai.metro.output.MetropayType;
import com.app.shanghai.metro.output.MetropayTypeRes;
import com.app.shanghai.metro.output.UnionMetropayAccessUrlRes;
import com.app.shanghai.metro.output.commonRes;

public class PaySetPresenter extends PaySetContract.Presenter {
    /**
     * The repository passed in by PaySetPresenter_Factory, used for every network call here.
     */
    private MetroRepository serviceApi;

    public PaySetPresenter(MetroRepository serviceApi) {
        this.serviceApi = serviceApi;
    }

    @Override
    void loadPayTypes() {
        // showLoading is paired with hideLoading on both the success path and the failure path,
        // provided the view is still attached.
        this.view.showLoading();
        this.addDisposable(this.serviceApi.getMetropayType(new ContextSubscriber<MetropayTypeRes>(this.view.context()) {
            @Override
            protected void onSuccess(MetropayTypeRes metropayTypeRes) {
                handleResult(metropayTypeRes);
            }

            @Override
            protected void onFailure(String code, String msg) {
                // The view may have been detached before the response arrives, so each callback
                // checks it first.
                if (PaySetPresenter.this.view != null) {
                    PaySetPresenter.this.view.hideLoading();
                    PaySetPresenter.this.view.showMsg(msg);
                }
            }

            protected void handleResult(MetropayTypeRes metropayTypeRes) {
                if (PaySetPresenter.this.view != null) {
                    PaySetPresenter.this.view.hideLoading();
                    // Any other errCode only hides the loading indicator, and the list on screen
                    // stays as it was.
                    if ("9999".equals(metropayTypeRes.errCode)) {
                        PaySetPresenter.this.view.showPayTypes(metropayTypeRes.metropayTypeList, metropayTypeRes.limitMessage);
                    }
                }
            }
        }));
    }

    @Override
    void requestUnionAccess(String payCode) {
        // Builds the request from the fixed action "register" and the payCode given, which the
        // activity passes as "unionmetropay".
        final GetUnionMetroPayAccessUrl getUnionPayAccessUrl = new GetUnionMetroPayAccessUrl("register", payCode);
        this.view.showLoading();
        this.addDisposable(this.serviceApi.getUnionPayAccessUrl(getUnionPayAccessUrl, new ContextSubscriber<UnionMetropayAccessUrlRes>(this.view.context()) {
            @Override
            public void onSuccess(UnionMetropayAccessUrlRes unionMetropayAccessUrlRes) {
                handleResult(unionMetropayAccessUrlRes);
            }

            @Override
            protected void onFailure(String code, String msg) {
                if (PaySetPresenter.this.view != null) {
                    PaySetPresenter.this.view.hideLoading();
                    PaySetPresenter.this.view.onError(msg);
                }
            }

            public void handleResult(UnionMetropayAccessUrlRes unionMetropayAccessUrlRes) {
                if (PaySetPresenter.this.view != null) {
                    PaySetPresenter.this.view.hideLoading();
                    // Success opens the returned page, and a failure code shows errMsg as a
                    // message.
                    if (TextUtils.equals("9999", unionMetropayAccessUrlRes.errCode)) {
                        PaySetPresenter.this.view.openUnionPage(unionMetropayAccessUrlRes.unionPageUrl);
                    } else {
                        PaySetPresenter.this.view.showMsg(unionMetropayAccessUrlRes.errMsg);
                    }
                }
            }
        }));
    }

    @Override
    void selectPayType(MetropayType metropayType, Context cxt) {
        // A null type or null code does nothing.
        if (metropayType != null && metropayType.code != null) {
            // The type code picks the argument for openOpenSure: 2 for "unionmetropay", 3 for
            // "wechatmetropay", 1 for any other code. A type that is already open does nothing,
            // and an entered trip shows the no-open tip instead.
            if (metropayType.code.equals("unionmetropay")) {
                if (!metropayType.isOpen) {
                    if (TravelRecordDao.isEntered(cxt)) {
                        PaySetPresenter.this.view.showMsg(cxt.getString(R.string.pay_set_no_open_tips));
                    } else {
                        IntentNavigator.openOpenSure(cxt, 2);
                    }
                }
            } else if (metropayType.code.equals("wechatmetropay")) {
                if (!metropayType.isOpen) {
                    if (TravelRecordDao.isEntered(cxt)) {
                        PaySetPresenter.this.view.showMsg(cxt.getString(R.string.pay_set_no_open_tips));
                    } else {
                        IntentNavigator.openOpenSure(cxt, 3);
                    }
                }
            } else if (!metropayType.isOpen) {
                if (TravelRecordDao.isEntered(cxt)) {
                    PaySetPresenter.this.view.showMsg(cxt.getString(R.string.pay_set_no_open_tips));
                } else {
                    IntentNavigator.openOpenSure(cxt, 1);
                }
            }
        }
    }

    @Override
    void cancelPayType(String payCode) {
        // Unlike the other requests, no loading indicator is shown. Only a success reloads the
        // list, and that reload redraws the screen through showPayTypes.
        this.addDisposable(this.serviceApi.bindMetropayAccount(payCode, new ContextSubscriber<commonRes>(this.view.context()) {
            @Override
            protected void onSuccess(commonRes res) {
                handleResult(res);
            }

            @Override
            protected void onFailure(String code, String msg) {
                if (PaySetPresenter.this.view != null) {
                    PaySetPresenter.this.view.showMsg(msg);
                }
            }

            protected void handleResult(commonRes res) {
                if (PaySetPresenter.this.view != null) {
                    if (TextUtils.equals("9999", res.errCode)) {
                        PaySetPresenter.this.loadPayTypes();
                    } else {
                        // A non-success response shows errMsg in a dialog instead of a toast, so
                        // the user must acknowledge it.
                        PaySetPresenter.this.view.showMessageDialog(res.errMsg);
                    }
                }
            }
        }));
    }
}
