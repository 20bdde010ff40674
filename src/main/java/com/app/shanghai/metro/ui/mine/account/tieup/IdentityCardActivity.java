/*
 * Identity-number step shared by phone rebinding and unsubscription. Next stays disabled until the
 * field holds non-blank text. On tap the trimmed number goes to MetroRepository.verifyCertificate,
 * which is created on the first submit and reused after that. A reply with errCode "9999"
 * continues according to flowType, which initView reads from the launching intent. Any other reply
 * or a failure shows its message. Replies that arrive after the screen is destroyed are ignored.
 */
package com.app.shanghai.metro.ui.mine.account.tieup;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.utils.StringUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class IdentityCardActivity extends BaseActivity implements TieUpView {

    @BindView(R.id.edit_id)
    EditText editId;
    @BindView(R.id.btn_next)
    Button btnNext;

    private MetroRepository presenter;
    /**
     * TieUpPhoneNumActivity opens this screen with 1; goNext compares against this value, so it
     * must be read before Next can be tapped.
     */
    int flowType;

    @Override
    public int getContentLayout() {
        return R.layout.activity_identity_card;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.identify_info));
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initView() {
        flowType = IntentNavigator.getIntExtra(this);
        // The mapping ignores the event and rereads the trimmed field, so "  " disables Next while
        // " 1 " enables it. textChangeEvents emits the current text on subscribe, so the button
        // starts disabled for an empty field.
        Observable<Boolean> choose = RxTextView.textChangeEvents(editId).map(changes -> !TextUtils.isEmpty(editId.getText().toString().trim()));
        choose.subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                setNextEnabled(aBoolean);
            }

            // Forwards the flag straight to the button's enabled state.
            public void setNextEnabled(Boolean aBoolean) {
                if (aBoolean) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.btn_next)
    void onClick(View view) {
        submitIdentity();
    }

    public void submitIdentity() {
        // Created lazily on the first submit and reused for later taps.
        if (presenter == null) {
            presenter = new MetroRepository(this);
        }
        presenter.verifyCertificate(editId.getText().toString().trim(), new BaseObserver(this) {
            @Override
            protected void onSuccess(BaseResponse response) {
                // The response is cast to commonRes, so verifyCertificate must deliver that type.
                handleResponse((commonRes) response);
            }

            protected void handleResponse(commonRes verificationSecurityCodeRes) {
                // Skips any UI work when the reply lands after the activity is gone.
                if (IdentityCardActivity.this.isDestory()) {
                    return;
                }
                // Only errCode "9999" proceeds to the next screen; every other code surfaces
                // errMsg.
                if (StringUtils.equals(verificationSecurityCodeRes.errCode, "9999")) {
                    goNext();
                } else {
                    IdentityCardActivity.this.onError(verificationSecurityCodeRes.errMsg);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                if (IdentityCardActivity.this.isDestory()) {
                    return;
                }
                IdentityCardActivity.this.onError(errMsg);
            }
        });
    }

    // Flow type 1 continues to binding a new phone; anything else goes to unsubscription
    public void goNext() {
        if (flowType == 1) {
            IntentNavigator.openTieUpNewPhone(IdentityCardActivity.this);
        } else {
            IntentNavigator.openUnSubscribeReason(IdentityCardActivity.this);
        }
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }
}
