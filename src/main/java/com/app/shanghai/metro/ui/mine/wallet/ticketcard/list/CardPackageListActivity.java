/*
 * Hosts the card package list: a tab strip over a two-page pager holding the effective and invalid
 * day-ticket fragments. setActionBar reads the ticket type string from the launching intent, sets
 * the title and derives a short ticket code, which initView passes to both fragments. The activity
 * builds its own injector component in initInjector and hands it out through get() and
 * getComponent, and it has no presenter of its own.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.list;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Gravity;

import butterknife.BindView;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.inject.ValueProvider;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.CustomScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

//卡包列表

public class CardPackageListActivity extends BaseActivity implements ValueProvider {

    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    CustomScrollViewPager viewPager;

    private CardPackagePagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    /**
     * Tab labels by page index. This array must keep the same length and order as fragments,
     * because getPageTitle indexes it with the pager position.
     */
    private String[] titles = {"有效票","失效票"};

    private String ticketType;
    private String ticketTypeCode;

    @Override
    public Object get() {
        // Returns null if called before initInjector has assigned the component.
        return getComponent();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_cardpackage_list;
    }

    @Override
    public void initInjector() {
        component = getDataServiceComponent();
        component.visitCardPackageList(this);
    }

    private ActivityVisitor component;
    public ActivityVisitor getComponent() {
        return component;
    }

    @Override
    public void setActionBar() {
        ticketType = IntentNavigator.getStringExtra(this);
        // Only SPE_TICKET_01 selects code 01, and any other value falls to 03. The code stays null
        // until this method runs, and initView hands it to both fragments.
        if(StringUtils.equals("SPE_TICKET_01",ticketType)){
            setActivityTitle(this.getString(R.string.card_package_riding_day_ticket));
            ticketTypeCode ="01";
        }else{
            setActivityTitle(this.getString(R.string.card_package_long_acting_ticket));
            ticketTypeCode ="03";
        }
    }

    @Override
    public BasePresenter setPresenter() {
        // No presenter here; the list logic lives in the fragments.
        return null;
    }

    @Override
    public void initView() {
        fragments = new ArrayList<>();

        slidingTabLayout.setTabSpaceEqual(false);
        slidingTabLayout.setUnderlineHeight(2);
        slidingTabLayout.setUnderlineColor(getResources().getColor(R.color.tab_layout_bg));
        slidingTabLayout.setIndicatorColor(getResources().getColor(R.color.color_blue_2));
        slidingTabLayout.setIndicatorHeight(2);
        slidingTabLayout.setTextUnselectColor(getResources().getColor(R.color.color_gray_1));
        slidingTabLayout.setTextSelectColor(getResources().getColor(R.color.color_blue_2));
        slidingTabLayout.setTabPadding(30);
        slidingTabLayout.setTextsize(14);
        slidingTabLayout.setUnderlineGravity(Gravity.BOTTOM);

        // This order fixes the page order: index 0 is the effective list and index 1 the invalid
        // list, matching titles.
        fragments.add(DayTicketEffectiveFragment.newInstance(ticketTypeCode));
        fragments.add(DayTicketInvalidFragment.newInstance(ticketTypeCode));
        pagerAdapter = new CardPackagePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        slidingTabLayout.setViewPager(viewPager, titles);
    }

    @Override
    public void initData() {

    }

    /**
     * Forwards to the custom pager's swipe switch, so viewPager must already be bound or this
     * throws a NullPointerException.
     */
    public void setScrollable(boolean scrollable){
        viewPager.setScrollable(scrollable);
    }

    private class CardPackagePagerAdapter extends FragmentPagerAdapter {

        public CardPackagePagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            // The count comes from fragments, so the list must be filled before the adapter is set
            // on the pager.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
