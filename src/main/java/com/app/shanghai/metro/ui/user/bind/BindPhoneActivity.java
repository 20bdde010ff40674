/*
 * Screen that collects a phone number and an SMS code, optionally under a picked country code, and
 * sends them with the key and type it was opened with. Clicks go to the injected presenter, which
 * answers through the BindPhoneView callbacks. onCodeSent starts the resend countdown.
 * onBindResult stores the auth token and asks for the user profile. onUserInfoLoaded saves that
 * profile and closes the screen. The text fields, the picked country and the delivery token are
 * read again on every submit, so each request uses what is current at that moment.
 */
package com.app.shanghai.metro.ui.user.bind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.CountryRsp;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.QuickLoginBindRes;
import com.app.shanghai.metro.ui.user.country.PinnedHeaderCountryEntity;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.mpaas.mas.adapter.api.MPLogger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindPhoneActivity extends BaseActivity implements BindPhoneContract.BindPhoneView {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.cb_register)
    CheckBox cbRegister;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * Injected through initInjector; setPresenter dereferences it, so injection has to happen
     * before setPresenter is called.
     */
    BindPhonePresenterImpl presenter;
    /**
     * Starts as the intent's string extra and is replaced by the bundle's "KEY" only when the
     * bundle carries both "KEY" and "TYPE"; passed unchanged to both bind steps.
     */
    private String key;
    /**
     * Keeps "alipay" unless a bundle with both keys replaces it together with key.
     */
    private String type = "alipay";
    /**
     * Holds the number captured when a code is requested; submit reads the text field again rather
     * than this value.
     */
    private String phone;
    /**
     * Stays null until the country picker returns a result, and decides what getCountryCode
     * returns.
     */
    private CountryRsp country;
    /**
     * Only index 1 (60) is read, in onCodeSent.
     */
    private int[] countdownSeconds = {0, 60, 60, 120, 300, 600};

    @Override
    public int getContentLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitBindPhone(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.enter_mobile_phone_number));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        // Submit is enabled only when the phone is non-empty, the code has at least 4 characters
        // and the box is ticked. combineLatest emits only after every source has produced a value,
        // and these RxBinding sources emit their current state on subscribe. The button state is
        // therefore set at once; empty fields give false.
        Observable.combineLatest(
                        RxTextView.textChangeEvents(mEtPhone).map(o -> !TextUtils.isEmpty(o.text().toString())),
                        RxTextView.textChangeEvents(mEtCode).map(o -> o.text().toString().length() > 3),
                        RxCompoundButton.checkedChanges(cbRegister),
                        (hasPhone, hasCode, agreed) -> hasPhone && hasCode && agreed)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> mTvSubmit.setEnabled(aBoolean));
        // The span offsets below are fixed character positions in the joined text. Characters 7 to
        // 17 open the terms page and 19 to 29 open the privacy page, both with an exclusive end.
        // These ranges hold only while the tips resource keeps the length they assume, so changing
        // that string or the titles moves the clickable ranges.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getString(R.string.tv_register_tips));
        builder.append("《大都会用户服务条款》和");
        builder.append("《大都会隐私政策协议》");
        // Make the two agreement titles clickable
        builder.setSpan(new AgreementSpan() {
            @Override
            public void onClick(View widget) {
                IntentNavigator.openH5Page(BindPhoneActivity.this, "", "http://www.docs.example/p/q/terms.html");
            }
        }, 7, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AgreementSpan() {
            @Override
            public void onClick(View widget) {
                IntentNavigator.openH5Page(BindPhoneActivity.this, "", "http://docs.transit.example/p/q/privacy");
            }
        }, 19, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTips.setText(builder);
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the spans only
        // draw. The transparent highlight removes the pressed-state background.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvTips.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Hides the floating view every time this screen becomes visible.
        FloatViewManager.getInstance().hideFloatView();
    }

    @Override
    public void initData() {
        key = IntentNavigator.getStringExtra(this);
        Bundle bundle = (Bundle) IntentNavigator.getBundleExtra(this);
        // A bundle holding only one of the two keys is ignored, so the string extra and the
        // default type stay in use.
        if (bundle != null && bundle.containsKey("KEY") && bundle.containsKey("TYPE")) {
            key = bundle.getString("KEY");
            type = bundle.getString("TYPE");
        }
    }

    @OnClick({R.id.tv_get_code, R.id.tv_submit, R.id.tv_back, R.id.tv_country})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_country:
                IntentNavigator.openChooseCountry(this);
                break;
            case R.id.tv_get_code:
                // An empty field shows a toast and sends nothing; otherwise the number is kept in
                // the phone field before the request goes out.
                String phone = mEtPhone.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    this.phone = phone;
                    presenter.sendCode(getCountryCode(), phone);
                } else {
                    showToast(R.string.please_enter_mobile_phone_number);
                }
                break;
            case R.id.tv_submit:
                // The country code comes from getCountryCode, so it is null unless a country other
                // than "86" was picked. The delivery token is read from the shared user info at
                // click time.
                presenter.bindPhone(
                        getCountryCode(),
                        key,
                        type,
                        country != null && !country.code.equals("86") ? mEtPhone.getText().toString().trim() : mEtPhone.getText().toString().trim(),
                        mEtCode.getText().toString(),
                        AppUserInfoUitl.getInstance().getDeliveryToken());
                break;
        }
    }

    /**
     * Returns the picked code, for example "44" after choosing a +44 entry. Returns null when
     * nothing was picked or when the picked code is "86".
     */
    public String getCountryCode() {
        if (country != null && !country.code.equals("86")) {
            return country.code;
        }
        return null;
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void onCodeSent(String msg) {
        // Disables and greys the button before starting the 60-second countdown; resetCodeButton
        // undoes both when the countdown completes.
        mTvGetCode.setEnabled(false);
        mTvGetCode.setTextColor(getResources().getColor(R.color.color_A5A5A5));
        Toast.makeText(this, String.format(getString(R.string.toast_format_ios), getString(R.string.obtain_verification_code)), Toast.LENGTH_SHORT).show();
        presenter.startCountdown(countdownSeconds[1]);
    }

    @Override
    public void showCountdownText(String text) {
        mTvGetCode.setText(text);
    }

    @Override
    public void resetCodeButton() {
        mTvGetCode.setEnabled(true);
        mTvGetCode.setText(getString(R.string.obtain_verification_code));
        mTvGetCode.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void onBindResult(QuickLoginBindRes response) {
        // Only loginResultCode "1" goes on, and the auth token is stored before fetchUserInfo is
        // started. Any other value leaves the screen as it is and shows no message.
        if (TextUtils.equals("1", response.loginResultCode)) {
            AppUserInfoUitl.getInstance().saveAuthToken(response.authToken);
            presenter.fetchUserInfo();
        }
    }

    /**
     * Runs on the main thread for each ResetEvent posted while this object is registered with the
     * event bus. It repeats the second bind step with the field values as they are now.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(EventModels.ResetEvent event) {
        presenter.bindPhoneAfterCheck(getCountryCode(),
                key,
                type,
                country != null && !country.code.equals("86") ? mEtPhone.getText().toString().trim() : mEtPhone.getText().toString().trim(),
                mEtCode.getText().toString(),
                AppUserInfoUitl.getInstance().getDeliveryToken());
    }

    @Override
    public void onUserInfoLoaded(GetUserInfoRes userInfoRes) {
        // The profile is saved before getMobile is read for the two logger calls.
        // ToggleState(true) is posted to the event bus before the screen finishes.
        AppUserInfoUitl.getInstance().saveUserInfo(userInfoRes);
        showToast(String.format(getString(R.string.toast_format_ios), getString(R.string.login_success)));
        EventBus.getDefault().post(new EventModels.ToggleState(true));
        MPLogger.setUserId(AppUserInfoUitl.getInstance().getMobile());
        MPLogger.reportUserLogin(AppUserInfoUitl.getInstance().getMobile());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 1000 with RESULT_OK; a cancelled picker leaves country
        // unchanged. The label uses the English name when the app language is "en", so code "44"
        // shows as the name followed by "(+44)".
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            PinnedHeaderCountryEntity model = (PinnedHeaderCountryEntity) data.getSerializableExtra("entity");
            country = (CountryRsp) model.getData();
            if (AppLanguageUtils.getCurrentLanguage().equals("en")) {
                tvCountry.setText(country.countryEn + "(+" + country.code + ")");
            } else {
                tvCountry.setText(country.country + "(+" + country.code + ")");
            }
        }
    }

    /**
     * Colours the link text and removes the underline. Its own onClick does nothing, so each use
     * overrides it, as the two agreement spans do.
     */
    public class AgreementSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {

        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            textPaint.setColor(getResources().getColor(R.color.color_1685e6));
            textPaint.setUnderlineText(false);
        }
    }
}
