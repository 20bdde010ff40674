/*
 * Reason-entry step of account cancellation. The user may type a reason, and the commit button is
 * enabled only while the trimmed text is non-empty. Both commit and skip open the confirmation
 * screen with the trimmed text, which is empty when skipping with no input.
 */
package com.app.shanghai.metro.ui.mine.account.unsubscribe;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class UnSubscribeReasonActivity extends BaseActivity implements UnSubscribeView {

    @BindView(R.id.edit_reason)
    EditText editReason;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_skip)
    TextView tvSkip;

    @Override
    public int getContentLayout() {
        return R.layout.activity_unsubscribe_reason;
    }

    @Override
    public void initInjector() {
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.activity_unsubscribe_create));
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // Each text change maps to whether the trimmed text is non-empty, which then sets
        // btnCommit's enabled state; e.g. typing "  " gives false and disables it.
        // textChangeEvents also emits the current text on subscribe, so the button state is set at
        // once.
        RxTextView.textChangeEvents(editReason)
                .map(new Function<TextViewTextChangeEvent, Boolean>() {
                    @Override
                    public Boolean apply(TextViewTextChangeEvent event) {
                        String phone = editReason.getText().toString().trim();
                        return !TextUtils.isEmpty(phone);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean value) {
                        updateCommitEnabled(value);
                    }

                    public void updateCommitEnabled(Boolean enabled) {
                        if (enabled) {
                            btnCommit.setEnabled(true);
                        } else {
                            btnCommit.setEnabled(false);
                        }
                    }
                });


    }

    @Override
    public void initData() {
    }

    @Override
    public void onError(String message) {
        showMsg(message);
    }

    @OnClick({R.id.btn_commit, R.id.tv_skip})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                IntentNavigator.openUnSubscribeEnsure(this,editReason.getText().toString().trim());
                break;
            case R.id.tv_skip:
                // Skip still passes the trimmed field text, so a reason typed but not committed is
                // sent as well.
                IntentNavigator.openUnSubscribeEnsure(this,editReason.getText().toString().trim());
                break;
        }
    }
}
