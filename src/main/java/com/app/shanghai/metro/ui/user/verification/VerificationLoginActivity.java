/*
 * Runs phone-number and SMS-code login: the user types a number, may pick a country, requests a
 * code and then submits it. Clicks go through onViewClicked to the injected presenter, which
 * answers through the view callbacks below. A successful login saves the token, loads user info,
 * stores it and closes the screen. Each successful code request lengthens the next resend
 * countdown, and the login button stays disabled until both inputs look complete.
 */
package com.app.shanghai.metro.ui.user.verification;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.library.util.ActivityFinisher;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.CountryRsp;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.LoginRes;
import com.app.shanghai.metro.ui.user.country.PinnedHeaderCountryEntity;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.SharedPrefUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.mpaas.mas.adapter.api.MPLogger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机验证码登录
 */
public class VerificationLoginActivity extends BaseActivity implements VerificationContract.VerificationView {
    /**
     * Injected through initInjector and attached to this activity in setPresenter.
     */
    @Inject
    VerificationLoginPresenter presenter;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_getCode)
    TextView mTvGetCode;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_country)
    TextView tvCountry;

    /**
     * Stays null until a country is chosen in onActivityResult; getCountryCode treats null as the
     * default region.
     */
    private CountryRsp selectedCountry;
    private String phoneNumber;

    /**
     * Index into countdownSeconds for the countdown last started; onCodeSent raises it before
     * using it.
     */
    private int countIndex = 0;
    /**
     * Resend waits in seconds: successive successful sends use 60, 60, 120, 300, then 600 for
     * every later send.
     */
    private int[] countdownSeconds = new int[]{0, 60, 60, 120, 5 * 60, 10 * 60};

    private boolean codeSent;

    @Override
    public int getContentLayout() {
        return R.layout.activity_verification_login;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitVerificationLogin(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.phone_login));
    }

    @Override
    public BasePresenter setPresenter() {
        // Attaching first lets the presenter call back into this activity.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        // Combines the latest state of both inputs: the phone must be non-empty and the code at
        // least four characters long. For example, a non-empty phone with code "123" keeps login
        // disabled, and a fourth digit enables it.
        Observable<Boolean> pwdObservable = Observable.combineLatest(RxTextView.textChangeEvents(mEtPhone).map(new Function<TextViewTextChangeEvent, Boolean>() {
            @Override
            public Boolean apply(TextViewTextChangeEvent textViewTextChangeEvent) {
                return !TextUtils.isEmpty(textViewTextChangeEvent.text().toString());
            }
        }), RxTextView.textChangeEvents(mEtCode).map(new Function<TextViewTextChangeEvent, Boolean>() {
            @Override
            public Boolean apply(@NonNull TextViewTextChangeEvent event) throws Exception {
                return event.text().toString().length() > 3;
            }
        }), new BiFunction<Boolean, Boolean, Boolean>() {
            @Override
            public Boolean apply(@NonNull Boolean isPhoneNumChecked, @NonNull Boolean isCodeChecked) throws Exception {
                return isPhoneNumChecked && isCodeChecked;
            }
        });
        // Applies each combined result to the login button on the main thread.
        pwdObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                mTvLogin.setEnabled(aBoolean);

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Hides the floating view every time this screen becomes visible, not only on the first
        // start.
        FloatViewManager.getInstance().hideFloatView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onError(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void onCodeSent() {
        // Disables and greys the code button until the presenter calls resetCodeButton at the end
        // of the countdown.
        mTvGetCode.setEnabled(false);
        codeSent = true;
        mTvGetCode.setTextColor(getResources().getColor(R.color.color_ffb0b0b0));
        showToast(String.format(getString(R.string.success_format), getString(R.string.code_hint)));

        // 倒计时时长逐次递增，超过最后一档后保持最长时长
        countIndex = Math.min(countIndex + 1, countdownSeconds.length - 1);
        // Example: the third successful send moves countIndex from 2 to 3 and starts a 120-second
        // countdown; from the fifth send on, the index stays at 5, which is 600 seconds.
        presenter.startCountdown(countdownSeconds[countIndex]);
    }

    /**
     * Shows the countdown text such as "42S" on the code button.
     */
    @Override
    public void showCountdownText(String msg) {
        mTvGetCode.setText(msg);
    }

    @Override
    public void resetCodeButton() {
        mTvGetCode.setEnabled(true);
        mTvGetCode.setText(getString(R.string.code_hint));
        mTvGetCode.setTextColor(getResources().getColor(R.color.color_ff3d77cc));
    }

    @Override
    public void onLoginResult(LoginRes loginRes) {
        // Clears the quick-login flag and saves the auth token before user info is requested.
        SharedPrefUtils.getSpInstance().putProp(this, "isQuickLogin", "0");
        AppUserInfoUitl.getInstance().saveAuthToken(loginRes.authToken);
        presenter.loadUserInfo();//获取用户信息
    }

    /**
     * Reloads user info whenever a ResetEvent is posted on the event bus, handled on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(EventModels.ResetEvent event) {
        presenter.loadUserInfo();//获取用户信息
    }

    @Override
    public void onUserInfoLoaded(GetUserInfoRes userInfoRes) {
        // Completes the login: stores the user info, records the login type and posts
        // ToggleState(true) for other subscribers. It then reports the stored mobile number to the
        // logger and closes the screen.
        AppUserInfoUitl.getInstance().saveUserInfo(userInfoRes);
        showToast(String.format(getString(R.string.success_format), getString(R.string.app_name)));
        SharePreferenceUtils.putBoolean("loginType", true);
        EventBus.getDefault().post(new EventModels.ToggleState(true));
        //mpaas 登录相关上报
        MPLogger.setUserId(AppUserInfoUitl.getInstance().getMobile());
        MPLogger.reportUserLogin(AppUserInfoUitl.getInstance().getMobile());
        finish();
    }

    @OnClick({R.id.tv_getCode, R.id.tv_login, R.id.tv_country, R.id.iv_go_back, R.id.tv_call})
    public void onViewClicked(View view) {
        // Routes each bound click to one action: code request, login after hiding the keyboard,
        // country picker, back, or a call to a fixed number.
        switch (view.getId()) {
            case R.id.tv_getCode:
                requestVerifyCode();
                break;
            case R.id.tv_login:
                ActivityFinisher.hideSoftInput(VerificationLoginActivity.this);
                doLogin();
                break;
            case R.id.tv_country:
                IntentNavigator.openChooseCountry(this);
                break;
            case R.id.iv_go_back:
                finish();
                break;
            case R.id.tv_call:
                IntentNavigator.callPhone(
                        this, "02100000000");
                break;
        }
    }

    /**
     * Sends the untrimmed text; an empty field shows a hint instead and leaves phoneNumber
     * unchanged.
     */
    private void requestVerifyCode() {
        String phoneNumberTmp = mEtPhone.getText().toString();
        if (!TextUtils.isEmpty(phoneNumberTmp)) {
            this.phoneNumber = phoneNumberTmp;
            presenter.sendVerifyCode(getCountryCode(), phoneNumberTmp);
        } else {
            codeSent = false;
            showToast(R.string.phone_hint);
        }
    }

    /**
     * Returns an empty area code when no country is chosen or the chosen code is "86"; a chosen
     * code of "852" is returned as is.
     */
    public String getCountryCode() {
        String areaCode = "";
        if (selectedCountry != null && !selectedCountry.code.equals("86")) {
            areaCode = selectedCountry.code;
        }
        return areaCode;
    }

    /**
     * Trims the number before sending, unlike requestVerifyCode; the code text is sent as typed.
     */
    private void doLogin() {
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            showToast(getString(R.string.phone_hint));
        } else {
            this.phoneNumber = mEtPhone.getText().toString().trim();
            presenter.login(getCountryCode(), phoneNumber, mEtCode.getText().toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 1000 updates the country. The "entity" extra must
        // hold a PinnedHeaderCountryEntity wrapping a CountryRsp. The label then reads like
        // "name(+852)", using the English name when the app language is "en".
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            PinnedHeaderCountryEntity mDataSource = (PinnedHeaderCountryEntity) data.getSerializableExtra("entity");
            selectedCountry = (CountryRsp) mDataSource.getData();
            if (AppLanguageUtils.getCurrentLanguage().equals("en")) {
                tvCountry.setText(selectedCountry.countryEn + "(+" + selectedCountry.code + ")");
            } else {
                tvCountry.setText(selectedCountry.country + "(+" + selectedCountry.code + ")");
            }
        }
    }
}
