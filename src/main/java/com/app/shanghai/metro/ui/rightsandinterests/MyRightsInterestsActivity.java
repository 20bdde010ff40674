/*
 * Shows the user's rights in two swipeable tabs, ride coupons and activity lottery tickets. Each
 * tab is a pull-to-refresh list with its own backing list and page counter. initView builds both
 * page views in tab order and connects them to the ViewPager and SlidingTabLayout. Each list's
 * refresh or load-more asks MyRightsInterestsPresenter for a page, and the results come back
 * through the CouponContract.View2 callbacks. Which tab initData opens depends on a deep-link
 * "page" query, an int extra or a stored coupon count. The coupon tab also sends a code typed into
 * its search box for exchange.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.library.R;
import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.refresh.RefreshListener;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.UserCoupon;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 我的权益
 */
public class MyRightsInterestsActivity extends BaseActivity implements CouponContract.View2 {

    /**
     * Filled in by the component call in initInjector; setPresenter then attaches this activity as
     * its view and hands it to the base class.
     */
    @Inject
    MyRightsInterestsPresenter presenter;

    @BindView(R.id.slidingTab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * The coupon page's views are not bound by Butter Knife; initCouponPage looks them up in the
     * inflated page layout, so they are null until initView has run.
     */
    EditText searchInput;
    TextView searchButton;
    LinearLayout searchContainer;
    RecyclerView couponList;
    PullToRefreshLayout couponRefreshLayout;
    LinearLayout emptyLayout;

    private ViewListPagerAdapter pagerAdapter;

    /**
     * Coupon tab state: coupons backs couponAdapter and grows by appending each page, and
     * couponPage is the page last requested, reset to 1 on refresh or after an exchange.
     */
    private MyRightsInterestsAdapter couponAdapter;
    private List<UserCoupon> coupons = new ArrayList<>();
    private int couponPage = 1;
    /**
     * Page size for both tabs' requests.
     */
    private int pageSize = 10;
    private int totalCount;

    /**
     * The lottery tab keeps the same kind of state as the coupon tab and shares pageSize with it.
     */
    private MyLotteriesAdapter lotteryAdapter;
    private List<UserCoupon> lotteries = new ArrayList<>();
    private int lotteryPage = 1;

    RecyclerView lotteryList;
    PullToRefreshLayout lotteryRefreshLayout;
    LinearLayout lotteryEmptyLayout;

    /**
     * Titles are in the order pages are added to pageViews: index 0 is the coupon page and index 1
     * is the lottery page.
     */
    private String[] tabTitles = new String[]{"乘车券", "活动奖券"};

    /**
     * ViewListPagerAdapter is given this same list, so both pages must be added before the adapter
     * is set.
     */
    private List<View> pageViews = new ArrayList<>();

    /**
     * Tab index requested by the launching intent; it stays 0 when neither a URI query nor an
     * extra changes it.
     */
    private int initialPage;

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_finterests;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitMyRightsInterests(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.my_rights_interests_title));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {

        // Any exception while reading the launch URI is swallowed, which leaves initialPage at 0
        // on first creation.
        try {
            Intent intent = getIntent();
            Uri uri = intent.getData();
            if (uri != null) {
                String page = uri.getQueryParameter("page");
                // Any non-empty value selects tab 1 and the value is not parsed, so a link with
                // page=0 also opens the lottery tab.
                if (!TextUtils.isEmpty(page)) {
                    initialPage = 1;
                } else {
                    // A deep link without a "page" query takes its tab index from
                    // the intent's int extra; with no URI at all initialPage stays 0.
                    initialPage = IntentNavigator.getIntExtra(this);
                }
            }
        } catch (Exception e) {
            //no-op
        }

        // Clearing first keeps exactly two entries if initView runs again, so the page indices
        // still match tabTitles.
        pageViews.clear();

        // Order matters: the coupon page becomes index 0 and the lottery page index 1, which
        // matches tabTitles.
        initCouponPage();
        initLotteryPage();

        slidingTab.setTabWidth(150f);
        slidingTab.setIndicatorWidth(80f);
        slidingTab.setUnderlineHeight(2f);
        slidingTab.setUnderlineColor(getResources().getColor(R.color.color_e6));
        slidingTab.setIndicatorColor(getResources().getColor(R.color.color_e0));
        slidingTab.setIndicatorHeight(2f);
        slidingTab.setTextSelectColor(getResources().getColor(R.color.color_e0));
        slidingTab.setTextUnselectColor(getResources().getColor(R.color.font_gray_8));
        slidingTab.setDividerWidth(1f);
        slidingTab.setTextsize(15f);
        slidingTab.setUnderlineGravity(Gravity.BOTTOM);

        // setViewPager needs the adapter already in place and as many titles as pages, which is
        // two here.
        pagerAdapter = new ViewListPagerAdapter(pageViews);
        viewpager.setAdapter(pagerAdapter);
        slidingTab.setViewPager(viewpager, tabTitles);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Updates the shared floating view's visibility each time this screen comes back to the
        // foreground.
        FloatViewManager.getInstance().updateVisibility();
    }

    @Override
    public void initData() {
        // A stored coupon count above 0 overrides any requested tab: the lottery tab opens and
        // refreshCouponState is called. onCouponsRefreshed stores 0 for that count.
        if (AppUserInfoUitl.getInstance().getUserCoupon() > 0) {
            viewpager.setCurrentItem(1);
            presenter.refreshCouponState();
        } else if (initialPage != 0) {
            viewpager.setCurrentItem(initialPage);
        } else {
            viewpager.setCurrentItem(0);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            Uri uri = intent.getData();
            if (uri != null) {
                String page = uri.getQueryParameter("page");
                if (!TextUtils.isEmpty(page)) {
                    initialPage = 1;
                }
            }
        } catch (Exception e) {
            //no-op
        }
    }

    @Override
    public void onError(String message) {
        couponRefreshLayout.finishRefresh();
        couponRefreshLayout.finishLoadMore();
        lotteryRefreshLayout.finishRefresh();
        lotteryRefreshLayout.finishLoadMore();
    }

    @Override
    public void showCoupons(List<UserCoupon> result, int totalCount) {
        this.totalCount = totalCount;
        coupons.addAll(result);

        if (coupons.size() > 0) {//数据
            couponAdapter.setNewData(coupons);
            emptyLayout.setVisibility(View.GONE);
            couponRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            couponRefreshLayout.setVisibility(View.GONE);
        }
        couponRefreshLayout.finishRefresh();
        couponRefreshLayout.finishLoadMore();
    }

    @Override
    public void onCouponExchanged() {
        couponPage = 1;
        coupons.clear();
        searchInput.setText("");
        presenter.loadCoupons(couponPage, pageSize, CopunEnum.GRANTED.getCopunCode());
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

    /**
     * Inflates the coupon page with no parent, because the pager adds it to its container later,
     * then wires its link, search and refresh handlers.
     */
    private void initCouponPage() {
        View page1 = LayoutInflater.from(this).inflate(R.layout.activity_my_finterests_page1, null);
        searchContainer = page1.findViewById(R.id.searchContainer);
        searchInput = page1.findViewById(R.id.searchInput);
        couponList = page1.findViewById(R.id.couponList);
        emptyLayout = page1.findViewById(R.id.emptyLayout);
        couponRefreshLayout = page1.findViewById(R.id.couponRefreshLayout);
        searchButton = page1.findViewById(R.id.searchButton);
        page1.findViewById(R.id.getMoreCoupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes tab index 0; the lottery page passes 1 to the same navigator call.
                IntentNavigator.openMyRightsNoCompus(MyRightsInterestsActivity.this, 0);
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed for both the emptiness check and the exchange call, so
                // whitespace-only text shows the hint instead of sending a request.
                if (!TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                    presenter.exchangeCoupon(searchInput.getText().toString().trim());
                } else {
                    showMsg(getString(R.string.no_search_input_hint));
                }
            }
        });

        couponAdapter = new MyRightsInterestsAdapter(coupons);
        couponList.setLayoutManager(new LinearLayoutManager(this));
        couponList.setAdapter(couponAdapter);
        couponRefreshLayout.autoRefresh();
        couponRefreshLayout.setCanLoadMore(true);
        couponRefreshLayout.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and empties the list first, because showCoupons
                // appends whatever arrives.
                couponPage = 1;
                coupons.clear();
                presenter.loadCoupons(couponPage, pageSize, CopunEnum.GRANTED.getCopunCode());
            }

            @Override
            public void onLoadMore() {
                // Load-more advances the page before asking: after one load-more couponPage is 2,
                // so loadCoupons is called with page 2 and size 10.
                couponPage++;
                presenter.loadCoupons(couponPage, pageSize, CopunEnum.GRANTED.getCopunCode());
            }
        });

        pageViews.add(page1);
    }

    private void initLotteryPage() {
        View page2 = LayoutInflater.from(this).inflate(R.layout.activity_my_finterests_page2, null);
        lotteryRefreshLayout = page2.findViewById(R.id.lotteryRefreshLayout);
        lotteryList = page2.findViewById(R.id.lotteryList);
        lotteryEmptyLayout = page2.findViewById(R.id.lotteryEmptyLayout);
        page2.findViewById(R.id.getMoreCoupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openMyRightsNoCompus(MyRightsInterestsActivity.this, 1);
            }
        });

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
                // The lottery tab uses loadLotteries with the same granted code as the coupon
                // tab; the presenter reports its results through showLotteries.
                presenter.loadLotteries(lotteryPage, pageSize, CopunEnum.GRANTED.getCopunCode());
            }

            @Override
            public void onLoadMore() {
                // As on the coupon tab, lotteryPage is incremented before the request, and
                // showLotteries appends the result.
                lotteryPage++;
                presenter.loadLotteries(lotteryPage, pageSize, CopunEnum.GRANTED.getCopunCode());
            }
        });

        pageViews.add(page2);

    }

    @Override
    public void onCouponsRefreshed() {
        AppUserInfoUitl.getInstance().saveUserCoupon(0);
    }

    /**
     * Serves the two prebuilt page views. Each page's key object is the view itself, so
     * isViewFromObject is an identity check. destroyItem only detaches the view, which stays in
     * pageViews and is added again when the pager needs it.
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
