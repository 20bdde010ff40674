package com.app.shanghai.metro.ui.user.password;

import android.text.TextUtils;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.verifyidentity.alipay.service.VerifyIdentityService;
import com.alipay.mobile.verifyidentity.callback.VIListenerByVerifyId;
import com.alipay.mobile.verifyidentity.data.VerifyIdentityResult;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.input.ForgetpwdReq;
import com.app.shanghai.metro.output.ForgetPwdRiskConfirmRes;
import com.app.shanghai.metro.output.ForgetpwdRes;
import com.app.shanghai.metro.output.MobileVerifRes;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Sends the SMS code (type "2": reset), counts down, and sets the new password
 * (user.forgetPwdStep2.post); a "validate" answer runs the identity check and then
 * user.forgetPwdRiskConfirm.post. UserRegisterPresenter sends another type and registers instead.
 */
public class ForgotPwdPresenter extends ForgotPwdContract.Presenter {
    protected MetroRepository api;
    protected String smsType = "2";

    @Inject
    public ForgotPwdPresenter(MetroRepository api) {
        this.api = api;
    }

    @Override
    public void sendVerifyCode(String countryCode, String phoneNumber) {
        addDisposable(api.getMobileCheck(countryCode, smsType, phoneNumber, new ContextSubscriber(view.context()) {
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
    public void startCountdown(int seconds) {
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
    public void submit(String countryCode, String phoneNumber, String code, String password) {
        view.showLoading();
        ForgetpwdReq req = new ForgetpwdReq(phoneNumber, code, password);
        req.area = countryCode;
        addDisposable(api.resetPassword("", req, new ContextSubscriber(view.context()) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                ForgetpwdRes res = (ForgetpwdRes) baseResponse;
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (!TextUtils.equals("9999", res.errCode)) {
                    view.onError(res.errMsg);
                } else if ("validate".equals(res.securityRes)) {
                    VerifyIdentityService identityService = (VerifyIdentityService) LauncherApplicationAgent.getInstance()
                            .getMicroApplicationContext().getExtServiceByInterface(VerifyIdentityService.class.getName());
                    if (identityService != null) {
                        identityService.startVerifyByVerifyId(res.verify_id, null, null, null, new RiskVerifyListener(res.security_id));
                    }
                } else if ("reject".equals(res.securityRes)) {
                    view.onError("帐号存在风险，暂时无法找回密码");
                } else {
                    view.onSubmitted();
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

    /*
     * 防欺诈核身结果回调
     */
    class RiskVerifyListener implements VIListenerByVerifyId {
        String securityId;

        RiskVerifyListener(String securityId) {
            this.securityId = securityId;
        }

        @Override
        public void onVerifyResult(String bizId, String bizName, String bizResult, VerifyIdentityResult result) {
            if (!"1000".equals(result.getCode()) || view == null) {
                return;
            }
            addDisposable(api.confirmForgetPwdRisk(securityId, new ContextSubscriber(view.context()) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    ForgetPwdRiskConfirmRes res = (ForgetPwdRiskConfirmRes) baseResponse;
                    if (view == null) {
                        return;
                    }
                    if (!TextUtils.equals("9999", res.errCode)) {
                        view.onError(res.errMsg);
                    } else if ("accept".equals(res.securityRes)) {
                        view.onSubmitted();
                    } else if ("reject".equals(res.securityRes)) {
                        view.onError("帐号存在风险，暂时无法找回密码");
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
    }
}
