/*
 * New-phone binding step. The user picks a country, enters a phone number, asks for an SMS code
 * and submits it together with the number through changeAccountBind. Next enables only when the
 * phone field is non-empty and the code is longer than three characters. A successful code request
 * starts a 60-second lock on the get-code link. State is shared across methods: country, set in
 * onActivityResult, feeds getCountryCode; presenter is created in initData and used by both
 * requests; destroyed, set in onDestroy, stops late callbacks from touching views.
 */
package com.app.shanghai.metro.ui.mine.account.tieup;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.output.CountryRsp;
import com.app.shanghai.metro.output.MobileVerifRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.ui.user.country.PinnedHeaderCountryEntity;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class TieUpNewPhoneActivity extends BaseActivity implements TieUpListView {
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Stays null until a country is picked, and getCountryCode then sends an empty code.
     */
    private CountryRsp country;
    /**
     * Assigned in initData without a later null check, so sendCode and verifyCode depend on
     * initData having run.
     */
    private MetroRepository presenter;
    /**
     * Set in onDestroy; the code-request reply and the countdown check this flag, while other
     * callbacks use the platform isDestroyed().
     */
    private boolean destroyed;

    @Override
    public int getContentLayout() {
        return R.layout.activity_tie_up_new_phone;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.tie_up_new_phone));
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // Raw, untrimmed text is checked, so any character, including a space, counts as filled.
        Observable<Boolean> mobileObservable = RxTextView.textChangeEvents(editPhone)
                .map(changes -> !TextUtils.isEmpty(changes.text().toString()));
        // Length above 3 is required, e.g. "123" keeps Next disabled and "1234" enables it.
        Observable<Boolean> codeObservable = RxTextView.textChangeEvents(editCode)
                .map(changes -> changes.text().toString().length() > 3);
        // combineLatest waits for both fields; each textChangeEvents emits its current text on
        // subscribe, so Next starts disabled for empty fields.
        Observable.combineLatest(mobileObservable, codeObservable,
                (mobileValid, codeValid) -> mobileValid && codeValid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(valid -> btnNext.setEnabled(valid));
    }

    @Override
    public void initData() {
        presenter = new MetroRepository(TieUpNewPhoneActivity.this);
    }

    @OnClick({R.id.tv_get_code, R.id.btn_next, R.id.tv_country})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_country:
                IntentNavigator.openChooseCountry(this);
                break;
            case R.id.tv_get_code:
                checkPhoneAndSend();
                break;
            case R.id.btn_next:
                verifyCode();
                break;
        }
    }

    private void checkPhoneAndSend() {
        // An empty field shows the phone_tip toast and sends nothing.
        if (!TextUtils.isEmpty(editPhone.getText().toString())) {
            sendCode();
        } else {
            showToast(R.string.phone_tip);
        }
    }

    public void sendCode() {
        showLoading();
        // Arguments go as country code, the fixed "5", and the trimmed phone; the loading
        // indicator stays up until a reply or failure arrives.
        presenter.getMobileCheck(getCountryCode(), "5", editPhone.getText().toString().trim(), new ContextSubscriber(this) {

            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((MobileVerifRes) response);
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                // A destroyed screen returns before hideLoading; otherwise the message is shown,
                // then loading is hidden.
                if (TieUpNewPhoneActivity.this.isDestroyed()) {
                    return;
                }
                TieUpNewPhoneActivity.this.onError(errMsg);
                hideLoading();
            }

            protected void handleResponse(MobileVerifRes verMobileRes) {
                // Loading is hidden before the destroyed check, and only errCode "9999" starts the
                // countdown.
                hideLoading();
                if (destroyed) {
                    return;
                }
                if (StringUtils.equals(verMobileRes.errCode, "9999")) {
                    startCountdown();
                } else {
                    TieUpNewPhoneActivity.this.onError(verMobileRes.errMsg);
                }
            }
        });
    }

    public void verifyCode() {
        showLoading();
        // Sends the country code, the trimmed SMS code and the trimmed phone, in that order.
        presenter.changeAccountBind(getCountryCode(), editCode.getText().toString().trim(), editPhone.getText().toString().trim(), new BaseObserver(this) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((commonRes) response);
            }

            protected void handleResponse(commonRes verificationSecurityCodeRes) {
                // Here the destroyed check comes before hideLoading, unlike the code-request
                // reply.
                if (TieUpNewPhoneActivity.this.isDestroyed()) {
                    return;
                }
                hideLoading();
                if (StringUtils.equals(verificationSecurityCodeRes.errCode, "9999")) {
                    navigateToSuccess();
                } else {
                    TieUpNewPhoneActivity.this.onError(verificationSecurityCodeRes.errMsg);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                if (TieUpNewPhoneActivity.this.isDestroyed()) {
                    return;
                }
                hideLoading();
            }
        });
    }

    // The mainland code 86 is sent as an empty country code
    public String getCountryCode() {
        // Examples: no country chosen gives "", code "86" gives "", code "852" gives "852".
        return country == null || country.code.equals("86") ? "" : country.code;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK is handled; the result carries a
        // PinnedHeaderCountryEntity under "entity" whose data is the chosen CountryRsp.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            PinnedHeaderCountryEntity entity = (PinnedHeaderCountryEntity) data.getSerializableExtra("entity");
            country = (CountryRsp) entity.getData();
            // The label uses the English name when the current language is "en", else the country
            // field, followed by "(+code)", e.g. "(+852)".
            if (AppLanguageUtils.getCurrentLanguage().equals("en")) {
                tvCountry.setText(country.countryEn + "(+" + country.code + ")");
            } else {
                tvCountry.setText(country.country + "(+" + country.code + ")");
            }
        }
    }

    // Counts down 60 seconds before the code can be requested again
    public void startCountdown() {
        // Greyed and disabled so no second request can start while the countdown runs.
        tvGetCode.setTextColor(getResources().getColor(com.app.shanghai.library.R.color.font_gray_8));
        tvGetCode.setEnabled(false);
        // interval starting at 0 emits 0 to 60 under take(61); 60 minus each gives 60 down to 0,
        // so the label runs "60S" to "0S" over about a minute on the main thread.
        Flowable.interval(0, 1, TimeUnit.SECONDS).take(61).map(aLong -> 60 - aLong)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onSubscribe(Subscription s) {
                // Requests without limit so interval never stalls, and hands the subscription to
                // addResource; onDestroy later calls clearResourceOnDestroy.
                s.request(Long.MAX_VALUE);
                addResource(s);
            }

            @Override
            public void onNext(Long aLong) {
                updateCountdown(aLong);
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onComplete() {
                // After destroy the views are left untouched.
                if (destroyed) {
                    return;
                }
                // Restores the enabled state, darker colour and original label once the count
                // reaches zero.
                tvGetCode.setEnabled(true);
                tvGetCode.setTextColor(getResources().getColor(com.app.shanghai.library.R.color.font_gray_3));
                tvGetCode.setText(getString(R.string.get_check_code));
            }

            public void updateCountdown(Long aLong) {
                if (destroyed) {
                    return;
                }
                tvGetCode.setText(aLong + "S");
            }
        });
    }

    public void navigateToSuccess() {
        // The trimmed phone is passed on for display on the success screen.
        IntentNavigator.openTieUpSuccess(this, editPhone.getText().toString().trim());
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        clearResourceOnDestroy();
    }
}
