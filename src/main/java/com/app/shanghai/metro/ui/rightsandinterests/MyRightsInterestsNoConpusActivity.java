/*
 * Shows the user's used coupons and used lottery tickets in the same two-tab layout as
 * MyRightsInterestsActivity. The search bar and both getMoreCoupon links are hidden, and each tab
 * pages through loadUsedCoupons or loadUsedLotteries. initView builds both pages in tab order and
 * connects them to the ViewPager and SlidingTabLayout, and initData then opens the tab given by
 * the launching intent's int extra. A refresh resets its tab's page to 1 and clears its list,
 * while load-more increments the page. showCoupons and showLotteries append each result to their
 * list.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.app.shanghai.library.R;
import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.refresh.RefreshListener;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.UserCoupon;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyRightsInterestsNoConpusActivity extends BaseActivity implements CouponContract.View2 {

    /**
     * Filled in by the component call in initInjector; setPresenter then attaches this activity as
     * its view.
     */
    @Inject
    MyRightsInterestsPresenter presenter;

    @BindView(R.id.slidingTab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    EditText searchInput;
    LinearLayout searchContainer;
    RecyclerView couponList;
    PullToRefreshLayout couponRefreshLayout;
    LinearLayout emptyLayout;

    private ViewListPagerAdapter pagerAdapter;

    private MyRightsInterestsAdapter couponAdapter;
    /**
     * Created in initCouponPage just before couponAdapter is built on it, so it stays null until
     * initView has run.
     */
    private List<UserCoupon> coupons;
    private int couponPage = 1;
    private int pageSize = 10;
    private int totalCount;

    private MyLotteriesAdapter lotteryAdapter;
    private List<UserCoupon> lotteries = new ArrayList<>();
    private int lotteryPage = 1;

    RecyclerView lotteryList;
    PullToRefreshLayout lotteryRefreshLayout;
    LinearLayout lotteryEmptyLayout;

    private String[] tabTitles = new String[]{"乘车券", "活动奖券"};

    /**
     * Shared with ViewListPagerAdapter, which reads this same list.
     */
    private List<View> pageViews = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_finterests;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitMyRightsInterestsNoConpus(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.coupon_history));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {

        // Clearing first keeps exactly two entries if initView runs again, so the indices still
        // match tabTitles.
        pageViews.clear();

        // Order matters: the coupon page is index 0 and the lottery page is index 1, matching
        // tabTitles and the tab index read in initData.
        initCouponPage();
        initLotteryPage();

        // Tab and indicator widths go through dp2px here, converting 50 and 30, whereas
        // MyRightsInterestsActivity passes raw values.
        slidingTab.setTabWidth(DensityUtil2.dp2px(this, 50f));
        slidingTab.setIndicatorWidth(DensityUtil2.dp2px(this, 30f));
        slidingTab.setUnderlineHeight(2f);
        slidingTab.setUnderlineColor(getResources().getColor(R.color.color_e6));
        slidingTab.setIndicatorColor(getResources().getColor(R.color.color_e0));
        slidingTab.setIndicatorHeight(2f);
        slidingTab.setTextSelectColor(getResources().getColor(R.color.color_e0));
        slidingTab.setTextUnselectColor(getResources().getColor(R.color.font_gray_8));
        slidingTab.setDividerWidth(1f);
        slidingTab.setTextsize(14f);
        slidingTab.setUnderlineGravity(Gravity.BOTTOM);

        pagerAdapter = new ViewListPagerAdapter(pageViews);
        viewpager.setAdapter(pagerAdapter);
        // setViewPager needs the adapter already set and one title per page, which is two here.
        slidingTab.setViewPager(viewpager, tabTitles);

    }

    @Override
    protected void onResume() {
        super.onResume();
        FloatViewManager.getInstance().updateVisibility();
    }

    @Override
    public void initData() {
        // The int extra is taken as the tab index, 0 for coupons and 1 for lotteries; the tab
        // strip is also set directly so it matches the pager.
        int page = IntentNavigator.getIntExtra(this);
        viewpager.setCurrentItem(page);
        slidingTab.setCurrentTab(page);
    }

    @Override
    public void onError(String message) {
        couponRefreshLayout.finishLoadMore();
        couponRefreshLayout.finishRefresh();
        lotteryRefreshLayout.finishRefresh();
        lotteryRefreshLayout.finishLoadMore();
        hideLoading();
    }

    @Override
    public void showCoupons(List<UserCoupon> result, int totalCount) {
        this.totalCount = totalCount;
        // result is appended without a null check, unlike showLotteries. A refresh clears
        // coupons first, while load-more appends.
        coupons.addAll(result);

        if (coupons.size() > 0) {//数据
            couponAdapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.GONE);
            couponRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            couponRefreshLayout.setVisibility(View.GONE);
        }
        couponRefreshLayout.finishLoadMore();
        couponRefreshLayout.finishRefresh();
    }

    @Override
    public void onCouponExchanged() {
        
    }

    @Override
    public void showLotteries(List<UserCoupon> result, int page) {
        if (result != null && result.size() > 0) {
            lotteries.addAll(result);
        }
        if (lotteries != null && lotteries.size() > 0) {
            lotteryAdapter.setNewData(lotteries);
            lotteryEmptyLayout.setVisibility(View.GONE);
            lotteryRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            lotteryEmptyLayout.setVisibility(View.VISIBLE);
            lotteryRefreshLayout.setVisibility(View.GONE);
        }
        lotteryRefreshLayout.finishRefresh();
        lotteryRefreshLayout.finishLoadMore();
    }

    private void initCouponPage() {
        // Inflated with no parent because the pager adds the view to its container later.
        View page1 = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_my_finterests_page1, null);
        searchContainer = page1.findViewById(R.id.searchContainer);
        searchInput = page1.findViewById(R.id.searchInput);
        couponList = page1.findViewById(R.id.couponList);
        emptyLayout = page1.findViewById(R.id.emptyLayout);
        couponRefreshLayout = page1.findViewById(R.id.couponRefreshLayout);
        // INVISIBLE hides the link but keeps the space it takes in the layout, unlike GONE.
        page1.findViewById(R.id.getMoreCoupon).setVisibility(View.INVISIBLE);

        // The list must exist before couponAdapter is built on it below.
        coupons = new ArrayList<>();
        // Hides the search bar, so this screen offers no exchange input.
        searchContainer.setVisibility(View.GONE);

        couponAdapter = new MyRightsInterestsAdapter(coupons);
        couponList.setLayoutManager(new LinearLayoutManager(this));
        couponList.setAdapter(couponAdapter);
        couponRefreshLayout.autoRefresh();
        couponRefreshLayout.setCanLoadMore(true);
        couponRefreshLayout.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared before page 1 is requested, because showCoupons appends.
                coupons.clear();
                couponPage = 1;
                presenter.loadUsedCoupons(couponPage, pageSize);
            }

            @Override
            public void onLoadMore() {
                // After one load-more couponPage is 2, so loadUsedCoupons is called with page 2
                // and size 10.
                couponPage++;
                presenter.loadUsedCoupons(couponPage, pageSize);
            }
        });

        pageViews.add(page1);
    }

    private void initLotteryPage() {
        View page2 = LayoutInflater.from(this).inflate(R.layout.activity_my_finterests_page2, null);
        lotteryRefreshLayout = page2.findViewById(R.id.lotteryRefreshLayout);
        lotteryList = page2.findViewById(R.id.lotteryList);
        lotteryEmptyLayout = page2.findViewById(R.id.lotteryEmptyLayout);
        // Hidden the same way as on the coupon page; its space in the layout is kept.
        page2.findViewById(R.id.getMoreCoupon).setVisibility(View.INVISIBLE);

        lotteryAdapter = new MyLotteriesAdapter(lotteries, this);
        lotteryList.setLayoutManager(new LinearLayoutManager(this));
        lotteryList.setAdapter(lotteryAdapter);
        lotteryRefreshLayout.autoRefresh();
        lotteryRefreshLayout.setCanLoadMore(true);
        lotteryRefreshLayout.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                lotteryPage = 1;
                lotteries.clear();
                // The lottery tab uses loadUsedLotteries; its results arrive through
                // showLotteries.
                presenter.loadUsedLotteries(lotteryPage, pageSize);
            }

            @Override
            public void onLoadMore() {
                // lotteryPage is incremented before the request, and showLotteries appends what
                // comes back.
                lotteryPage++;
                presenter.loadUsedLotteries(lotteryPage, pageSize);
            }
        });

        pageViews.add(page2);

    }

    @Override
    public void onCouponsRefreshed() {
    }

    /**
     * Serves the two prebuilt page views. Each page's key object is the view itself, so
     * isViewFromObject is an identity check, and destroyItem only detaches the view, which stays
     * in pageViews for reuse.
     */
    private class ViewListPagerAdapter extends PagerAdapter {

        private List<View> pageViews;

        public ViewListPagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) object);
        }
    }

}
