/*
 * Makes the two backend calls of the Hangzhou authorization. requestAuth fetches the auth payload,
 * and requestAccessToken exchanges the SDK's auth code for a token. Both show loading first and
 * hide it on either outcome. Each forwards to the view only when errCode is "9999" and otherwise
 * shows errMsg. Transport failures go to view.onError. The view field comes from the base
 * presenter and must be attached before either call.
 */
package com.app.shanghai.metro.ui.citymetro.hangzhou;

import android.text.TextUtils;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.output.RidingCodeAuthBasicRsp;
import com.app.shanghai.metro.output.RidingCodeAuthRsp;

public class HangzhouPresenter extends HangzhouContract.HangzhouBasePresenter {
    private MetroRepository authRepository;

    public HangzhouPresenter(MetroRepository authRepository) {
        this.authRepository = authRepository;
    }

    public void requestAuth() {
        view.showLoading();
        authRepository.getRidingCodeAuth(new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                // The cast assumes the repository delivers a RidingCodeAuthRsp to this observer.
                // Any other type would throw ClassCastException.
                handleAuthRsp((RidingCodeAuthRsp) response);
            }

            protected void handleAuthRsp(RidingCodeAuthRsp response) {
                view.hideLoading();
                if (TextUtils.equals("9999", response.getErrCode())) {
                    view.onAuthCodeReceived(response);
                } else {
                    view.showMsg(response.errMsg);
                }
            }


            @Override
            protected void onFailure(String errCode, String errMsg) {
                // On failure the error is reported before loading is hidden, the reverse of the
                // success path.
                view.onError(errMsg);
                view.hideLoading();
            }
        });
    }

    public void requestAccessToken(String authCode) {
        view.showLoading();
        // authCode may be null when the SDK reply had no auth_code. It is passed on unchanged.
        authRepository.requestRidingCodeBasicParam(authCode, new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleAccessTokenRsp((RidingCodeAuthBasicRsp) response);
            }

            protected void handleAccessTokenRsp(RidingCodeAuthBasicRsp response) {
                view.hideLoading();
                if (TextUtils.equals("9999", response.getErrCode())) {
                    view.onAccessTokenReceived(response);
                } else {
                    view.showMsg(response.errMsg);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                view.onError(errMsg);
                view.hideLoading();
            }
        });
    }
}
