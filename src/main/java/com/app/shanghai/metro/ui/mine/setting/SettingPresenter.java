/*
 * Runs the settings screen's two server calls, logout and upgrade check, through MetroRepository
 * and reports the outcomes to the attached view. Each call shows loading first and hides it on
 * success or error, and each subscription goes to addDisposable.
 */
package com.app.shanghai.metro.ui.mine.setting;

import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.output.LogoutRes;
import com.app.shanghai.metro.utils.ServiceErrorHandel;

import io.reactivex.subscribers.DisposableSubscriber;

public class SettingPresenter extends PayTypeContract.AbstractPresenter {

    private MetroRepository repository;

    public SettingPresenter(MetroRepository repository) {
        this.repository = repository;
    }

    @Override
    void logout() {
        // view is used here without a null check, so this may be called only while a view is
        // attached, and the same holds in checkAppUpgrade.
        view.showLoading();
        // ContextSubscriber splits the result into onSuccess and onFailure, and the success body
        // is cast to LogoutRes.
        addDisposable(repository.postLogout(new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                handleResponse((LogoutRes) baseResponse);
            }

            @Override
            protected void onFailure(String resultCode, String errorMsg) {
                // UI updates run only while a view is attached.
                if (view != null) {
                    view.hideLoading();
                    view.onError(errorMsg);
                }
            }

            protected void handleResponse(LogoutRes res) {
                if (view != null) {
                    view.hideLoading();
                    view.onLogoutSuccess();
                }
            }
        }));
    }

    @Override
    void checkAppUpgrade() {
        view.showLoading();
        addDisposable(repository.checkAppUpgrade(new DisposableSubscriber() {
            @Override
            public void onNext(Object o) {
                handleUpgradeResponse((ClientUpgradeRes) o);
            }

            public void handleUpgradeResponse(ClientUpgradeRes res) {
                if (view != null) {
                    view.hideLoading();
                    // Any resultStatus other than 201 opens the upgrade dialog, and 201 shows the
                    // no-new-version message. For example, 201 gives only the message, while 200
                    // opens the dialog.
                    if (res.resultStatus != 201) {
                        // 弹窗提示
                        view.showUpgradeDialog(res);
                    } else {
                        // 没有新版本提示
                        view.showMsg(view.context().getString(R.string.title_no_new_version));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideLoading();
                    // dealError turns the throwable into display text.
                    view.showMsg(ServiceErrorHandel.dealError(e));
                }
            }

            @Override
            public void onComplete() {

            }
        }));
    }
}
