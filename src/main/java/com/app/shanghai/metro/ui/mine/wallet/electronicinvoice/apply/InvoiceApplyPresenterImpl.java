/*
 * Runs the electronic invoice application screen. It submits applications, runs Alipay account
 * authorization, checks and cancels the resulting authorization, and looks up invoice title
 * suggestions and details, each time handing results to the attached view. Authorization takes two
 * steps: authorize launches an OpenAuthTask, and its callback passes the returned auth code to
 * loadAuthStatus, which asks the repository for the Alipay user id. Every request goes through the
 * injected repository, and lastTitle is the only state kept between calls.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.sdk.app.OpenAuthTask;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.LoadingObserver;
import com.app.shanghai.metro.input.AppInvoiceApply;
import com.app.shanghai.metro.output.AlipayAuthResp;
import com.app.shanghai.metro.output.InvoiceTitleDetailResp;
import com.app.shanghai.metro.output.InvoiceTitleResp;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.utils.RandomStringUtils;
import com.app.shanghai.metro.utils.StringUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class InvoiceApplyPresenterImpl extends ApplyElectronicInvoiceContract.ApplyElectronicInvoicePresenter {

    /**
     * Holds the last keyword sent to the title search, so a repeat of the same keyword makes no
     * new request. It starts as null, so the first non-empty keyword always searches.
     */
    private String lastTitle;

    /**
     * Receives the Alipay authorization outcome. Only result code 9000 with a non-empty auth_code
     * goes on to loadAuthStatus; every other outcome reports the auth error string to the view.
     */
    OpenAuthTask.Callback authCallback = new OpenAuthTask.Callback() {
        @Override
        public void onResult(int code, String memo, Bundle bundle) {
            // The view may have been detached by the time the result returns, and then the result
            // is dropped.
            if (view != null) {
                if (code == 9000) {
                    String authCode = bundle.getString("auth_code");
                    if (!TextUtils.isEmpty(authCode)) {
                        loadAuthStatus(authCode);
                    } else {
                        view.onError(view.context().getString(R.string.m_auth_error));
                    }
                } else {
                    view.onError(view.context().getString(R.string.m_auth_error));
                }
            }
        }
    };
    /**
     * Repository used for every request this presenter makes; the factory supplies it through the
     * constructor.
     */
    private MetroRepository api;

    public InvoiceApplyPresenterImpl(MetroRepository api) {
        this.api = api;
    }

    @Override
    void submitInvoice(AppInvoiceApply invoiceApply) {
        // Loading is shown here and is hidden by hand in both the success and the failure handler
        // below.
        view.showLoading();
        api.applyInvoice(invoiceApply, new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse obj) {
                handleResponse((commonRes) obj);
            }

            protected void handleResponse(commonRes data) {
                view.hideLoading();
                // errCode "9999" opens the status page with an empty message; any other code opens it
                // with the server's errMsg.
                if (StringUtils.equals(data.errCode, "9999")) {
                    view.openApplyInvoiceStatus("");
                } else {
                    view.openApplyInvoiceStatus(data.errMsg);
                }
            }

            @Override
            protected void onFailure(String message, String errorCode) {
                // An empty failure message opens no status page, but loading is still hidden.
                if (!TextUtils.isEmpty(message)) {
                    // A non-empty failure message is replaced by a fixed busy notice, so the
                    // status page never shows the raw error text.
                    view.openApplyInvoiceStatus("当前系统繁忙，请稍后重试");
                }
                view.hideLoading();
            }
        });
    }

    @Override
    void loadAuthStatus(String authCode) {
        // Exchanges the auth code for the Alipay user id. A non-empty aliUid marks the account as
        // authorized. An empty aliUid marks it as unauthorized, and so does a failed call, which
        // passes "" as the id.
        api.getAlipayAuth(authCode, new LoadingObserver(view) {
            @Override
            protected void onSuccess(BaseResponse obj) {
                handleResponse((AlipayAuthResp) obj);
            }

            protected void handleResponse(AlipayAuthResp data) {
                if (!TextUtils.isEmpty(data.aliUid)) {
                    view.showAuthStatus(true, data.aliUid);
                } else {
                    view.showAuthStatus(false, data.aliUid);
                }
            }

            @Override
            protected void onFailure(String message, String errorCode) {
                view.showAuthStatus(false, "");
            }
        });
    }

    @Override
    void authorize(Activity activity) {
        // The auth URL carries a new 50-character random state on each call. The outcome arrives
        // later in authCallback, not as a result of this method.
        Map param = new HashMap<String, String>();
        param.put("url", "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state="
                + RandomStringUtils.getRandomString(50));
        new OpenAuthTask(activity).execute(
                "__alipaysdkshmetro__",
                OpenAuthTask.BizType.AccountAuth,
                param,
                authCallback, true
        );


    }

    @Override
    void searchInvoiceTitles(String keyword) {
        // An empty keyword is ignored and leaves lastTitle unchanged. For example, searching
        // "abc", then clearing the field, then typing "abc" again makes only one request, because
        // lastTitle is still "abc".
        if (!TextUtils.isEmpty(keyword)) {
            if (!StringUtils.equals(lastTitle, keyword)) {
                // lastTitle is updated before the request finishes, so if the request fails, the
                // same keyword is not searched again until a different one is sent.
                lastTitle = keyword;

                api.getInvoiceTitleList(keyword, new LoadingObserver(view) {
                    @Override
                    protected void onSuccess(BaseResponse obj) {
                        handleResponse((InvoiceTitleResp) obj);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        //不显示loding
                    }

                    protected void handleResponse(InvoiceTitleResp data) {
                        view.showTitleSuggestions(data.titleList);
                    }
                });
            }
        }
    }

    @Override
    void selectInvoiceTitle(String titlePlayerId) {
        // An empty id makes no request and leaves the detail the view currently shows unchanged.
        if (!TextUtils.isEmpty(titlePlayerId)) {
            api.getInvoiceTitleDetail(titlePlayerId, new LoadingObserver(view) {
                @Override
                protected void onSuccess(BaseResponse obj) {
                    handleResponse((InvoiceTitleDetailResp) obj);
                }

                protected void handleResponse(InvoiceTitleDetailResp data) {
                    view.showInvoiceTitleDetail(data);
                }
            });
        }
    }

    @Override
    void cancelAuthorize() {
        // On success the view is told the account is unauthorized, with a null id; the response
        // body is not read.
        api.cancelAuthorize(new LoadingObserver(view) {
            @Override
            protected void onSuccess(BaseResponse obj) {
                handleResponse((commonRes) obj);
            }

            protected void handleResponse(commonRes data) {
                view.showAuthStatus(false, null);
            }
        });
    }
}
