/*
 * Screen where the user enters a phone number to look up lost-property reports. The lifecycle
 * hooks from BaseActivity supply the layout, the injection, the title and the presenter.
 * Submitting a non-empty number opens LossQueryListActivity with the number in the "phone" extra
 * and then closes this screen.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.inputphone;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.ui.lostfound.queryorder.showlist.LossQueryListActivity;

import javax.inject.Inject;

public class InputPhoneQueryActivity extends BaseActivity implements InputPhoneContract.View2 {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.bt_submit)
    Button mTvSubmit;
    private String phone;
    private int[] countdownSeconds = {0, 60, 60, 120, 300, 600};
    @Inject
    InputPhonePresenter presenter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_input_phone;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitInputPhoneQuery(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.fuxun_inptitle));
    }

    /**
     * This relies on presenter having been injected first, since only the members injector sets
     * that field.
     */
    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        getDataServiceComponent().visitInputPhoneQuery(this);


    }

    @Override
    public void initData() {

    }

    /**
     * Both bound views send their clicks here, and the view id picks the branch.
     */
    @OnClick({R.id.tv_get_code, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Get-code only records a non-empty phone number; an empty field shows a toast and
            // leaves the stored phone as it was.
            case R.id.tv_get_code:
                String enteredPhone = mEtPhone.getText().toString();
                if (!TextUtils.isEmpty(enteredPhone)) {
                    phone = enteredPhone;
                } else {
                    showToast(R.string.commit_error_phoneNull);
                    return;
                }

                break;
            // Submit reads the field again instead of using the phone stored by get-code, so the
            // text that is sent is whatever is in the field at submit time. An empty field shows a
            // toast and the screen stays open.
            case R.id.bt_submit:
                phone = mEtPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast(R.string.commit_error_phoneNull);
                    return;
                }
                startActivity(new Intent(this, LossQueryListActivity.class).putExtra("phone", phone));
                // Finishing this screen removes it from the back stack, so pressing back from the
                // list does not return here.
                finish();

                break;
        }
    }

    @Override
    public void onError(String message) {
        showMsg(message);
    }
}
