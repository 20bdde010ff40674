/*
 * Hosts the city-specific "open" screen. It reads an extra holding either a QrMarchant or a plain
 * city code string, picks the matching fragment by comparing that code against CityCode values,
 * and adds it to fl_content. initInjector fills the presenter through the activity visitor before
 * setPresenter attaches this view. Activity results are passed to every child fragment, and the
 * shared countdown in TimeCountUtil is cancelled on destroy.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.inject.ValueProvider;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.changzhou.ChangZhouOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.hangzhou.HangZhouOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.hefei.HeFeiOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.lanzhou.LanZhouOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.ningbo.NingBoOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.qingdao.QingDaoOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.suzhou.SuZhouOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.wenzhou.WenZhouOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.wuxi.WuXiOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.xiamen.XiaMenOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.xuzhou.XuZhouOpenFragment;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

import java.io.Serializable;
import java.util.List;

public class ThirdCityCommonOpenActivity extends BaseActivity implements
        ValueProvider, ThirdCityOpenContract.OpenView {

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Filled by the members injector during visitThirdCityCommonOpen. setPresenter dereferences
     * it, so injection has to happen first.
     */
    ThirdCityTicketModule presenter;

    /**
     * Set only when the extra is a QrMarchant. Otherwise it stays null and is still passed to the
     * newInstance factories below.
     */
    private QrMarchant merchant;

    private ActivityVisitor dataComponent;

    /**
     * Exposes the injection component through ValueProvider.
     */
    @Override
    public Object get() {
        return getDataComponent();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_thirdcity_common_open;
    }

    @Override
    public void initInjector() {
        dataComponent = this.getDataServiceComponent();
        // Injects the presenter field of this activity.
        dataComponent.visitThirdCityCommonOpen(this);
    }

    public ActivityVisitor getDataComponent() {
        return dataComponent;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.order_title));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        //读取上一个界面带过来的二维码
        Serializable qrMarchant = (Serializable) IntentNavigator.getSerializableExtra(this);
        // Stays empty when the extra is neither a QrMarchant nor a String. Then no branch matches
        // and an empty transaction is committed.
        String cityCode = "";

        // A QrMarchant supplies its merchantId as the city code; a String extra is used directly
        // as the code.
        if (qrMarchant instanceof QrMarchant) {
            merchant = (QrMarchant) qrMarchant;
            cityCode = merchant.merchantId;
        } else if (qrMarchant instanceof String) {
            cityCode = (String) qrMarchant;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        flContent.setVisibility(View.VISIBLE);
        // The numeric codes for Wz, Hf, Xm, Sz, Qd, Wx and Cz get fragments built with no
        // arguments. The "_metro" codes for NbNew, HzNew, XzNew and LzNew get
        // newInstance(merchant). CityCodeSh, CityCodeSj, CityCodeNb, CityCodeHz and CityCodeNj
        // match no branch, so nothing is added for them.
        if (StringUtils.equals(cityCode, CityCode.CityCodeWz.getCityCode())) {
            transaction.add(R.id.fl_content, new WenZhouOpenFragment());
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeHf.getCityCode())) {
            transaction.add(R.id.fl_content, new HeFeiOpenFragment());
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeXm.getCityCode())) {
            transaction.add(R.id.fl_content, new XiaMenOpenFragment());
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeSz.getCityCode())) {
            transaction.add(R.id.fl_content, new SuZhouOpenFragment());
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeQd.getCityCode())) {
            transaction.add(R.id.fl_content, new QingDaoOpenFragment());
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeWx.getCityCode())) {
            transaction.add(R.id.fl_content, new WuXiOpenFragment());
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeNbNew.getCityCode())) {
            transaction.add(R.id.fl_content, NingBoOpenFragment.newInstance(merchant));
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeHzNew.getCityCode())) {
            transaction.add(R.id.fl_content, HangZhouOpenFragment.newInstance(merchant));
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeXzNew.getCityCode())) {
            transaction.add(R.id.fl_content, XuZhouOpenFragment.newInstance(merchant));
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeCz.getCityCode())) {
            transaction.add(R.id.fl_content, new ChangZhouOpenFragment());
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeLzNew.getCityCode())) {
            transaction.add(R.id.fl_content, LanZhouOpenFragment.newInstance(merchant));
        }
        transaction.commit();
    }

    @Override
    public void initData() {
    }

    //将结果分发给所有子Fragment
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check covers a fragment manager that returns no list.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Replaces the order title set in setActionBar with the selection title.
     */
    public void setDefaultTitle() {
        setActivityTitle(getString(R.string.select_title));
    }


    @Override
    public void onError(String error) {
        showMsg(error);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled through a static call, so it stops when this screen is
        // destroyed.
        TimeCountUtil.cancel();
    }
}
