/*
 * Shows the user's balance refund applications as swipeable pages, one ReFundDetailFragment per
 * application, with a dot indicator. initData asks ReFundDetailPresenter for the "balance" list.
 * The presenter answers with showRefundList when the list is present or showEmptyView when it is
 * null, and errors arrive as messages. Page start/end and resume/pause are reported to
 * MobclickAgent under refundStatus.
 */
package com.app.shanghai.metro.ui.refund.detail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.input.RefundApplyModel;
import com.app.shanghai.metro.input.RefundQueryRes;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class ReFundDetailActivity extends BaseActivity implements ReFundDetailContract.View2 {

    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.circle_indicator) CircleIndicator circleIndicator;
    @BindView(R.id.lay_no_data) LinearLayout layNoData;
    @Inject ReFundDetailPresenter presenter;

    @Override public int getContentLayout() {
        return R.layout.activity_refund_detail;
    }

    @Override public void initInjector() {
        getDataServiceComponent().visitReFundDetail(this);
    }

    @Override public void setActionBar() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("refundStatus");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("refundStatus");
        MobclickAgent.onPause(this);
    }

    @Override public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override public void initView() {
        setActivityTitle(getString(R.string.refund_account_detail));
        // Dots are 8dp by 8dp with a 3dp margin, converted to pixels for this screen's density.
        // The indicator is only styled here; it is attached to the pager in showRefundList.
        circleIndicator.configureIndicator(DensityUtil2.dp2px(this,8.0F),
                DensityUtil2.dp2px(this,8.0F),DensityUtil2.dp2px(this,3.0F),R.animator.indicator_animator,
                R.animator.indicator_animator_reverse,R.drawable.shape_circle_white_small_bg,
                com.app.shanghai.library.R.drawable.shape_circle_gray_small_bg);
    }

    @Override public void initData() {
        // The query type is the literal "balance", and results arrive asynchronously through
        // showRefundList or showEmptyView.
        presenter.queryRefundList("balance");
    }

    /**
     * An empty but non-null list also lands here, not in showEmptyView, and leaves the pager with
     * zero pages and layNoData hidden.
     */
    @Override public void showRefundList(RefundQueryRes information) {
        List<Fragment> fragments = new ArrayList<>();
        for (RefundApplyModel refundApplyModel:information.refundApplyList ) {
            fragments.add(ReFundDetailFragment.newInstance(refundApplyModel));
        }

        // A new adapter replaces any previous one each time results arrive, and pages follow the
        // order of refundApplyList.
        FragAdapter fragAdapter = new FragAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragAdapter);
        // With one page or none, the indicator is never attached to the pager, so no dots appear.
        if(fragments.size()>1){circleIndicator.setViewPager(viewPager);}
    }

    @Override public void showEmptyView() {
        layNoData.setVisibility(View.VISIBLE);
    }

    @Override public void onError(String msg) {
        showMsg(msg);
    }

    @OnClick({R.id.btn_back}) void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * getItem returns the fragment built in advance for each position, so the list passed in must
     * not change while this adapter is set on the pager.
     */
    public class FragAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments; // 每个Fragment对应一个Page
        public FragAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }
        @Override
        public Fragment getItem(int position) {return fragments.get(position);}

        @Override
        public int getCount() {return fragments.size();}  // 返回pager的数量
    }
}
