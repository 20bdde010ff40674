/*
 * Drives Alipay quick login as a chain of asynchronous calls: fetch a sign from the server, run
 * Alipay authorization with it, then post the auth code with device tokens to the login API,
 * adding an identity-verification and risk-confirm round when the server asks. The sign and
 * authCode fields carry state between steps, so requestSign must succeed before startAuth, and
 * startAuth before quickLogin. Every subscription is registered through addDisposable, and several
 * callbacks check view for null before using it.
 */
package com.app.shanghai.metro.ui.user.alipay;

import android.text.TextUtils;
import android.util.Log;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.verifyidentity.alipay.service.VerifyIdentityService;
import com.alipay.mobile.verifyidentity.callback.VIListenerByVerifyId;
import com.alipay.mobile.verifyidentity.data.VerifyIdentityResult;
import com.alipay.mpaasdeviceidopen.api.DeviceTokenClinetService;
import com.alipay.sdk.app.AuthTask;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.bean.AuthResult;
import com.app.shanghai.metro.output.AlipayQuickLoginSignRes;
import com.app.shanghai.metro.output.LoginRiskConfirmRes;
import com.app.shanghai.metro.output.QuickLoginRes;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.ServiceErrorHandel;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.Map;

public class AliPayLoginPresenter extends AliPayLoginContract.Presenter {

    /**
     * Repository behind the sign, auth, login and risk-confirm calls.
     */
    private MetroRepository dataManager;
    /**
     * Null until an authorization passes; read by quickLogin and sent to the login API.
     */
    private String authCode;
    /**
     * Set only when the sign request returns 9999; startAuth reads it, so requestSign must have
     * succeeded first.
     */
    private String sign;

    public AliPayLoginPresenter(MetroRepository dataManager) {
        this.dataManager = dataManager;

    }

    @Override
    void requestSign(){
        addDisposable(dataManager.preLoginAliPay(
                new ContextSubscriber(view.context()) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        handleSign((AlipayQuickLoginSignRes)baseResponse);
                    }

                    @Override
                    protected void onFailure(String code, String message) {
                        if(view!=null)  view.onError(message);
                    }

                    public void handleSign(AlipayQuickLoginSignRes res) {

                        // errCode 9999 means success here; the sign is stored before
                        // launchAlipayAuth because that leads straight to startAuth reading it,
                        // and any other code only shows errMsg.
                        if (TextUtils.equals("9999", res.errCode)) {
                            sign = res.sign;
                            view.launchAlipayAuth();
                        } else {
                            view.showMsg(res.errMsg);
                        }
                    }
                }
        ));
    }

    @Override
    void startAuth(AuthTask authTask) {

        addDisposable(dataManager.doAuth(authTask, sign, (DisposableSubscriber) new DisposableSubscriber<Object>() {
            @Override
            public void onNext(Object object) {
                // The auth result arrives untyped and is cast to a String map before it is parsed.
                handleAuthResult((Map<String, String>)object);
            }

            public void handleAuthResult(Map<String, String> s) {

                AuthResult authResult = new AuthResult(s, true);
                String resultStatus = authResult.getResultStatus();

                // 判断resultStatus 为“9000”且resultCode为“200”则代表授权成功
                if(view!=null){
                    // Both values must match: status 9000 with code 200 passes, while status 9000
                    // with code 202 falls to the failure branch.
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        view.showMsg(view.context().getString(R.string.authorization_successful));
                        // authCode is stored before onAuthSucceeded because that callback calls
                        // quickLogin, which sends it.
                        authCode = authResult.getAuthCode();
                        view.onAuthSucceeded();
                    } else {
                        // 其他状态值则为授权失败
                        view.onError(view.context().getString(R.string.authorization_fail));
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                if (view != null) view.showMsg(ServiceErrorHandel.dealError(t));
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    @Override
    void quickLogin(String deviceToken) {

        // Looks up the device-token service from the mPaaS application context; initToken answers
        // asynchronously through the lambda.
        DeviceTokenClinetService deviceTokenClientService = (DeviceTokenClinetService)
                LauncherApplicationAgent.getInstance()
                        .getMicroApplicationContext()
                        .findServiceByInterface(DeviceTokenClinetService.class.getName());
        deviceTokenClientService.initToken("YOUR_APP_NAME", "YOUR_APP_KEY", (deviceToken1, resultCode) -> {
            // A nonzero resultCode means no device token was obtained: the code is recorded
            // through BuriedPointUtil.heShen and an empty string is sent in its place.
            if (resultCode != 0) {
                BuriedPointUtil.getInstance().heShen(resultCode);
            }
            // Stops before the login call if the view is gone, since the subscriber needs
            // view.context().
            if (view == null) return;

            // Sends the service's device token (or empty), the stored authCode, the token handed
            // in by the view, and the channel name alipay.
            addDisposable(dataManager.postQuickLogin(resultCode==0?deviceToken1:"",authCode,deviceToken,"alipay", new ContextSubscriber(view.context()) {
                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            handleLogin((QuickLoginRes)baseResponse);
                        }

                        @Override
                        protected void onFailure(String code, String message) {
                            if(view!=null)  view.onError(message);
                        }

                        public void handleLogin(QuickLoginRes res) {

                            if(view!=null){
                                // On 9999 the server's securityRes decides: accept finishes login,
                                // validate starts identity verification, reject shows an error,
                                // and any other value does nothing.
                                if (TextUtils.equals("9999", res.errCode)) {
                                    if(res.securityRes.equals("accept")) view.onQuickLoginResult(res);
                                    if(res.securityRes.equals("validate")){
                                        //开始调用二次验证控件  传参：verify_id，回调中使用security_id
                                        VerifyIdentityService service = (VerifyIdentityService)LauncherApplicationAgent.getInstance()
                                                .getMicroApplicationContext().getExtServiceByInterface(VerifyIdentityService.class.getName());
                                        // If the verification service is not found, the flow stops
                                        // here with no message to the user.
                                        if (service != null) {
                                            // The listener keeps security_id for the risk-confirm
                                            // call after verification, while the verification
                                            // itself runs on verify_id.
                                            AliPayVerifyListener listener = new AliPayVerifyListener(res.security_id);
                                            service.startVerifyByVerifyId(res.verify_id,null, null, null, listener);
                                        }
                                    }
                                    if(res.securityRes.equals("reject")){
                                        view.onError("帐号存在风险，暂时无法登录");
                                    }
                                } else {
                                    // Non-9999 codes show errMsg and end the attempt.
                                    view.showMsg(res.errMsg);
                                }
                            }
                        }
                    }
                    ));

        });



    }



    //风控
    class AliPayVerifyListener implements VIListenerByVerifyId {

        /**
         * Identifies this login attempt to the risk-confirm API once verification passes.
         */
        String securityId;
        public AliPayVerifyListener(String securityId){
            this.securityId = securityId;
        }

        @Override
        public void onVerifyResult(String verifyId, String bizType, String stage, VerifyIdentityResult verifyResult) {
            Log.d("AliPayLoginPresenter", "onVerifyResult: " + verifyId + "," + bizType + "," + stage + "," + verifyResult.getCode() + "," + verifyResult.getMessage());
            if (view == null) return;
            // Only code 1000 counts as passed; any other code is shown to the user as code and
            // message joined by a comma.
            if (verifyResult.getCode().equals("1000")) {
                Log.d("AliPayLoginPresenter","开始调用接口  进行风险二次确认");
                addDisposable(dataManager.confirmLoginRisk(securityId,new ContextSubscriber(view.context()) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        handleRisk((LoginRiskConfirmRes) baseResponse);
                    }

                    public void handleRisk(LoginRiskConfirmRes res) {
                        if (view != null) {
                            if (TextUtils.equals("9999", res.errCode)) {
                                if (res.securityRes.equals("accept")) {
                                    // The risk-confirm answer is copied into a QuickLoginRes so
                                    // the activity handles it exactly like a direct accept; the
                                    // verify and security ids are blanked because verification is
                                    // already done.
                                    QuickLoginRes res2 = new QuickLoginRes();
                                    res2.errCode = res.errCode;
                                    res2.errMsg = res.errMsg;
                                    res2.loginResultCode = res.loginResultCode;
                                    res2.authToken = res.authToken;
                                    res2.loginKey = res.loginKey;
                                    res2.verify_id = "";
                                    res2.security_id = "";
                                    res2.securityRes = res.securityRes;
                                    view.onQuickLoginResult(res2);
                                }
                                if (res.securityRes.equals("reject")) {
                                    view.onError("帐号存在风险，暂时无法登录");
                                }

                            } else {
                                // Unlike the quick-login path, a non-9999 code here shows errCode
                                // and errMsg joined by a comma.
                                view.onError(res.errCode + "," + res.errMsg);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String code, String message) {
                        if (view != null) view.onError(message);
                    }
                }));
            } else {
                view.onError(verifyResult.getCode() + "," + verifyResult.getMessage());
            }
        }
    }
}
