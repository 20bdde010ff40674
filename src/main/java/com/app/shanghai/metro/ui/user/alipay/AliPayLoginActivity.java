/*
 * Hosts the Alipay login screen as the view half of an MVP pair. A button click asks the presenter
 * for a sign, the presenter calls back launchAlipayAuth, a passed authorization calls back
 * onAuthSucceeded, which starts quick login, and the server's answer ends in onQuickLoginResult.
 * Each view method only answers the presenter step before it, so the order is always sign, auth,
 * then login.
 */
package com.app.shanghai.metro.ui.user.alipay;

import android.text.TextUtils;

import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.QuickLoginRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharedPrefUtils;
import com.mpaas.mas.adapter.api.MPLogger;

import org.greenrobot.eventbus.EventBus;

public class AliPayLoginActivity extends BaseActivity implements AliPayLoginContract.View2 {

    AliPayLoginPresenter presenter;

    @Override
    public int getContentLayout() {
        return R.layout.p_alipay_login_activity;
    }

    @Override
    public void setActionBar() {

    }

    @Override
    public BasePresenter setPresenter() {
        // The view is attached before the presenter is returned so that its callbacks have a
        // target; presenter must already be injected here or this line throws
        // NullPointerException.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.btn_alipay_login)
    public void onViewClicked() {
        // mNetStatus comes from the base class; when offline no request is made and only a toast
        // is shown.
        if(mNetStatus){
            presenter.requestSign();
        }else{
            showToast(getString(R.string.No_network_connection_message));
        }
    }


    @Override
    public void initInjector() {
        getDataServiceComponent().visitAliPayLogin(this);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void launchAlipayAuth() {
        // The AuthTask is built on this activity so the Alipay authorization runs against the live
        // screen.
        AuthTask authTask = new AuthTask(this);
        presenter.startAuth(authTask);
    }

    @Override
    public void onAuthSucceeded() {
        // Passes the stored delivery token as quickLogin's deviceToken argument; the presenter
        // adds the authCode it kept from the auth step.
        presenter.quickLogin(AppUserInfoUitl.getInstance().getDeliveryToken());

    }

    @Override
    public void onQuickLoginResult(QuickLoginRes result) {
        // Code "1" means logged in and "2" means the account must bind a phone using loginKey; any
        // other code leaves the screen open with no message.
        if (TextUtils.equals("1", result.loginResultCode)) {
            // 登录成功
            showToast(String.format(getString(R.string.login_succeed), getString(R.string.pro_app_name)));

            EventBus.getDefault().post(new EventModels.ToggleState(true));
            SharedPrefUtils.getSpInstance().putProp(this, "isQuickLogin", "1");
            //保存token
            AppUserInfoUitl.getInstance().saveAuthToken(result.authToken);
            //设置mpaas日志用户ID
            MPLogger.setUserId(AppUserInfoUitl.getInstance().getMobile());
            MPLogger.reportUserLogin(AppUserInfoUitl.getInstance().getMobile());
            finish();
        } else if (TextUtils.equals("2", result.loginResultCode)) {
            IntentNavigator.openBindPhone(this, result.loginKey);
            finish();
        }
    }
}
