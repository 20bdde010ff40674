/*
 * Hosts a one-page ViewPager that shows the bill fragment for the city code stored under the
 * "TicketType" preference, falling back to the Shanghai list. initInjector fills the presenter and
 * dataComponent, and setPresenter attaches this activity as the presenter's view. initData then
 * builds the fragment list and attaches BillPagerAdapter, which reads that list for its page count
 * and pages. The AssetsFlowContract.View2 callbacks here do nothing; the chosen fragment displays
 * the bills itself. get() hands the injection component to callers that use this activity as a
 * ValueProvider.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.R2;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.PinnedHeaderEntity;
import com.app.shanghai.metro.inject.ValueProvider;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.FamilyUserAssetsFlowModel;
import com.app.shanghai.metro.output.UserAssetsFlowModel;
import com.app.shanghai.metro.ui.mine.wallet.detail.changzhou.ChangZhouBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.hangzhou.HangZhouBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.hefei.HeFeiBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.lanzhou.LanZhouBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.nanjing.NanJingBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.ningbo.NingBoBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.qingdao.QingDaoBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.suzhou.SuZhouBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.wenzhou.WenZhouBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.wuxi.WuXiBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.xiamen.XiaMenBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.xuzhou.XuZhouBillFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyWalletDetailAct extends BaseActivity implements  ValueProvider, AssetsFlowContract.View2 {
    @Inject
    AssetsFlowPresenter presenter;
    /**
     * Injection component, set in initInjector and null until then. get() and getDataComponent()
     * both return it.
     */
    ActivityVisitor dataComponent;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    private BillPagerAdapter pagerAdapter;
    /**
     * Filled once in initData. BillPagerAdapter reads it directly, so it must be set before the
     * adapter is attached.
     */
    private List<Fragment> fragments;

    @Override
    public Object get() {
        return getDataComponent();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_wallet_detail;
    }

    @Override
    public void initInjector() {
        dataComponent = getDataServiceComponent();
        // Fills the @Inject fields, including presenter, which setPresenter then uses.
        dataComponent.visitMyWalletDetail(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.wallet_detail_title));
    }


    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        // City code of the stored ticket type. Each branch below compares it with one CityCode
        // value, and the first match wins.
        String cityTicketType = SharePreferenceUtils.getString("TicketType");
        if (StringUtils.equals(cityTicketType, CityCode.CityCodeNbNew.getCityCode())) {
            fragments.add(NingBoBillFragment.newInstance(0));
        } else if (StringUtils.equals(cityTicketType, CityCode.CityCodeHzNew.getCityCode())){
            fragments.add(HangZhouBillFragment.newInstance(0));
        } else if (StringUtils.equals(cityTicketType, CityCode.CityCodeWz.getCityCode())) {
            fragments.add(WenZhouBillFragment.newInstance(0));
        } else if (StringUtils.equals(cityTicketType, CityCode.CityCodeXm.getCityCode())) {
            fragments.add(XiaMenBillFragment.newInstance(0));
        } else if (StringUtils.equals(cityTicketType, CityCode.CityCodeHf.getCityCode())) {
            fragments.add(HeFeiBillFragment.newInstance(0));
        } else if (StringUtils.equals(cityTicketType,CityCode.CityCodeNj.getCityCode())) {
            fragments.add(NanJingBillFragment.newInstance(0));
        } else if (StringUtils.equals(cityTicketType, CityCode.CityCodeSz.getCityCode())) {
            fragments.add(SuZhouBillFragment.newInstance(0));
        } else if (StringUtils.equals(cityTicketType, CityCode.CityCodeQd.getCityCode())) {
            fragments.add(QingDaoBillFragment.newInstance(0));
        } else if (StringUtils.equals(cityTicketType, CityCode.CityCodeWx.getCityCode())) {
            fragments.add(WuXiBillFragment.newInstance(0));
        } else if (StringUtils.equals(cityTicketType, CityCode.CityCodeXzNew.getCityCode())) {
            fragments.add(XuZhouBillFragment.newInstance(0));
        } else if (StringUtils.equals(cityTicketType, CityCode.CityCodeCz.getCityCode())) {
            fragments.add(ChangZhouBillFragment.newInstance(0));
        }else if (StringUtils.equals(cityTicketType, CityCode.CityCodeLzNew.getCityCode())) {
            fragments.add(LanZhouBillFragment.newInstance(0));
        } else {
            // No match falls through to ShanghaiBillFragment, including when the preference is
            // missing.
            fragments.add(ShanghaiBillFragment.newInstance(0));
        }

        // Each branch above adds exactly one fragment at position 0, so the pager always has a
        // single page.
        pagerAdapter = new BillPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps every page alive; with one fragment the limit is 1.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    public ActivityVisitor getDataComponent() {
        return dataComponent;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking under "billList". It is paired with onPageEnd in onPause, so
        // each visible period is recorded between a start and an end.
        MobclickAgent.onPageStart("billList");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("billList");
        MobclickAgent.onPause(this);
    }

    /**
     * The four View2 callbacks below are required by the contract, but nothing is shown from them
     * here.
     */
    @Override
    public void showUserAssets(List<PinnedHeaderEntity<UserAssetsFlowModel>> models) {

    }

    @Override
    public void showFamilyBills(List<PinnedHeaderEntity<FamilyUserAssetsFlowModel>> models) {

    }

    @Override
    public void showBanners(List<BannerAd> rsps) {

    }

    @Override
    public void onError(String error) {

    }

    /**
     * Pages come straight from fragments. FragmentPagerAdapter calls getItem only for positions
     * whose fragment is not already held by the FragmentManager.
     */
    private class BillPagerAdapter extends FragmentPagerAdapter {


        public BillPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
