/*
 * Talks to MetroRepository for the push-settings screen. loadConfig shows a loading state, fetches
 * the config and, when errCode is "9999", hands it to view.showConfig. saveConfig posts the four
 * values and, on "9999", passes those same arguments back to view.saveConfig for local storage.
 * Any other code goes to ErrorHandler. Both subscriptions are registered with addDisposable. The
 * callbacks check that view is not null, because they can arrive after the view is gone.
 */
package com.app.shanghai.metro.ui.mine.push;

import android.text.TextUtils;

import com.app.shanghai.metro.api.ErrorHandler;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.output.getPushConfigRes;

import io.reactivex.subscribers.DisposableSubscriber;

public class PushSettingPresenter extends PushSettingContract.Presenter {
    private MetroRepository apiService;

    public PushSettingPresenter(MetroRepository service) {
        this.apiService = service;
    }

    @Override
    void loadConfig() {
        // Both request methods dereference view before subscribing, so the view must already be
        // attached.
        view.showLoading();
        ContextSubscriber cs = new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse res) {
                // Assumes getPushConfig delivers a getPushConfigRes; any other response type would
                // fail this cast.
                handlePushConfig((getPushConfigRes)res);
            }

            @Override
            protected void onFailure(String type, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.showMsg(msg);
                }
            }

            protected void handlePushConfig(getPushConfigRes res) {
                if(view != null) {
                    view.hideLoading();
                    // "9999" is the only code treated as success. Only then does the view receive
                    // the config.
                    if(TextUtils.equals("9999", res.errCode)) {
                        view.showConfig(res);
                    }
                    else ErrorHandler.handleError(view.context(), res.errCode);
                }
            }
        };
        addDisposable(apiService.getPushConfig((DisposableSubscriber) cs));
    }

    @Override
    void saveConfig(String allowed, String noDisturb, String startTime, String endTime) {
        ContextSubscriber cs = new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse res) {
                handleCommonResponse((commonRes) res);
            }

            @Override
            protected void onFailure(String type, String msg) {
                if (view != null) {
                    view.showMsg(msg);
                }
            }

            protected void handleCommonResponse(commonRes res) {
                if(view != null) {
                    if(TextUtils.equals("9999", res.errCode)) {
                        // Uses the captured arguments, not the widget state, so local storage gets
                        // exactly what was posted. No loading indicator is shown for a save.
                        view.saveConfig(allowed, noDisturb, startTime, endTime);
                    }
                    else  ErrorHandler.handleError(view.context(), res.errCode);
                }
            }
        };

       addDisposable(apiService.postPushConfig(allowed, noDisturb, startTime, endTime, cs));
    }
}
