package com.app.shanghai.metro.ui.indoor;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;

/**
 * The in-station (indoor) navigation screen that IntentNavigator.openInDoor opens. Nothing in the
 * app passes it a station, so it shows its title and the hint that there is no indoor map.
 */
public class InDoorActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_in_door;
    }

    @Override
    public void initInjector() {
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.in_door_title));
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }
}
