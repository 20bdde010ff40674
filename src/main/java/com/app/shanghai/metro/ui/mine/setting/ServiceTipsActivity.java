/*
 * A help screen whose two rows each open a fixed web page through IntentNavigator.openH5Page,
 * passing an empty second argument. It needs no presenter, and all of its behavior is in the click
 * handler.
 */
package com.app.shanghai.metro.ui.mine.setting;

import android.view.View;

import butterknife.OnClick;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;

public class ServiceTipsActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_service_tips;
    }

    @Override
    public void initInjector() {

    }


    @Override
    public void setActionBar() {

        setActivityTitle(getString(R.string.tv_tips_server_rule));
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    /**
     * ServiceTipsActivity_ViewBinding routes both IDs here, and any other ID falls through the
     * switch and does nothing.
     */
    @OnClick({R.id.lay_use_help, R.id.lay_common_problem})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_use_help:
                // Each case hands a hard-coded page address to the same navigator call.
                IntentNavigator.openH5Page(this, "",  "http://www.guide.example/p/q/j7e6usca/pages/home/indexn4cjq7hx5u.html");
                break;
            case R.id.lay_common_problem:
                IntentNavigator.openH5Page(this, "", "http://guide.transit.example/p/q/jnk3xvq9");
                break;
        }
    }

}
