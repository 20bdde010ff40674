package com.app.shanghai.metro.ui.user.register;

import android.text.TextUtils;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.input.RegisterReq;
import com.app.shanghai.metro.output.RegisterRes;
import com.app.shanghai.metro.ui.user.password.ForgotPwdPresenter;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import javax.inject.Inject;

/**
 * The forgotten-password form's presenter, for registering: the SMS code is of type "0" and the
 * form registers the account (user.register.post).
 */
public class UserRegisterPresenter extends ForgotPwdPresenter {

    @Inject
    public UserRegisterPresenter(MetroRepository api) {
        super(api);
        smsType = "0";
    }

    @Override
    public void submit(String countryCode, String phoneNumber, String code, String password) {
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
                        view.onSubmitted();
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
