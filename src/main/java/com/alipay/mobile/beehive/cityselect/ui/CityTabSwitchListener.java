/*
 * Switches the city select activity to the tapped tab. It marks the tab selected, records its
 * index on the activity, and swaps the fragment in the container for that tab's fragment.
 */
package com.alipay.mobile.beehive.cityselect.ui;

import android.support.v4.app.Fragment;
import android.view.View;

import com.alipay.mobile.beehive.R;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.commonui.widget.APSwitchTab.TabSwitchListener;

final class CityTabSwitchListener implements TabSwitchListener {
    final SelectCityActivity activity;

    CityTabSwitchListener(SelectCityActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTabClick(int tabIndex, View view) {
        LoggerFactory.getTraceLogger().debug(SelectCityActivity.TAG, "onTabClick: tab=" + tabIndex);
        activity.mSwitchTab.setCurrentSelTab(tabIndex);
        activity.currentTabIndex = tabIndex;
        // A tag such as "frag#1" lets a fragment already registered with the manager be reused;
        // only on a miss does getFragmentByType build one.
        String tag = "frag#" + tabIndex;
        Fragment adaptFragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (adaptFragment == null) {
            adaptFragment = activity.getFragmentByType(tabIndex);
        }
        // replace removes whatever fragment the container held, so only one tab's fragment is
        // attached there at a time.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, adaptFragment, tag).commit();
    }
}
