/*
 * Login screen offering password login and several third-party routes that end in one shared tail:
 * once an auth token is saved, presenter.fetchUserInfo runs, and onUserInfoLoaded stores the user,
 * posts ToggleState, reports to MPLogger and finishes. Password login builds its request from the
 * chosen country and the two trimmed text fields. Third-party results come back through
 * onActivityResult, EventBus handlers and onQuickLoginResult. onQuickLoginResult can send the user
 * to a bind-phone page instead of finishing. The static instance field refers to the live screen
 * between initData and onDestroy.
 */
package com.app.shanghai.metro.ui.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.library.util.ActivityFinisher;
import com.app.shanghai.library.util.ActivityTracker;
import com.app.shanghai.library.util.ImageLoader2;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.input.QuickLoginReq;
import com.app.shanghai.metro.output.CountryRsp;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.LoginRes;
import com.app.shanghai.metro.output.QuickLoginRes;
import com.app.shanghai.metro.ui.user.country.PinnedHeaderCountryEntity;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.EditTextWatcher;
import com.app.shanghai.metro.utils.SharedPrefUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.mpaas.mas.adapter.api.MPLogger;
import com.out.UPAuthStart;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户登录页
 */
public class UserLoginActivity extends BaseActivity implements LoginContract.LoginView {

    @Inject
    UserLoginPresenter presenter;
    @BindView(R.id.et_id_card_reg)
    EditText mEtUserName;
    @BindView(R.id.et_pass_word)
    EditText mEtPassWord;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_wx_login)
    ImageView tvWxLogin;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.iv_login_bg)
    ImageView ivLoginBg;

    /**
     * Tag passed to UPAuthStart.LaunchUPActivity when the bank login button is tapped.
     */
    private String upAuthTag = "upapi_user";
    /**
     * Created in initView and used both for the WeChat auth request and for launching the mini
     * program in onQuickLoginResult.
     */
    private IWXAPI wxApi;
    /**
     * Starts true because the password field starts hidden; the eye button flips it together with
     * the input type.
     */
    private boolean passwordHidden = true;
    /**
     * Set in initData and cleared in onDestroy, so it is non-null only while this screen exists.
     */
    public static UserLoginActivity instance;
    /**
     * Country returned by the picker; while null, getCountryCode treats it the same as code "86".
     */
    private CountryRsp country;
    /**
     * Kept, together with the next field, from a "wechat" reply with result code "2", so that
     * onAuthEvent can open the bind-phone page later.
     */
    private QuickLoginReq quickLoginReq;
    private QuickLoginRes quickLoginRes;

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitUserLogin(this);
    }

    @Override
    public void setActionBar() {
        this.setActivityTitle(getString(R.string.rb_bussiness_login));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Leaves the screen whenever it resumes while a user is already logged in.
        if (AppUserInfoUitl.getInstance().isLogin()) {
            this.finish();
        }
    }

    @Override
    public BasePresenter setPresenter() {
        // Attaches this view before handing the presenter to the base class, so presenter
        // callbacks have a view to call.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it rather than the intent that first
        // started the screen.
        setIntent(intent);
    }

    @Override
    public void initView() {
        ActivityTracker.track(this, R.id.login_layout);
        ImageLoader2.loadResource(this, ivLoginBg, R.mipmap.ic_login_bg);

        try {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mEtPassWord.addTextChangedListener(new EditTextWatcher(ivEye) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // If the filter changes the text, the field is rewritten and the cursor moved to
                // the end. setText fires this listener again, and the equality check stops the
                // rewrite once a pass leaves the text unchanged.
                String pwd = mEtPassWord.getText().toString();
                String filter = StringUtils.filterInputPwd(pwd);
                if (!pwd.equals(filter)) {
                    mEtPassWord.setText(filter);
                    mEtPassWord.setSelection(filter.length());
                }
            }
        });
        // Enables the login button only while both fields hold text. combineLatest emits once both
        // streams have emitted, and again on every change. RxBinding emits the current text on
        // subscribe, so the state is set at once; e.g. user name "abc" with an empty password
        // gives true && false, which disables the button.
        Observable.combineLatest(
                RxTextView.textChangeEvents(mEtUserName).map(item -> !TextUtils.isEmpty(item.text().toString())),
                RxTextView.textChangeEvents(mEtPassWord).map(item -> !TextUtils.isEmpty(item.text().toString())),
                (item1, item2) -> item1 && item2
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
            mTvLogin.setEnabled(aBoolean);
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Shows the floating view each time the screen becomes visible.
        FloatViewManager.getInstance().show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void initData() {
        instance = this;
    }

    @Override
    public void showMessage(String code, String message) {
        showToast(message);
    }

    @Override
    public void onDeliveryTokenNeeded() {
        // Uses the delivery token already stored in AppUserInfoUitl.
        presenter.requestAuthUrl(AppUserInfoUitl.getInstance().getDeliveryToken());
    }

    /**
     * Main-thread handler for ResetEvent: marks the session as a non-quick login and loads the
     * user info, joining the same tail as password login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(EventModels.ResetEvent resetEvent) {
        SharedPrefUtils.getSpInstance().putProp(this, "isQuickLogin", "0");
        presenter.fetchUserInfo();
    }

    @Override
    public void onLoginResult(LoginRes loginRes) {
        // Marks a non-quick login and saves the token before fetchUserInfo starts.
        SharedPrefUtils.getSpInstance().putProp(this, "isQuickLogin", "0");
        AppUserInfoUitl.getInstance().saveAuthToken(loginRes.authToken);
        presenter.fetchUserInfo();
    }

    @Override
    public void onQuickLoginResult(QuickLoginRes quickLoginRes, QuickLoginReq quickLoginReq) {
        // Code "1" takes the direct path: save the reply's token, set isQuickLogin to "1" and load
        // the user.
        if (TextUtils.equals("1", quickLoginRes.loginResultCode)) {
            AppUserInfoUitl.getInstance().saveAuthToken(quickLoginRes.authToken);
            SharedPrefUtils.getSpInstance().putProp(this, "isQuickLogin", "1");
            presenter.fetchUserInfo();
        } else if (TextUtils.equals("2", quickLoginRes.loginResultCode)) {
            Bundle bundle = new Bundle();
            if ("alipay".equals(quickLoginReq.loginSource)) {//支付宝登录
                bundle.putString("KEY", quickLoginRes.loginKey);
            } else if ("weibo".equals(quickLoginReq.loginSource)) {//微博登录
                bundle.putString("KEY", quickLoginReq.weiboUid);
            } else if ("wechat".equals(quickLoginReq.loginSource)) {//微信登录
                // For "wechat" no page opens here. Reply and request are kept for onAuthEvent, and
                // a release mini program is launched with the reply's userName as its id and
                // authUrl as its page path. The method then returns before the bind-phone step.
                this.quickLoginRes = quickLoginRes;
                this.quickLoginReq = quickLoginReq;
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = quickLoginRes.userName; // 填小程序原始id
                req.path = quickLoginRes.authUrl;    //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                wxApi.sendReq(req);
                return;
            } else if ("unionPay".equals(quickLoginReq.loginSource)) {//银联云闪付登录  获取登录key
                bundle.putString("KEY", quickLoginRes.loginKey);
            }
            bundle.putString("TYPE", quickLoginReq.loginSource);
            IntentNavigator.openBindPhoneWithBundle(this, bundle);
        }
    }

    @Override
    public void onUserInfoLoaded(GetUserInfoRes res) {
        // Reached after fetchUserInfo: the user data is flagged for refresh and saved. Only then
        // is the mobile number read back for MPLogger; ToggleState lets other subscribers react
        // before the screen finishes.
        AppUserInfoUitl.getInstance().setRefresh(true);
        AppUserInfoUitl.getInstance().saveUserInfo(res);
        showToast(getString(R.string.successful_login));
        EventBus.getDefault().post(new EventModels.ToggleState(true));
        MPLogger.setUserId(AppUserInfoUitl.getInstance().getMobile());
        MPLogger.reportUserLogin(AppUserInfoUitl.getInstance().getMobile());
        finish();
    }

    @Override
    public void openAuthPage(String authUrl) {
        IntentNavigator.openH5Page(this, "", authUrl);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    /**
     * Ids are matched in the switch below; an id with no case falls to default and does nothing.
     */
    @OnClick({R.id.iv_clear, R.id.tv_login, R.id.ll_register, R.id.tv_sms_login, R.id.tv_forget_pwd, R.id.tv_network_retry, R.id.tv_wx_login, R.id.iv_eye, R.id.tv_alipay_login, R.id.tv_bank_login, R.id.tv_country})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                finish();
                break;
            case R.id.tv_login:
                // ActivityFinisher.apply runs before the request is sent; the country code may be
                // null.
                ActivityFinisher.apply(this);
                presenter.login(getCountryCode(), mEtUserName.getText().toString().trim(), mEtPassWord.getText().toString().trim());
                break;
            case R.id.ll_register:
                IntentNavigator.openRegister(this);
                break;
            case R.id.tv_sms_login:
                IntentNavigator.openVerificationLogin(this);
                break;
            case R.id.tv_forget_pwd:
                IntentNavigator.openForgotPwd(this);
                break;
            case R.id.tv_network_retry:
                // Retry is refused with a toast while mNetStatus is false; otherwise it starts
                // presenter.loginWithAlipay.
                if (!mNetStatus) {
                    showToast(getString(R.string.retry_toast));
                    return;
                }
                presenter.loginWithAlipay(this);
                break;
            case R.id.tv_bank_login:
                // The result returns through onActivityResult, where
                // UPAuthStart.UPAuthActivityResult parses it.
                UPAuthStart.LaunchUPActivity(this, "YOUR_UNIONPAY_APP_ID", upAuthTag);
                break;
            case R.id.tv_wx_login:

                // Stops with a message when the presenter reports WeChat missing; otherwise it
                // sends an auth request for the snsapi_userinfo scope.
                if (!presenter.isWeChatInstalled(this)) {
                    showMsg(getString(R.string.weixin_is_not));
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "none";
                wxApi.sendReq(req);
                break;
            case R.id.iv_eye://隐藏显示密码
                // Switches between plain text and the password variation; setSelection afterwards
                // puts the cursor back at the end of the text.
                if (passwordHidden) {
                    passwordHidden = false;
                    ivEye.setImageResource(R.mipmap.ic_password_show);
                    mEtPassWord.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    passwordHidden = true;
                    ivEye.setImageResource(R.mipmap.ic_password_hide);
                    mEtPassWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                mEtPassWord.setSelection(mEtPassWord.getText().length());
                break;
            case R.id.tv_country://选择国家

                // A picked country is read back in onActivityResult when the request code is 1000.
                IntentNavigator.openChooseCountry(this);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the picked country code, except that code "86" yields null, as does no selection;
     * e.g. code "852" returns "852".
     */
    public String getCountryCode() {
        if (country != null && !country.code.equals("86")) {
            return country.code;
        } else {
            return null;
        }
    }

    /**
     * Main-thread handler for AddressInfo. The event's city, address and district fields are
     * passed as login's country code, user name and password arguments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(EventModels.AddressInfo event) {
        presenter.login(event.city, event.address, event.district);
    }

    /**
     * A non-empty payload text goes to loginWithWeChat as the token. Index 1 opens the bind-phone
     * page from the reply and request kept by the "wechat" branch of onQuickLoginResult, so that
     * branch must have run first.
     */
    public void onAuthEvent(EventModels.Payload payload) {
        if (payload != null && !TextUtils.isEmpty(payload.text)) {
            presenter.loginWithWeChat(payload.text);
        }
        if (payload != null && payload.index == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY", quickLoginRes.loginKey);
            bundle.putString("TYPE", quickLoginReq.loginSource);
            IntentNavigator.openBindPhoneWithBundle(this, bundle);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is offered to UPAuthStart first. A map with status_code "00" sends its
        // authcode to loginWithAuthCode; "01" and "02" start no login.
        HashMap<String, String> hashMap = UPAuthStart.UPAuthActivityResult(data);
        if (hashMap != null)
            switch (hashMap.get("status_code")) {
                case "00":
                    String authcode = hashMap.get("authcode");
                    String code_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());//完成时间
                    presenter.loginWithAuthCode(authcode);
                    break;
                case "02":
                    String errormsg = hashMap.get("errormsg");
                    String errorcode = hashMap.get("errorcode");
                    break;
                case "01":
                    break;
            }

        // Country picker result: the entity's data is a CountryRsp, shown as name plus dialing
        // code. The English name is used when the app language is "en"; e.g. code "81" shows as
        // the name followed by "(+81)".
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            PinnedHeaderCountryEntity countryEntity = (PinnedHeaderCountryEntity) data.getSerializableExtra("entity");
            country = (CountryRsp) countryEntity.getData();
            if (AppLanguageUtils.getCurrentLanguage().equals("en")) {
                tvCountry.setText(country.countryEn + "(+" + country.code + ")");
            } else {
                tvCountry.setText(country.country + "(+" + country.code + ")");
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it does not outlive the screen.
        instance = null;
    }
}
