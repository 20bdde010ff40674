/*
 * Final screen after a successful rebind. It shows the phone number passed in the intent, and both
 * ways out log the user out. The action-bar left button opens MainActivity with a "tabIndex" extra
 * of 4. Next opens the main screen and then login.
 */
package com.app.shanghai.metro.ui.mine.account.tieup;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

public class TieUpSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    private String phone;

    @Override
    public int getContentLayout() {
        return R.layout.activity_tie_up_success;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.change_success));
        // The left button replaces plain back navigation: it logs out before leaving.
        setActivityLeft(getString(R.string.finish), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUserInfoUitl.getInstance().loginOut();
                Intent intent = new Intent(TieUpSuccessActivity.this, MainActivity.class);
                // MainActivity receives "tabIndex" 4 through this extra.
                intent.putExtra("tabIndex",4);
                startActivity(intent);
            }
        });
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // The phone number comes from the intent, put there by the previous step's
        // navigateToSuccess.
        phone = IntentNavigator.getStringExtra(this);
        tvPhone.setText(phone);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.btn_next)
    void onClick(View view) {
        // Logout happens first, and login is started after main, so login is launched last.
        AppUserInfoUitl.getInstance().loginOut();
        IntentNavigator.openMain(this);
        IntentNavigator.openLogin(TieUpSuccessActivity.this);
    }
}
