/*
 * Drives the phone-code login for its attached view. sendVerifyCode asks the server for a code,
 * and on success code "9999" tells the view, which then calls startCountdown. login first obtains
 * a device token, then posts the login; the server's risk answer decides whether it completes the
 * login, opens ID-card confirmation or starts an identity check. loginResult keeps the login
 * response for that identity-check listener, and loadUserInfo ends the sequence once a token is
 * saved. Response callbacks check view for null before using it.
 */
package com.app.shanghai.metro.ui.user.verification;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import javax.inject.Inject;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.verifyidentity.alipay.service.VerifyIdentityService;
import com.alipay.mobile.verifyidentity.callback.VIListenerByVerifyId;
import com.alipay.mobile.verifyidentity.data.VerifyIdentityResult;
import com.alipay.mpaasdeviceidopen.api.DeviceTokenClinetService;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.api.ErrorHandler;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.input.LoginReq;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.LoginRes;
import com.app.shanghai.metro.output.LoginRiskConfirmRes;
import com.app.shanghai.metro.output.MobileVerifRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.StringUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class VerificationLoginPresenter extends VerificationContract.VerificationPresenter {
    private MetroRepository api;
    /**
     * Last login response with errCode "9999". RiskVerifyListener reads it to decide whether
     * ID-card confirmation (certBody "2") is needed after verification.
     */
    private LoginRes loginResult;

    @Inject
    public VerificationLoginPresenter(MetroRepository api) {
        this.api = api;
    }

    @Override
    void sendVerifyCode(String countryCode, String phoneNumber) {
        // Sends the country code, the fixed value "1" and the number; addDisposable tracks the
        // request.
        addDisposable(api.getMobileCheck(countryCode, "1", phoneNumber, new ContextSubscriber(view.context()) {

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleResponse((MobileVerifRes)baseResponse);
            }
            @Override
            protected void onFailure(String errorCode, String msg) {
                if (view != null) {
                    view.onError(msg);
                }
            }

            public void handleResponse(MobileVerifRes mobileVerifRes) {
                if (view != null) {
                    // Only errCode "9999" counts as success; any other code shows the server's
                    // errMsg and starts no countdown.
                    if (TextUtils.equals("9999", mobileVerifRes.errCode)) {
                        view.onCodeSent();
                    } else {
                        view.showMsg(mobileVerifRes.errMsg);
                    }
                }
            }

        }));
    }

    @Override
    void startCountdown(int countdownSeconds) {
        // Emits n, n-1, ..., 0 one second apart, starting immediately: take(n + 1) keeps ticks 0
        // through n, and map turns tick cur into n - cur. For example, 60 shows "60S" first and
        // "0S" sixty seconds later, then onComplete resets the button.
        Flowable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(countdownSeconds + 1)
                .map(cur -> countdownSeconds - cur)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Unbounded demand lets every tick through.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        showCountdown(aLong);
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.resetCodeButton();
                        }
                    }

                    public void showCountdown(Long aLong) {
                        if (view != null) {
                            view.showCountdownText(aLong + "S");
                        }
                    }
                });
    }

    @Override
    void login(String areaCode, String phoneNumber, String code) {
        // Loading is shown before the device token is fetched; both the success and failure
        // handlers below hide it.
        view.showLoading();
        DeviceTokenClinetService extServiceByInterface = (DeviceTokenClinetService) LauncherApplicationAgent.getInstance().
                getMicroApplicationContext().findServiceByInterface(DeviceTokenClinetService.class.getName());
        String appUID = "YOUR_APP_NAME";
        String bizid = "YOUR_APP_KEY";
        // The token is fetched asynchronously, and the login request is built and sent only inside
        // this callback. A non-zero resultCode is reported, and the login still goes ahead with an
        // empty device token.
        extServiceByInterface.initToken(appUID, bizid, (deviceToken, resultCode) -> {
            if (resultCode != 0) {
                //gentoken失败上报
                BuriedPointUtil.getInstance().heShen(resultCode);
            }
            if (view == null) {
                return;
            }
            // Passes the number, "sms", an empty string, the entered code, the stored delivery
            // token and the channel from getChannel.
            LoginReq loginReq = new LoginReq(phoneNumber, "sms", "", code, AppUserInfoUitl.getInstance().getDeliveryToken(), getChannel(view.context()));
            loginReq.area = areaCode;
            addDisposable(api.postLogin(resultCode != 0 ? "" : deviceToken, loginReq, new ContextSubscriber(view.context()) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    handleResponse((LoginRes) baseResponse);
                }

                @Override
                protected void onFailure(String errorCode, String msg) {
                    if (view != null) {
                        view.hideLoading();
                        view.onError(msg);
                    }
                }

                public void handleResponse(LoginRes loginRes) {
                    if (view != null) {
                        view.hideLoading();
                        // On "9999" the response is stored for the risk listener. The accept check
                        // and the certBody check are separate, so an accepted login with certBody
                        // "1" both completes the login and opens ID-card confirmation.
                        if (TextUtils.equals("9999", loginRes.errCode)) {
                            loginResult = loginRes;
                            if (loginRes.securityRes.equals("accept")) {
                                view.onLoginResult(loginRes);
                            }
                            if (StringUtils.equals(loginRes.certBody, "1")) {
                                AppUserInfoUitl.getInstance().authToken = loginRes.authToken;
                                IntentNavigator.openIdCardConfirm(view.context(), "sms");
                            } else {
                                // "validate" starts identity verification by verify_id, and the
                                // listener carries security_id to confirm the result. If the
                                // service is unavailable, nothing further happens.
                                if (loginRes.securityRes.equals("validate")) {
                                    VerifyIdentityService identityService = (VerifyIdentityService) LauncherApplicationAgent.getInstance().
                                            getMicroApplicationContext().getExtServiceByInterface(VerifyIdentityService.class.getName());
                                    if (identityService != null) {
                                        RiskVerifyListener listener = new RiskVerifyListener(loginRes.security_id);
                                        identityService.startVerifyByVerifyId(loginRes.verify_id, null, null,
                                                null, listener);
                                    }
                                }
                                // "reject" shows a fixed risk message. Any other securityRes value
                                // here leads to no view call beyond hiding the loading indicator.
                                if (loginRes.securityRes.equals("reject")) {
                                    view.onError("帐号存在风险，暂时无法登录");
                                }
                            }
                        } else {
                            view.onError(loginRes.errMsg);
                        }
                    }
                }
            }));
        });


    }

    /**
     * Returns null without a context. Otherwise it starts from "Android" and replaces that with
     * the UMENG_CHANNEL meta-data value when meta-data exists; that value is null if the key is
     * absent. NameNotFoundException keeps "Android".
     */
    private String getChannel(Context context) {
        String source = null;
        final String key = "UMENG_CHANNEL";
        if (context != null && !TextUtils.isEmpty(key)) {
            //从AndroidManifest中获取渠道
            source = "Android";
            PackageManager packageManager;
            ApplicationInfo applicationInfo;
            try {
                packageManager = context.getPackageManager();
                if (packageManager != null) {
                    applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
                    if (applicationInfo != null) {
                        if (applicationInfo.metaData != null) {
                            source = applicationInfo.metaData.getString(key);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return source;
    }
    /**
     * 获取用户信息
     */
    public void loadUserInfo() {
        // Runs after a token has been stored. On "9999" it hands the info to the view; otherwise
        // it passes the error code to ErrorHandler with the view's context.
        addDisposable(api.postGetUserInfo(new ContextSubscriber(view.context()) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleResponse((GetUserInfoRes) baseResponse);
            }

            @Override
            protected void onFailure(String errorCode, String msg) {
                if (view != null) {
                    view.onError(msg);
                }
            }

            public void handleResponse(GetUserInfoRes userInfoRes) {
                if (view != null) {
                    if (TextUtils.equals("9999", userInfoRes.errCode)) {
                        view.onUserInfoLoaded(userInfoRes);
                    } else {
                        ErrorHandler.handleError(view.context(), userInfoRes.errCode);
                    }
                }
            }
        }));
    }

    /*
     * 防欺诈核身结果回调
     */
    class RiskVerifyListener implements VIListenerByVerifyId {

        /**
         * Security id from the login response, sent back to confirm the risk check once
         * verification succeeds.
         */
        String securityId;

        public RiskVerifyListener(String security_id) {
            securityId = security_id;
        }

        @Override
        public void onVerifyResult(String bizId, String bizName, String bizResult, VerifyIdentityResult result) {
            // Only result code "1000" with an attached view continues; any other verification
            // result ends the flow without a view call.
            if (result.getCode().equals("1000") && view != null) {
                addDisposable(api.confirmLoginRisk(securityId, new ContextSubscriber(view.context()) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        handleResponse((LoginRiskConfirmRes) baseResponse);
                    }

                    public void handleResponse(LoginRiskConfirmRes loginRes) {
                        if (view != null) {
                            if (TextUtils.equals("9999", loginRes.errCode)) {
                                if (loginRes.securityRes.equals("accept")) {
                                    // An accepted confirmation opens ID-card confirmation when the
                                    // stored login had certBody "2". Otherwise it rebuilds a
                                    // LoginRes from the confirmation, with empty verify and
                                    // security ids, and completes the login through onLoginResult
                                    // as the direct accept path does.
                                    if (loginResult != null && StringUtils.equals(loginResult.certBody, "2")) {
                                        AppUserInfoUitl.getInstance().authToken = loginResult.authToken;
                                        IntentNavigator.openIdCardConfirm(view.context(), "sms");
                                    } else {
                                        LoginRes loginResTmp = new LoginRes();
                                        loginResTmp.errCode = loginRes.errCode;
                                        loginResTmp.errMsg = loginRes.errMsg;
                                        loginResTmp.loginResultCode = loginRes.loginResultCode;
                                        loginResTmp.authToken = loginRes.authToken;
                                        loginResTmp.verify_id = "";
                                        loginResTmp.security_id = "";
                                        loginResTmp.securityRes = loginRes.securityRes;
                                        view.onLoginResult(loginResTmp);
                                    }
                                }
                                // "reject" shows the same fixed risk message as login does.
                                if (loginRes.securityRes.equals("reject")) {
                                    view.onError("帐号存在风险，暂时无法登录");
                                }
                            } else {
                                view.onError(loginRes.errMsg);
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
        }
    }
}
