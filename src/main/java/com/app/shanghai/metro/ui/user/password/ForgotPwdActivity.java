package com.app.shanghai.metro.ui.user.password;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.CountryRsp;
import com.app.shanghai.metro.ui.user.country.PinnedHeaderCountryEntity;
import com.app.shanghai.metro.utils.AppLanguageUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 忘记密码: phone, SMS code and the new password (UserRegisterActivity registers with the same
 * form). After the reset an open login screen logs in with the new password, which it receives as
 * an AddressInfo event.
 */
public class ForgotPwdActivity extends BaseActivity implements ForgotPwdContract.View2, View.OnClickListener {
    @Inject
    public ForgotPwdPresenter presenter;

    EditText mEtPhone;
    EditText mEtCode;
    EditText mEtPassWord;
    TextView mTvGetCode;
    TextView mTvCountry;

    private CountryRsp selectedCountry;

    @Override
    public int getContentLayout() {
        return R.layout.activity_forgot_pwd;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitForgotPwd(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.forget_pwd));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        mEtPassWord = findViewById(R.id.et_pass_word);
        mTvGetCode = findViewById(R.id.tv_getCode);
        mTvCountry = findViewById(R.id.tv_country);
        mTvGetCode.setOnClickListener(this);
        mTvCountry.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        String phone = mEtPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_getCode:
                if (TextUtils.isEmpty(phone)) {
                    showToast(R.string.phone_hint);
                } else {
                    presenter.sendVerifyCode(getCountryCode(), phone);
                }
                break;
            case R.id.tv_country:
                IntentNavigator.openChooseCountry(this);
                break;
            case R.id.tv_submit:
                if (TextUtils.isEmpty(phone)) {
                    showToast(R.string.phone_hint);
                } else if (TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
                    showToast(R.string.code_hint);
                } else if (mEtPassWord.getText().toString().trim().length() < 6) {
                    showToast(R.string.pwd_hint);
                } else {
                    presenter.submit(getCountryCode(), phone, mEtCode.getText().toString().trim(), mEtPassWord.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * Empty for the default and for "86"; other picked codes are sent as the area.
     */
    public String getCountryCode() {
        return selectedCountry != null && !"86".equals(selectedCountry.code) ? selectedCountry.code : "";
    }

    @Override
    public void onCodeSent() {
        mTvGetCode.setEnabled(false);
        presenter.startCountdown(60);
    }

    @Override
    public void showCountdown(String text) {
        mTvGetCode.setText(text);
    }

    @Override
    public void resetCodeButton() {
        mTvGetCode.setEnabled(true);
        mTvGetCode.setText(R.string.get_check_code);
    }

    protected int getSuccessText() {
        return R.string.reset_pwd_success;
    }

    @Override
    public void onSubmitted() {
        showToast(getString(getSuccessText()));
        EventBus.getDefault().post(new EventModels.AddressInfo(getCountryCode(), mEtPhone.getText().toString().trim(), mEtPassWord.getText().toString().trim()));
        finish();
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            selectedCountry = (CountryRsp) ((PinnedHeaderCountryEntity) data.getSerializableExtra("entity")).getData();
            String name = AppLanguageUtils.getCurrentLanguage().equals("en") ? selectedCountry.countryEn : selectedCountry.country;
            mTvCountry.setText(name + "(+" + selectedCountry.code + ")");
        }
    }
}
