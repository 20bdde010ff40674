/*
 * Lets the user change their password by entering the old password, a new one and a confirmation.
 * initView filters each field as it is typed and enables submit only while the old entry has at
 * least 6 characters and both new entries have at least 8. onClick either clears a field or, for
 * submit, runs submitPassword, which validates and then hands both passwords to the injected
 * ModifyPwdPresenter. The presenter answers through onModifySuccess, which toasts and closes the
 * screen, or through onError, which toasts the message. presenter is set only by injection, so
 * initInjector must run before setPresenter.
 */
package com.app.shanghai.metro.ui.mine.modify;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.util.ActivityFinisher;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.EditTextWatcher;
import com.app.shanghai.metro.utils.StringUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ModifyPwdActivity extends BaseActivity implements ModifyPwdContract.View2 {
    /**
     * Assigned by ModifyPwdActivity_MembersInjector; it is null until initInjector has run.
     */
    public ModifyPwdPresenter presenter;
    @BindView(R.id.act_modify_pwd_et_old)
    EditText mEtOldPwd;
    @BindView(R.id.act_modify_pwd_et_new)
    EditText mEtNewPwd;
    @BindView(R.id.act_modify_pwd_et_check)
    EditText mEtCheckPwd;
    @BindView(R.id.act_modify_pwd_img_old)
    ImageView mImgClearOldPwd;
    @BindView(R.id.act_modify_pwd_img_new)
    ImageView mImgClearNewPwd;
    @BindView(R.id.act_modify_pwd_img_check)
    ImageView mImgClearCheckPwd;
    @BindView(R.id.act_modify_pwd_tv_submit)
    Button mTvSubmit;

    @Override
    public int getContentLayout() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitModifyPwd(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(this.getString(R.string.modify_pwd));
        // The right-hand action opens the forgot-password screen.
        setActivityRight(this.getString(R.string.forgot_pwd), R.drawable.shape_empty_bg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openForgotPwd(ModifyPwdActivity.this);
            }
        });
        // For English the centre title gets a 38dp left margin, is limited to 6 ems and is cut
        // with an ellipsis at the end.
        if(StringUtils.equals("en", AppLanguageUtils.getCurrentLanguage())){
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTvCenterTitle.getLayoutParams();
            params.leftMargin = DensityUtil2.dip2px(this, 38.0F);
            mTvCenterTitle.setLayoutParams(params);
            mTvCenterTitle.setMaxEms(6);
            mTvCenterTitle.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    public BasePresenter setPresenter() {
        // Attaching this activity as the view is what lets the presenter's callbacks reach
        // onModifySuccess and onError.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        // Each watcher compares the text with the output of StringUtils.filterInputPwd and, if the
        // two differ, writes the filtered text back and puts the cursor at the end. The setText
        // call fires onTextChanged again, and that call rewrites the text only if filtering
        // changes it a second time.
        mEtOldPwd.addTextChangedListener(new EditTextWatcher(mImgClearOldPwd) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String mEtOldPwdText = mEtOldPwd.getText().toString();
                String filterInputPwd =  StringUtils.filterInputPwd(mEtOldPwdText);
                if(!mEtOldPwdText.equals(filterInputPwd)){
                    mEtOldPwd.setText(filterInputPwd);
                    mEtOldPwd.setSelection(filterInputPwd.length());
                }
            }
        });
        mEtNewPwd.addTextChangedListener(new EditTextWatcher(mImgClearNewPwd) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newPwd = mEtNewPwd.getText().toString();
                String filterInputPwd =  StringUtils.filterInputPwd(newPwd);
                if(!newPwd.equals(filterInputPwd)){
                    mEtNewPwd.setText(filterInputPwd);
                    mEtNewPwd.setSelection(filterInputPwd.length());
                }
            }
        });
        mEtCheckPwd.addTextChangedListener(new EditTextWatcher(mImgClearCheckPwd) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String checkPwd = mEtCheckPwd.getText().toString();
                String filterInputPwd =  StringUtils.filterInputPwd(checkPwd);
                if(!checkPwd.equals(filterInputPwd)){
                    mEtCheckPwd.setText(filterInputPwd);
                    mEtCheckPwd.setSelection(filterInputPwd.length());
                }
            }
        });
        // Submit is enabled only once all three fields reach their minimum lengths
        Observable.combineLatest(
                RxTextView.textChangeEvents(mEtOldPwd).map(s -> s.text().toString().length() > 5),
                RxTextView.textChangeEvents(mEtNewPwd).map(s -> s.text().toString().length() > 7),
                RxTextView.textChangeEvents(mEtCheckPwd).map(s -> s.text().toString().length() > 7),
                (a, b, c) -> (a && b && c)
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> mTvSubmit.setEnabled(aBoolean))
        ;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onModifySuccess() {
        // modify_success is a format string whose placeholder receives the modify_pwd text.
        showToast(String.format(getString(R.string.modify_success), getString(R.string.modify_pwd)));
        finish();
    }

    @Override
    public void onError(String msg) {
        // Receives the failure message from the presenter's onFailure.
        showToast(msg);
    }

    /**
     * The three clear icons and the submit button share this one handler.
     */
    @OnClick({R.id.act_modify_pwd_img_old, R.id.act_modify_pwd_img_new, R.id.act_modify_pwd_img_check, R.id.act_modify_pwd_tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_modify_pwd_tv_submit:
                // The keyboard is hidden before validation, so it closes even when a check then
                // fails.
                ActivityFinisher.hideSoftInput(this);
                submitPassword();
                break;
            case R.id.act_modify_pwd_img_old:
                mEtOldPwd.setText("");
                break;
            case R.id.act_modify_pwd_img_new:
                mEtNewPwd.setText("");
                break;
            case R.id.act_modify_pwd_img_check:
                mEtCheckPwd.setText("");
                break;
        }
    }

    /**
     * Checks run in order and the first failure toasts and returns without contacting the
     * presenter. For example, new "abcdefgh" with confirmation "abcdefgi" enables the button but
     * stops here with the not-same toast.
     */
    private void submitPassword() {
        if (!TextUtils.equals(mEtNewPwd.getText().toString(), mEtCheckPwd.getText().toString())){
            showToast(getString(R.string.notice_two_password_not_same));
            return;
        }
        final String newPwd = mEtNewPwd.getText().toString();
        // The new password must pass StringUtils.checkPwd and have at least 8 characters, the same
        // length the button's gate requires.
        if(!StringUtils.checkPwd(newPwd) || newPwd.length() < 8){
            showToast(getString(R.string.pwd_constraint));
            return;
        }
        // The old password gets no check here beyond the button's 6-character gate.
        presenter.modifyPassword(mEtOldPwd.getText().toString(),mEtNewPwd.getText().toString());
    }
}
