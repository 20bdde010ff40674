/*
 * Sends a password change through MetroRepository and routes the reply to the attached view. A
 * commonRes with errCode "9999" calls onModifySuccess, any other code shows errMsg through
 * showMsg, and a failed request passes its message to onError. The request is registered with
 * addDisposable so the base presenter tracks it.
 */
package com.app.shanghai.metro.ui.mine.modify;

import android.text.TextUtils;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.output.commonRes;

public class ModifyPwdPresenter extends ModifyPwdContract.Presenter {
    private MetroRepository apiService;

    public ModifyPwdPresenter(MetroRepository apiService) {
        this.apiService = apiService;
    }

    @Override
    void modifyPassword(String oldPwd, String newPwd){
        // "text" and "login" are passed unchanged to the repository. view.context() is read when
        // the request is built, so a view must already be attached.
        addDisposable(apiService.modifyPassword(oldPwd,newPwd,"text","login", new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                // The cast assumes this call's response is a commonRes.
                handleResponse((commonRes) response);
            }

            @Override
            protected void onFailure(String code, String message) {
                // The view may have been detached by the time the reply arrives, so each callback
                // checks for null before reporting.
                if (view != null) {
                    view.onError(message);
                }
            }

            protected void handleResponse(commonRes data) {
                if (view != null) {
                    // "9999" is the success code of this call
                    if(TextUtils.equals("9999",data.errCode)){
                        view.onModifySuccess();
                    }else{
                        view.showMsg(data.errMsg);
                    }
                }

            }
        }));
    }
}
