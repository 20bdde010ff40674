package com.alipay.mobile.beehive.cityselect.ui;

import android.support.v4.app.Fragment;

import com.alipay.mobile.beehive.R;
import com.alipay.mobile.commonui.widget.APSwitchTab;
import com.alipay.mobile.commonui.widget.APTitleBar;
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;

/**
 * Stand-in for the beehive city picker screen (its AndroidAnnotations subclass binds the views):
 * tabs of city lists over one container, the first tab shown at start.
 */
public class SelectCityActivity extends BaseFragmentActivity {
    static final String TAG = "cityselect_SelectCityActivity";

    APTitleBar mTitleBar;
    APSwitchTab mSwitchTab;
    int currentTabIndex;

    /** Non-generic, as the generated subclass's HasViews asks for. */
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    void afterViews() {
        mSwitchTab.setTabSwitchListener(new CityTabSwitchListener(this));
        mSwitchTab.resetTabView(new String[] {getString(R.string.beehive_city_tab_domestic)});
        new CityTabSwitchListener(this).onTabClick(currentTabIndex, null);
    }

    Fragment getFragmentByType(int type) {
        return new SelectCityFragment_();
    }
}
