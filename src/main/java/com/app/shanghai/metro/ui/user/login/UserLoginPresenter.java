package com.app.shanghai.metro.ui.user.login;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.verifyidentity.alipay.service.VerifyIdentityService;
import com.alipay.mobile.verifyidentity.callback.VIListenerByVerifyId;
import com.alipay.mobile.verifyidentity.data.VerifyIdentityResult;
import com.alipay.sdk.app.AuthTask;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.ErrorHandler;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.bean.AuthResult;
import com.app.shanghai.metro.input.LoginReq;
import com.app.shanghai.metro.input.QuickLoginReq;
import com.app.shanghai.metro.output.AlipayQuickLoginSignRes;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.LoginRes;
import com.app.shanghai.metro.output.LoginRiskConfirmRes;
import com.app.shanghai.metro.output.QuickLoginRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.ServiceErrorHandel;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.Map;

import javax.inject.Inject;

/**
 * Password login, and the quick logins that come back to the login screen: Alipay (sign, auth,
 * quick login), WeChat (auth code from WXEntryActivity) and UnionPay (auth code from its result).
 */
public class UserLoginPresenter extends LoginContract.AbstractLoginPresenter {
    private MetroRepository api;
    /**
     * The loginSource of the last quick login that answered without a result code.
     */
    private String pendingLoginSource;

    @Inject
    public UserLoginPresenter(MetroRepository api) {
        this.api = api;
    }

    public boolean isWeChatInstalled(Context context) {
        return WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID").isWXAppInstalled();
    }

    @Override
    void login(String phoneCode, String userName, String passWord) {
        view.showLoading();
        LoginReq loginReq = new LoginReq(userName, "password", passWord, "", AppUserInfoUitl.getInstance().getDeliveryToken(), "Android");
        loginReq.area = phoneCode;
        addDisposable(api.postLogin("", loginReq, new ContextSubscriber(view.context()) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleLogin((LoginRes) baseResponse);
            }

            @Override
            protected void onFailure(String errorCode, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(msg);
                }
            }

            public void handleLogin(LoginRes loginRes) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (!TextUtils.equals("9999", loginRes.errCode)) {
                    view.showMessage(loginRes.errCode, loginRes.errMsg);
                } else if ("validate".equals(loginRes.securityRes)) {
                    startRiskVerify(loginRes.verify_id, loginRes.security_id);
                } else if ("reject".equals(loginRes.securityRes)) {
                    view.onError("帐号存在风险，暂时无法登录");
                } else {
                    view.onLoginResult(loginRes);
                }
            }
        }));
    }

    @Override
    void loginWithAlipay(UserLoginActivity activity) {
        addDisposable(api.preLoginAliPay(new ContextSubscriber(view.context()) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                AlipayQuickLoginSignRes res = (AlipayQuickLoginSignRes) baseResponse;
                if (view == null) {
                    return;
                }
                if (TextUtils.equals("9999", res.errCode)) {
                    authWithAlipay(new AuthTask(activity), res.sign);
                } else {
                    view.showMessage(res.errCode, res.errMsg);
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

    private void authWithAlipay(AuthTask authTask, String sign) {
        addDisposable(api.doAuth(authTask, sign, (DisposableSubscriber) new DisposableSubscriber<Object>() {
            @Override
            public void onNext(Object object) {
                AuthResult authResult = new AuthResult((Map<String, String>) object, true);
                if (view == null) {
                    return;
                }
                // Only resultStatus "9000" with resultCode "200" is a granted authorisation.
                if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    quickLogin(new QuickLoginReq("alipay", authResult.getAuthCode()));
                } else {
                    view.onError(view.context().getString(R.string.authorization_fail));
                }
            }

            @Override
            public void onError(Throwable t) {
                if (view != null) {
                    view.onError(ServiceErrorHandel.dealError(t));
                }
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * The token is the deliveryToken; the request goes out under the login source of the quick
     * login that asked for it, and the reply's authUrl is the page the user finishes the login on.
     */
    @Override
    void requestAuthUrl(String token) {
        QuickLoginReq req = new QuickLoginReq(pendingLoginSource, token);
        addDisposable(api.postQuickLogin("", req, new ContextSubscriber(view.context()) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                QuickLoginRes res = (QuickLoginRes) baseResponse;
                if (view != null) {
                    if (TextUtils.equals("9999", res.errCode) && !TextUtils.isEmpty(res.authUrl)) {
                        view.openAuthPage(res.authUrl);
                    } else {
                        view.showMessage(res.errCode, res.errMsg);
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

    /**
     * The WeChat auth code from WXEntryActivity.
     */
    @Override
    void loginWithWeChat(String token) {
        quickLogin(new QuickLoginReq("wechat", token));
    }

    /**
     * The UnionPay auth code from its login result.
     */
    @Override
    void loginWithAuthCode(String token) {
        quickLogin(new QuickLoginReq("unionPay", token));
    }

    private void quickLogin(QuickLoginReq req) {
        req.deviceId = AppUserInfoUitl.getInstance().getDeliveryToken();
        addDisposable(api.postQuickLogin("", req, new ContextSubscriber(view.context()) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                QuickLoginRes res = (QuickLoginRes) baseResponse;
                if (view == null) {
                    return;
                }
                if (!TextUtils.equals("9999", res.errCode)) {
                    view.showMessage(res.errCode, res.errMsg);
                } else if ("validate".equals(res.securityRes)) {
                    startRiskVerify(res.verify_id, res.security_id);
                } else if ("reject".equals(res.securityRes)) {
                    view.onError("帐号存在风险，暂时无法登录");
                } else if (TextUtils.isEmpty(res.loginResultCode)) {
                    // No result code: the account first has to finish the login on a page.
                    pendingLoginSource = req.loginSource;
                    view.onDeliveryTokenNeeded();
                } else {
                    view.onQuickLoginResult(res, req);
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
    void fetchUserInfo() {
        addDisposable(api.postGetUserInfo(new ContextSubscriber(view.context()) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                GetUserInfoRes userInfoRes = (GetUserInfoRes) baseResponse;
                if (view != null) {
                    if (TextUtils.equals("9999", userInfoRes.errCode)) {
                        view.onUserInfoLoaded(userInfoRes);
                    } else {
                        ErrorHandler.handleError(view.context(), userInfoRes.errCode);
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

    private void startRiskVerify(String verifyId, String securityId) {
        VerifyIdentityService identityService = (VerifyIdentityService) LauncherApplicationAgent.getInstance()
                .getMicroApplicationContext().getExtServiceByInterface(VerifyIdentityService.class.getName());
        if (identityService != null) {
            identityService.startVerifyByVerifyId(verifyId, null, null, null, new RiskVerifyListener(securityId));
        }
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
            addDisposable(api.confirmLoginRisk(securityId, new ContextSubscriber(view.context()) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    LoginRiskConfirmRes res = (LoginRiskConfirmRes) baseResponse;
                    if (view == null) {
                        return;
                    }
                    if (!TextUtils.equals("9999", res.errCode)) {
                        view.onError(res.errMsg);
                    } else if ("accept".equals(res.securityRes)) {
                        LoginRes loginRes = new LoginRes();
                        loginRes.errCode = res.errCode;
                        loginRes.errMsg = res.errMsg;
                        loginRes.loginResultCode = res.loginResultCode;
                        loginRes.authToken = res.authToken;
                        loginRes.securityRes = res.securityRes;
                        view.onLoginResult(loginRes);
                    } else if ("reject".equals(res.securityRes)) {
                        view.onError("帐号存在风险，暂时无法登录");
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
