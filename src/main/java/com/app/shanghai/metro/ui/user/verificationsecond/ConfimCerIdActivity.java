package com.app.shanghai.metro.ui.user.verificationsecond;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Second step of a login that the server marked certBody: the user confirms the identity number
 * of the account. The login screens left the new token in AppUserInfoUitl.authToken; once the
 * number is verified the token is saved and a ResetEvent lets the login screen finish the login.
 * The intent's string extra names the login path ("sms" or "quickLogin").
 */
public class ConfimCerIdActivity extends BaseActivity implements BaseView {
    @Inject
    MetroRepository service;

    EditText editId;
    Button btnNext;

    @Override
    public int getContentLayout() {
        return R.layout.activity_confim_cer_id;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitConfimCerId(this);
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
        editId = findViewById(R.id.edit_id);
        btnNext = findViewById(R.id.btn_next);
        btnNext.setOnClickListener(v -> submitIdentity());
    }

    @Override
    public void initData() {
    }

    public void submitIdentity() {
        String certNo = editId.getText().toString().trim();
        if (TextUtils.isEmpty(certNo)) {
            showToast(R.string.id_card_hint);
            return;
        }
        service.verifyCertificate(certNo, new BaseObserver(this) {
            @Override
            protected void onSuccess(BaseResponse response) {
                commonRes res = (commonRes) response;
                if (StringUtils.equals(res.errCode, "9999")) {
                    AppUserInfoUitl.getInstance().saveAuthToken(AppUserInfoUitl.getInstance().authToken);
                    EventBus.getDefault().post(new EventModels.ResetEvent());
                    finish();
                } else {
                    ConfimCerIdActivity.this.onError(res.errMsg);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                ConfimCerIdActivity.this.onError(errMsg);
            }
        });
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }
}
