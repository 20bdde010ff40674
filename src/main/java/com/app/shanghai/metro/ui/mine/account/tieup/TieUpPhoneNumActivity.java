/*
 * Shows the account's current phone number with its middle digits masked, and on Next opens the
 * identity-card step with flowType 1 so that verification continues to binding a new phone. The
 * number comes from AppUserInfoUitl. The label is set only when a non-empty number is stored and
 * masking succeeds.
 */
package com.app.shanghai.metro.ui.mine.account.tieup;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

public class TieUpPhoneNumActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    public int getContentLayout() {
        return R.layout.activity_tie_up_phone_num;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.tie_up_identify_phone));
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initView() {
        String mobile = "";
        if (!TextUtils.isEmpty(AppUserInfoUitl.getInstance().getMobile())) {
            // Any exception, such as a number shorter than three characters failing substring,
            // leaves the label unset.
            try {
                // Show the first and last three digits, masking the rest
                String mobileShow = "";

                // For an 11-digit "12345678901", size is 5, giving "123*****901"; below six
                // characters size is negative and no stars are added.
                int size = AppUserInfoUitl.getInstance().getMobile().length() - 6;
                for (int i = 0; i < size; i++) {
                    mobileShow += "*";
                }

                mobile = AppUserInfoUitl.getInstance().getMobile().substring(0, 3) + mobileShow
                        + AppUserInfoUitl.getInstance().getMobile().substring(AppUserInfoUitl.getInstance().getMobile().length() - 3, AppUserInfoUitl.getInstance().getMobile().length());
                tvPhone.setText(mobile);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.btn_next)
    void onClick(View view) {
        // Passing 1 makes the identity step go on to new-phone binding instead of unsubscription.
        IntentNavigator.openIdentityCard(this, 1);
    }
}
