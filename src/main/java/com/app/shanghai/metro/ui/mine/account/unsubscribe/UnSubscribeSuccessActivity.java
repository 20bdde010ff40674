/*
 * Final screen of account cancellation. Both the title-bar back action and btn_next sign the user
 * out through AppUserInfoUitl.loginOut and then open the main screen.
 */
package com.app.shanghai.metro.ui.mine.account.unsubscribe;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

public class UnSubscribeSuccessActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_unsubscribe_success;
    }

    @Override
    public void initInjector() {
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.activity_unsubscribe_submit));
        // The back action repeats the btn_next sequence, so leaving by either path signs the user
        // out before the main screen opens.
        setActivityLeft(getString(R.string.back), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUserInfoUitl.getInstance().loginOut();
                IntentNavigator.openMain((Context) UnSubscribeSuccessActivity.this);
            }
        });
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.btn_next})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                AppUserInfoUitl.getInstance().loginOut();
                IntentNavigator.openMain((Context) this);
                break;
        }
    }
}
