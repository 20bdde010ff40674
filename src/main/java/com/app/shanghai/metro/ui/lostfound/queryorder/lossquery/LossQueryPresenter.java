/*
 * Loads the signed-in user's info through MetroRepository for the query screen and passes the
 * telephone and name to the attached view, wrapping the request in the view's loading indicator.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.lossquery;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.output.UserInfoResp;

import javax.inject.Inject;

public class LossQueryPresenter extends LossQueryContract.LossQueryPresenterBase{
    private MetroRepository apiService;


    @Inject
    LossQueryPresenter(MetroRepository apiService) {
        this.apiService = apiService;
    }
    public void loadUserInfo() {
        // Every outcome ends with hideLoading: success in onUserInfoLoaded, failure here before
        // onError shows the message.
        view.showLoading();
        apiService.getUserInfo(new BaseObserver<UserInfoResp>(view) {
            @Override
            protected void onSuccess(UserInfoResp userInfoResp) {
                onUserInfoLoaded(userInfoResp);
            }

            @Override
            protected void onFailure(String code, String message) {
                view.hideLoading();
                view.onError(message);
            }
        });
    }

    protected void onUserInfoLoaded(UserInfoResp userInfoResp) {
        // Argument order follows the contract, telephone first, then name.
        view.showUserInfo(userInfoResp.telephone, userInfoResp.name);
        view.hideLoading();
    }
}
