/*
 * Lists the QrMarchant cities, minus the CityCodeSh entry, for pay setting. Each onResume asks the
 * injected presenter to load merchants; the presenter calls back showMerchants, which drops the
 * CityCodeSh entry and appends the rest to the adapter. Tapping a row hands its QrMarchant to
 * IntentNavigator.openPaySetOpenList, and PaySetOpenListActivity reads it back with
 * IntentNavigator.getSerializableExtra. Page timing is reported to the analytics agent between
 * onResume and onPause.
 */
package com.app.shanghai.metro.ui.payset.other;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PaySetOtherCityActivity extends BaseActivity implements PaySetOtherContract.PaySetOtherView {

    @BindView(R.id.recy_pay_set)
    RecyclerView recyPaySet;
    private BaseQuickAdapter<QrMarchant, BaseViewHolder> adapter;
    private RxPermissions rxPermissions;

    private String selectedCity = "";

    /**
     * Package-private so PaySetOtherCityActivityMembersInjector can assign it; setPresenter
     * dereferences it, so injection has to happen before setPresenter runs.
     */
    PaySetOtherCityPresenter presenter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_other_pay_set;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitPaySetOtherCity(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.new_navi_pay_set));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageEnd in onPause uses the same page name, so the analytics agent can pair the two
        // calls.
        MobclickAgent.onPageStart("paymentMethodsManagement");
        MobclickAgent.onResume(this);
        // The clear runs after the request is issued; when the result arrives after this method
        // returns, showMerchants appends to the now empty list, so coming back to the screen
        // doesn't list the cities twice.
        presenter.loadMerchants();
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("paymentMethodsManagement");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initView() {
        rxPermissions = new RxPermissions(this);
        // The adapter starts with an empty list; rows come only from showMerchants through
        // addData.
        adapter = new BaseQuickAdapter<QrMarchant, BaseViewHolder>(R.layout.item_pay_set, new ArrayList<QrMarchant>()) {
            @Override
            protected void convert(BaseViewHolder helper, QrMarchant item) {
                convertMerchant(helper, item);
            }

            protected void convertMerchant(BaseViewHolder helper, QrMarchant qrMarchant) {
                // Row text is the qr_tickets_city format string filled with merchantName through
                // String.format.
                helper.setText(R.id.denomination, String.format(getString(R.string.qr_tickets_city), qrMarchant.merchantName));
            }
        };
        recyPaySet.setLayoutManager(new LinearLayoutManager(this));
        recyPaySet.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data, which is the filtered list, so the
                // CityCodeSh entry can't be opened from here.
                QrMarchant marchant = (QrMarchant) adapter.getItem(position);
                IntentNavigator.openPaySetOpenList(context(), marchant);
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void showMerchants(List<QrMarchant> merchants) {
        // 上海不在其他城市列表中显示
        for (Iterator<QrMarchant> iterator = merchants.iterator(); iterator.hasNext(); ){
            QrMarchant merchant = iterator.next();
            if (StringUtils.equals(merchant.merchantId, CityCode.CityCodeSh.getCityCode()))
                iterator.remove();
        }
        adapter.addData(merchants);
    }
}
