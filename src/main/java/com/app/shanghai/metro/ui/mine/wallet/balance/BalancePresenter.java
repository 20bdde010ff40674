/*
 * Fetches the metro pay account and the union pay access URL from MetroRepository and reports the
 * results to the attached view. Each request shows loading and subscribes with a
 * ContextSubscriber; its success and failure hooks hide loading and then either pass the data on
 * or report the error. Each subscription is registered with addDisposable. Every hook checks that
 * view is still non-null before touching it.
 */
package com.app.shanghai.metro.ui.mine.wallet.balance;

import android.text.TextUtils;

import com.app.shanghai.metro.api.ErrorHandler;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.input.GetUnionMetroPayAccessUrl;
import com.app.shanghai.metro.output.MetroPayAccountInfoRes;
import com.app.shanghai.metro.output.UnionMetropayAccessUrlRes;

import io.reactivex.subscribers.DisposableSubscriber;

public class BalancePresenter extends BalanceContract.Presenter {
    private MetroRepository dataManager;

    public BalancePresenter(MetroRepository metroRepository) {
        this.dataManager = metroRepository;
    }

    @Override
    void loadAccountInfo() {
        // view is used here without a null check, so this must only be called while a view is
        // attached.
        view.showLoading();
        addDisposable(dataManager.getMyAccountInfo((DisposableSubscriber) new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse t) {
                handleAccountInfo((MetroPayAccountInfoRes) t);
            }

            @Override
            protected void onFailure(String code, String message) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(message);
                }
            }

            protected void handleAccountInfo(MetroPayAccountInfoRes res) {
                if (view != null) {
                    view.hideLoading();
                    // Only errCode "9999" leads to showing the account, and only when the account
                    // object is present. Any other code goes to ErrorHandler with the view's
                    // context. When the account is missing, the loading state simply ends.
                    if (TextUtils.equals("9999", res.errCode)) {
                        if (res.metroPayAccountInfo != null)
                            view.showAccountInfo(res.metroPayAccountInfo);
                    } else
                        ErrorHandler.handleError(view.context(), res.errCode);

                }
            }
        }));
    }

    @Override
    void openUnionPay() {
        GetUnionMetroPayAccessUrl res=new GetUnionMetroPayAccessUrl("balance","","","");
        view.showLoading();
        addDisposable(dataManager.getUnionPayAccessUrl(res, new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse t) {
                handleUnionAccessUrl((UnionMetropayAccessUrlRes) t);
            }

            @Override
            protected void onFailure(String code, String message) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(message);
                }
            }

            protected void handleUnionAccessUrl(UnionMetropayAccessUrlRes res) {
                if (view != null) {
                    view.hideLoading();
                    // Unlike loadAccountInfo, a code other than "9999" shows the response's errMsg
                    // directly instead of going through ErrorHandler.
                    if (TextUtils.equals("9999", res.errCode)) {
                        view.openUnionPage(res.unionPageUrl);
                    } else
                        view.showMsg(res.errMsg);
                }
            }
        }));
    }
}
