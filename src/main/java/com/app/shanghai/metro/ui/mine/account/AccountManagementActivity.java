/*
 * Account screen that routes two taps, unsubscribe and the phone-binding entry, to their next
 * screens. Each tap checks login first. A logged-in user goes on to the chosen screen, and anyone
 * else is sent to login. The layout and title come from resources. The lifecycle hooks are left
 * empty, and the screen has no presenter.
 */
package com.app.shanghai.metro.ui.mine.account;

import android.view.View;

import butterknife.OnClick;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

public class AccountManagementActivity extends BaseActivity {
    @Override
    public int getContentLayout() {
        return R.layout.activity_account_management;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.account_management));
    }

    @Override
    public BasePresenter setPresenter() {
        // With no presenter, all behaviour lives in onClick, which the generated binding calls for
        // both clickable views.
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }


    /**
     * No ids are listed here; the generated binding wires the listeners for tv_unsubscribe and
     * tv_id and forwards both to this method.
     */
    @OnClick
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_unsubscribe:
                // Login state is read at tap time, so a login finished in between takes effect on
                // the next tap.
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    IntentNavigator.openUnSubscribe(this);
                } else {
                    IntentNavigator.openLogin(this);
                }
                break;
            case R.id.tv_id:
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    IntentNavigator.openTieUpPhone(this);
                } else {
                    IntentNavigator.openLogin(this);
                }
                break;
        }
    }
}
