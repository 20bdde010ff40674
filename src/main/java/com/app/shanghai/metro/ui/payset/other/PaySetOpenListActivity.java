/*
 * Shows the pay-setting open page for one city. initView reads the QrMarchant passed in the
 * launching Intent, matches its merchantId against CityCode entries and adds at most one city
 * fragment into fl_content, setting the matching tip text where that branch has one. The activity
 * keeps references only to the Suzhou, Wuxi and Changzhou fragments, because the back button in
 * setActionBar asks them first. The ActivityVisitor obtained in initInjector is handed out through
 * get() to anything holding this activity as a ValueProvider. Activity results are forwarded to
 * every attached fragment, and TimeCountUtil's countdown is cancelled on destroy.
 */
package com.app.shanghai.metro.ui.payset.other;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.inject.ValueProvider;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.payset.other.changzhou.ChangZhouPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.hangzhou.HangZhouPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.hefei.HeFeiPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.lanzhou.LanZhouPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.nanjing.NanJingPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.ningbo.NingBoPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.qingdao.QingDaoPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.suzhou.SuZhouPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.wenzhou.WenZhouPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.wuxi.WuXiPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.xiamen.XiaMenPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.xuzhou.XuZhouPayListOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.hangzhou.HangZhouOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.ningbo.NingBoOpenFragment;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

import java.util.List;

public class PaySetOpenListActivity extends BaseActivity implements ValueProvider<ActivityVisitor>, PaySetOpenView {
    private QrMarchant merchant; // 杭州、宁波、徐州、兰州的页面要用

    /**
     * Container that receives the single city fragment; initView makes it visible before adding to
     * it.
     */
    @BindView(R.id.fl_content) 
    FrameLayout flContent;
    @BindView(R.id.success_layout) 
    LinearLayout successLayout;
    /**
     * Tip line above the city page; the Suzhou, Wuxi, Xuzhou, Changzhou and Lanzhou branches never
     * set it, so for those cities it keeps whatever the layout gave it.
     */
    @BindView(R.id.tv_city_tips) 
    TextView tvCityTips;
    /**
     * Non-null only when initView took the Suzhou branch, and the same holds for the Wuxi and
     * Changzhou fields below; since initView sets at most one of the three, the back handler
     * consults at most one.
     */
    private SuZhouPayListOpenFragment suZhouFragment;
    private WuXiPayListOpenFragment wuXiFragment;
    private ChangZhouPayListOpenFragment changZhouFragment;
    /**
     * Set in initInjector and returned by both get() and getVisitor(); either returns null if
     * called before initInjector has run.
     */
    private ActivityVisitor dataServiceComponent;

    @Override
    public int getContentLayout() {
        return R.layout.activity_paylistset_open;
    }

    @Override
    public void initInjector() {
        dataServiceComponent = getDataServiceComponent();
        // The component injects this activity's members, and the reference is kept so code using
        // this activity as a ValueProvider reaches the same component.
        dataServiceComponent
                .visitPaySetOpenList(this);
    }
    
    @Override
    public ActivityVisitor get() {
        return getVisitor();
    }

    public ActivityVisitor getVisitor() {
        return dataServiceComponent;
    }
    
    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.pay_set_switch));
        // On a false result the activity stays open and the tap is left to the fragment's own
        // handling; with none of the three fields set, for example on the Hangzhou page, the tap
        // finishes at once.
        setActivityLeft(getString(R.string.common_back), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 苏州、无锡、常州的页面先自己处理返回，返回 true 时再关闭
                if (suZhouFragment != null) {
                    if (suZhouFragment.handleBackPressed()) {
                        finish();
                    }
                } else if (wuXiFragment != null) {
                    if (wuXiFragment.backToList()) {
                        finish();
                    }
                } else if (changZhouFragment != null) {
                    if (changZhouFragment.backToList()) {
                        finish();
                    }
                }else {
                    finish();
                }
            }
        });
    }

    @Override
    public BasePresenter setPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void initView() {
        flContent.setVisibility(View.VISIBLE);
        // The merchant is the Serializable extra of the launching Intent; it is kept in a field
        // and passed to the newInstance(merchant) factories below.
        merchant = (QrMarchant) IntentNavigator.getSerializableExtra(this);
        String merchantId = merchant.merchantId;
        FragmentManager fm = getSupportFragmentManager();
        // Every branch adds into this one transaction, committed at the end; if merchantId matches
        // no CityCode entry, nothing is added, the empty transaction is still committed and
        // fl_content stays blank.
        FragmentTransaction transaction = fm.beginTransaction();
        if (StringUtils.equals(merchantId, CityCode.CityCodeWz.getCityCode())) {
            tvCityTips.setText(getString(R.string.pay_set_open_wz_tips));
            transaction.add(R.id.fl_content, new WenZhouPayListOpenFragment());
        } else if (StringUtils.equals(merchantId, CityCode.CityCodeHf.getCityCode())) {
            tvCityTips.setText(getString(R.string.pay_set_open_hf_tips));
            transaction.add(R.id.fl_content, new HeFeiPayListOpenFragment());
        } else if (StringUtils.equals(merchantId, CityCode.CityCodeXm.getCityCode())) {
            tvCityTips.setText(getString(R.string.pay_set_open_xm_tips));
            transaction.add(R.id.fl_content, new XiaMenPayListOpenFragment());
        }else if (StringUtils.equals(merchantId, CityCode.CityCodeHz.getCityCode())) {
            tvCityTips.setText(getString(R.string.pay_set_open_hz_tips));
            transaction.add(R.id.fl_content, new HangZhouPayListOpenFragment());
        }else if (StringUtils.equals(merchantId, CityCode.CityCodeHzNew.getCityCode())) {
            tvCityTips.setText(getString(R.string.pay_set_open_hz_tips));
            transaction.add(R.id.fl_content, HangZhouOpenFragment.newInstance(merchant));
        }else if (StringUtils.equals(merchantId, CityCode.CityCodeNb.getCityCode())) {
            tvCityTips.setText(getString(R.string.pay_set_open_nb_tips));
            transaction.add(R.id.fl_content, new NingBoPayListOpenFragment());
        }else if (StringUtils.equals(merchantId, CityCode.CityCodeNbNew.getCityCode())) {
            tvCityTips.setText(getString(R.string.pay_set_open_nb_tips));
            transaction.add(R.id.fl_content, NingBoOpenFragment.newInstance(merchant));
        } else if (StringUtils.equals(merchantId, CityCode.CityCodeNj.getCityCode())) {
            tvCityTips.setText(getString(R.string.pay_set_open_nj_tips));
            transaction.add(R.id.fl_content, new NanJingPayListOpenFragment());
        } else if (StringUtils.equals(merchantId, CityCode.CityCodeSz.getCityCode())) {
            // Kept in a field so the back button can ask this fragment before closing; the Wuxi
            // and Changzhou branches do the same.
            suZhouFragment = new SuZhouPayListOpenFragment();
            transaction.add(R.id.fl_content, suZhouFragment);
        } else if (StringUtils.equals(merchantId, CityCode.CityCodeQd.getCityCode())) {
            tvCityTips.setText(getString(R.string.pay_set_open_qd_tips));
            transaction.add(R.id.fl_content, new QingDaoPayListOpenFragment());
        } else if (StringUtils.equals(merchantId, CityCode.CityCodeWx.getCityCode())) {
            wuXiFragment = new WuXiPayListOpenFragment();
            transaction.add(R.id.fl_content, wuXiFragment);
        } else if (StringUtils.equals(merchantId, CityCode.CityCodeXzNew.getCityCode())) {
            transaction.add(R.id.fl_content, XuZhouPayListOpenFragment.newInstance(merchant));
        } else if (StringUtils.equals(merchantId, CityCode.CityCodeCz.getCityCode())) {
            changZhouFragment = new ChangZhouPayListOpenFragment();
            transaction.add(R.id.fl_content, changZhouFragment);
        } else if (StringUtils.equals(merchantId, CityCode.CityCodeLzNew.getCityCode())) {
            transaction.add(R.id.fl_content, LanZhouPayListOpenFragment.newInstance(merchant));
        }

        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment the support FragmentManager currently holds receives the same
        // requestCode, resultCode and data, so each fragment has to check requestCode itself; the
        // null check covers a null list from getFragments.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void initData() {

    }

    public void onFragmentsReady() {

    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // TimeCountUtil is reached statically, so its countdown isn't tied to this activity;
        // cancelling here stops it once the page is destroyed.
        TimeCountUtil.cancel();
    }
}
