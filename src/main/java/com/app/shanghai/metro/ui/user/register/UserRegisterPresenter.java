package com.app.shanghai.metro.ui.user.register;

import android.text.TextUtils;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.input.RegisterReq;
import com.app.shanghai.metro.output.MobileVerifRes;
import com.app.shanghai.metro.output.RegisterRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Sends the register SMS code (type "0"), counts down, and registers the account
 * (user.register.post).
 */
public class UserRegisterPresenter extends UserRegisterContract.Presenter {
    private MetroRepository api;

    @Inject
    public UserRegisterPresenter(MetroRepository api) {
        this.api = api;
    }

    @Override
    void sendVerifyCode(String countryCode, String phoneNumber) {
        addDisposable(api.getMobileCheck(countryCode, "0", phoneNumber, new ContextSubscriber(view.context()) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                MobileVerifRes res = (MobileVerifRes) baseResponse;
                if (view != null) {
                    if (TextUtils.equals("9999", res.errCode)) {
                        view.onCodeSent();
                    } else {
                        view.showMsg(res.errMsg);
                    }
                }
            }

            @Override
            protected void onFailure(String errorCode, String msg) {
                if (view != null) {
                    view.onError(msg);
                }
            }
        }));
    }

    @Override
    void startCountdown(int seconds) {
        addDisposable(Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(cur -> seconds - cur)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(left -> {
                    if (view != null) {
                        view.showCountdown(left + "S");
                    }
                }, t -> {
                }, () -> {
                    if (view != null) {
                        view.resetCodeButton();
                    }
                }));
    }

    @Override
    void register(String countryCode, String phoneNumber, String code, String password) {
        view.showLoading();
        RegisterReq req = new RegisterReq(phoneNumber, code, password, AppUserInfoUitl.getInstance().getDeliveryToken());
        req.area = countryCode;
        addDisposable(api.RegisterUser("", req, "Android", new ContextSubscriber(view.context()) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                RegisterRes res = (RegisterRes) baseResponse;
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", res.errCode)) {
                        view.onRegistered();
                    } else {
                        view.onError(res.errMsg);
                    }
                }
            }

            @Override
            protected void onFailure(String errorCode, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(msg);
                }
            }
        }));
    }
}
