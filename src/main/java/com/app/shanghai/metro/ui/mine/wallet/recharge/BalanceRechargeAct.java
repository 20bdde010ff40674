/*
 * Shows a screen where the user picks a top-up amount from a three-column grid and a payment
 * method from a list, then starts payment. initData asks the presenter for both lists, and the
 * presenter calls back showAmounts and showPayments, which swap the data into the two adapters.
 * Tapping pay creates a trade only when the selected method's configId is "1". onTradeCreated
 * hands the returned order string to the presenter's pay step with an Alipay PayTask. onPayResult
 * then submits the result, opens the success screen for the chosen amount and closes this screen.
 * The two selected indexes are shared by the adapters' click listeners, their bind code and the
 * pay click.
 */
package com.app.shanghai.metro.ui.mine.wallet.recharge;

import android.support.annotation.DrawableRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.app.shanghai.library.R;
import com.app.shanghai.library.util.ImageLoader2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.PayResult;
import com.app.shanghai.metro.output.Amounts;
import com.app.shanghai.metro.output.AmountsListRes;
import com.app.shanghai.metro.output.MetroTradeCreateRes;
import com.app.shanghai.metro.output.Payment;
import com.app.shanghai.metro.output.PaymentListRes;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import javax.inject.Inject;

public class BalanceRechargeAct extends BaseActivity implements BalanceRechargeContract.RechargeView {
    @BindView(R.id.rv_amounts)
    RecyclerView mAmountsView;
    @BindView(R.id.rv_pay_ways)
    RecyclerView mPayWaysView;
    @BindView(R.id.tv_go_to_pay)
    Button mTvGoToPay;

    /**
     * Left package-private so the members injector can assign it from its provider.
     */
    @Inject
    BalanceRechargePresenter presenter;

    private BaseQuickAdapter paymentAdapter;
    private BaseQuickAdapter amountsAdapter;

    /**
     * Adapter positions of the current choices. Both start at 0, so the first payment method and
     * the first amount are preselected. Each row's bind code compares its layout position against
     * them.
     */
    private int selectedPaymentIndex;
    private int selectedAmountIndex;
    /**
     * Both lists are null until the presenter's callbacks arrive, and each callback replaces its
     * list wholesale.
     */
    private ArrayList<Payment> paymentList;
    private ArrayList<Amounts> amountsList;
    private String account;
    /**
     * Set on the pay click and read later by onPayResult. If it is still null there, the result is
     * submitted and the screen closes without opening the success page.
     */
    private Amounts selectedAmount;

    @Override
    public int getContentLayout() {
        return R.layout.act_balance_recharge;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitBalanceRecharge(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.metro_recharge));
    }

    /**
     * presenter must already be injected when this runs, because attachView is called on it
     * directly.
     */
    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 友盟
        MobclickAgent.onPageStart("recharge");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟
        MobclickAgent.onPageEnd("recharge");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initView() {
        /**
         * 支付方式列表
         */
        paymentAdapter = new BaseQuickAdapter(R.layout.item_pay_way, paymentList) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindPaymentItem(helper, (Payment) item);
            }

            protected void bindPaymentItem(BaseViewHolder helper, Payment item) {
                helper.setText(R.id.tv_payment_title, item.configTitle);
                helper.setText(R.id.tv_payment_desc, item.configDesc);

                ImageView ivPaymentImg = helper.getView(R.id.iv_payment_img);
                ImageLoader2.load(BalanceRechargeAct.this, ivPaymentImg, item.logo);

                // getTipsIcon returns 0 for an empty or unknown tipsLogo, and resource id 0 leaves
                // this image empty.
                helper.setImageResource(R.id.iv_payment_tips, getTipsIcon(item.tipsLogo));

                // Every bind sets the radio either on or off, so a full rebind after a click moves
                // the check to the newly selected row.
                if (helper.getLayoutPosition() == selectedPaymentIndex) {
                    helper.setChecked(R.id.rb_select, true);
                } else {
                    helper.setChecked(R.id.rb_select, false);
                }

                // Only the row at the last position shows ll_bottom and hides its divider. For
                // example, with three methods this is position 2.
                if (helper.getLayoutPosition() == paymentList.size() - 1) {
                    helper.setVisible(R.id.ll_bottom, true);
                    helper.setVisible(R.id.divider_item, false);
                }
            }
        };
        mPayWaysView.setHasFixedSize(true);
        mPayWaysView.setLayoutManager(new LinearLayoutManager(this));
        mPayWaysView.setAdapter(paymentAdapter);

        // Storing the position and then rebinding every row redraws both the old and the new
        // selection.
        paymentAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectedPaymentIndex = position;
            paymentAdapter.notifyDataSetChanged();
        });

        /**
         * 金额列表
         */
        amountsAdapter = new BaseQuickAdapter(R.layout.item_balance_recharge, amountsList) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindAmountItem(helper, (Amounts) item);
            }

            protected void bindAmountItem(BaseViewHolder helper, Amounts item) {

                // The selected cell gets the selected background with white text, and every other
                // cell gets the normal background with primary-color text; each bind applies one
                // of the two.
                if (helper.getLayoutPosition() == selectedAmountIndex) {
                    helper.setBackgroundRes(R.id.ll_root_banace, R.drawable.shape_bg_blue_selected);
                    helper.setTextColor(R.id.tv_balance_recharge_amount, getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.tv_amount_desc, getResources().getColor(R.color.white));

                } else {
                    helper.setBackgroundRes(R.id.ll_root_banace, R.drawable.shape_bg_blue);
                    helper.setTextColor(R.id.tv_balance_recharge_amount, getResources().getColor(R.color.primary_color));
                    helper.setTextColor(R.id.tv_amount_desc, getResources().getColor(R.color.primary_color));

                }
                helper.setText(R.id.tv_balance_recharge_amount, item.configTitle);
                helper.setText(R.id.tv_amount_desc, item.configDesc);

                // enabledFlag only switches the enabled state of the cell's root view. The layout
                // and text stay the same.
                if (item.enabledFlag) {
                    helper.getView(R.id.ll_root_banace).setEnabled(true);
                } else {
                    helper.getView(R.id.ll_root_banace).setEnabled(false);
                }
            }
        };


        mAmountsView.setHasFixedSize(true);
        // Three amounts per row, so six amounts fill two rows.
        mAmountsView.setLayoutManager(new GridLayoutManager(this, 3));
        mAmountsView.setAdapter(amountsAdapter);

        // Same pattern as the payment list: record the position, then rebind all cells so the
        // highlight moves.
        amountsAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectedAmountIndex = position;
            amountsAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 优惠图标
     *
     * @param tipsLogo 图标标识
     * @return drawable res Id
     */
    @DrawableRes
    public int getTipsIcon(String tipsLogo) {
        // 0 is the fallback both for empty input and for any key that matches no case. The empty
        // check also keeps a null tipsLogo out of the switch, since switching on a null String
        // throws NullPointerException.
        @DrawableRes int icon = 0;
        if (TextUtils.isEmpty(tipsLogo)) {
            return icon;
        }

        switch (tipsLogo) {
            case "mian":
                icon = R.drawable.tips_mian;
                break;
            case "zhe":
                icon = R.drawable.tips_zhe;
                break;
            case "jian":
                icon = R.drawable.tips_jian;
                break;
            case "song":
                icon = R.drawable.tips_song;
                break;
            case "hui":
                icon = R.drawable.tips_hui;
                break;
            case "man":
                icon = R.drawable.tips_man;
                break;
        }
        return icon;
    }

    @Override
    public void initData() {
        account = IntentNavigator.getStringExtra(this);
        // These are two independent requests, so showAmounts and showPayments may arrive in either
        // order.
        presenter.loadAmounts();
        presenter.loadPaymentList();

        // 余额充值-营销说明dialog
        MessageDialog dialog = new MessageDialog(this, getString(R.string.recharge_tips), getString(R.string.know), false, null);
        // The dialog opens every time initData runs, and its sure button text is replaced with the
        // i_known string.
        dialog.showDialog().setSureValue(getString(R.string.i_known));
    }

    @Override
    public void showPayments(PaymentListRes res) {
        // 支付方式列表
        paymentList = res.paymentList;
        // setNewData replaces the adapter's rows, but selectedPaymentIndex is kept as it is (0 on
        // the first load).
        paymentAdapter.setNewData(paymentList);
    }

    @Override
    public void showAmounts(AmountsListRes res) {
        // The pay button is enabled only when at least one amount came back. A null or empty list
        // disables it and shows errMsg as a toast.
        if (res.amountsList != null && res.amountsList.size() > 0) {
            amountsList = res.amountsList;
            mTvGoToPay.setEnabled(true);
            amountsAdapter.setNewData(amountsList);
        } else {
            // 未获取到可用的充值金额，按钮不可点击
            mTvGoToPay.setEnabled(false);
            onError(res.errMsg);
        }
    }

    @Override
    public void onTradeCreated(MetroTradeCreateRes res) {
        // The PayTask is bound to this activity. When orderStr is empty nothing further happens,
        // and the presenter has already hidden the loading indicator before this callback.
        PayTask alipay = new PayTask(this);
        if (!TextUtils.isEmpty(res.orderStr)) {
            presenter.pay(alipay, res.orderStr);
        }
    }

    @Override
    public void onPayResult(PayResult payResult) {
        // The submission runs in the background. This method does not wait for it and goes on to
        // navigate and finish.
        presenter.submitPayResult(payResult);

        if (selectedAmount != null) {
            IntentNavigator.openPaySuccess(this, selectedAmount);
        }

        finish();
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    @OnClick(R.id.tv_go_to_pay)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_go_to_pay:
                // Takes the amount at the grid index. For example, tapping the third cell sets
                // selectedAmountIndex to 2, so amountsList.get(2) is used. A trade starts only if
                // payment methods are loaded and the selected one has configId "1"; any other
                // method makes this click do nothing. The amount's configId is what the trade is
                // created for.
                selectedAmount = amountsList.get(selectedAmountIndex);
                if (paymentList != null && paymentList.size() > 0
                        && TextUtils.equals("1", paymentList.get(selectedPaymentIndex).configId)) {
                    presenter.createTrade(selectedAmount.configId);
                }
                break;
        }
    }
}
