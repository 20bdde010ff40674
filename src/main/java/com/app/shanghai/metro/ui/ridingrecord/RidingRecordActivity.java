/*
 * Builds the tabbed riding-record screen. It creates the injection component that its tab
 * fragments use and reads a city code from the launching intent. It then fills two parallel
 * collections, the tab titles and one fragment per tab, which the pager adapter and the sliding
 * tab strip read by position. The activity has no presenter of its own; each fragment attaches the
 * injected presenter itself.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;

import butterknife.BindView;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.inject.ValueProvider;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the riding-record tabs; the Shanghai and bus tabs are registered (plus Xiamen's or
 * Ningbo's when opened with that city's code), and the pager relies on the two lists staying the
 * same length.
 */
public class RidingRecordActivity extends BaseActivity implements ValueProvider {

    /**
     * Parallel to titles: index i of each describes the same tab.
     */
    private List<Fragment> fragments;
    private String[] titles;
    @BindView(R.id.tab_title)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.vp_vind)
    ViewPager viewPager;
    private RidingRecordPagerAdapter pagerAdapter;

    private ActivityVisitor component;

    @Override
    public Object get() {
        return getComponent();
    }

    @Override
    public int getContentLayout() {
        return R.layout.common_tab_layout;
    }

    /**
     * Holds the intent's string extra, which initView compares against city codes to choose the
     * optional third tab.
     */
    private String userId;

    @Override
    public void initInjector() {
        // The component is stored before injecting so that getComponent and get() can return it
        // later.
        component = getDataServiceComponent();
        component.visitRidingRecord(this);
    }

    public ActivityVisitor getComponent() {
        return component;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.riding_record));
    }

    @Override
    public BasePresenter setPresenter() {
        // null, because this screen keeps no presenter; each fragment attaches its own.
        return null;
    }

    @Override
    public void initView() {
        userId=IntentNavigator.getStringExtra(this);
        titles = new String[]{getString(R.string.txt_shanghai), getString(R.string.bus)};
        slidingTabLayout.setTabSpaceEqual(true);
        slidingTabLayout.setUnderlineHeight(2f);
        slidingTabLayout.setUnderlineColor(getResources().getColor(R.color.line_underscore));
        slidingTabLayout.setIndicatorColor(getResources().getColor(R.color.button_select));
        slidingTabLayout.setIndicatorHeight(2f);
        slidingTabLayout.setDividerColor(getResources().getColor(com.app.shanghai.library.R.color.bg_window));
        slidingTabLayout.setTextSelectColor(getResources().getColor(R.color.button_select));
        slidingTabLayout.setTextUnselectColor(getResources().getColor(R.color.text_color_big));
        slidingTabLayout.setDividerWidth(1);
        slidingTabLayout.setTextsize(14);
        slidingTabLayout.setUnderlineGravity(Gravity.BOTTOM);
        fragments = new ArrayList<>();
        // One instance of each tab's fragment is kept in the list, and FragmentPagerAdapter retains
        // it rather than recreating it per position.
        fragments.add(new RidingRecordFragment());
        fragments.add(new SjRidingRecordFragment());
        // userId is the argument of equals, so a missing (null) extra compares false instead of
        // throwing.
        if (CityCode.CityCodeXm.getCityCode().equals(userId)) {
            // opened from the Xiamen ride tab (its city code): the Xiamen records beside them
            titles = new String[]{getString(R.string.txt_shanghai), getString(R.string.bus), getString(R.string.xiamen)};
            // This is added right after the titles swap, so both collections reach three entries
            // together.
            fragments.add(new XiaMenRecordFragment());
        }
        if (CityCode.CityCodeNb.getCityCode().equals(userId) || CityCode.CityCodeNbNew.getCityCode().equals(userId)) {
            // opened with a Ningbo city code: the Ningbo SDK's gate records beside them
            titles = new String[]{getString(R.string.txt_shanghai), getString(R.string.bus), getString(R.string.ningbo)};
            fragments.add(new NingBoRecordFragment());
        }
        pagerAdapter = new RidingRecordPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // This comes after setAdapter because the tab strip takes its pages from the pager's
        // adapter.
        slidingTabLayout.setViewPager(viewPager, titles);

    }

    @Override
    public void initData() {

    }

    /**
     * Reads fragments and titles from the enclosing activity at call time, so both must be filled
     * before setAdapter.
     */
    private class RidingRecordPagerAdapter extends FragmentPagerAdapter {

        public RidingRecordPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexed by the same position as getItem. A titles array shorter than fragments would
            // throw ArrayIndexOutOfBoundsException here.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
