/*
 * Shows one wallet flow entry in two passes. initData reads the UserAssetsFlowModel from the
 * intent, asks the presenter to load its detail by assetsFlowId, and sets the icon, title and
 * labels from orderType. When the presenter later calls showDetail, the amounts, order fields and
 * marketing rows are filled in. Both passes branch on the same orderType values, and showDetail
 * and formatAmount read the flowModel that initData stores. The presenter field must be injected
 * through initInjector before setPresenter dereferences it.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.billdetail;

import com.app.shanghai.metro.R;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.UserAssetsFlowModel;
import com.app.shanghai.metro.output.UserFlowDetailResq;
import com.app.shanghai.metro.utils.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;
import java.util.Set;

public class BillDetailAct extends BaseActivity implements BillDetailContract.View2 {

    /**
     * Package-private so the member injector in this package can assign it. setPresenter
     * dereferences it without a null check.
     */
    BillDetailPresenterImpl presenter;

    @BindView(R.id.tv_act_pay_amount)
    TextView tvActPayAmount;
    @BindView(R.id.tv_preferential_amount)
    TextView tvPreferentialAmount;
    @BindView(R.id.lay_head)
    LinearLayout layHead;
    @BindView(R.id.lay_market_activity)
    LinearLayout layMarketTemplate;
    @BindView(R.id.tv_refund_amount)
    TextView tvRefundAmount;
    @BindView(R.id.lay_refund)
    LinearLayout layRefund;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.lay_prefrential)
    LinearLayout layPreferential;

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.tv_trade_type)
    TextView tvTradeType;
    @BindView(R.id.tv_channel_code)
    TextView tvChannelCode;
    @BindView(R.id.tv_order_desc)
    TextView tvOrderDesc;
    @BindView(R.id.tv_trade_time)
    TextView tvTradeTime;
    @BindView(R.id.tv_order_trade_no)
    TextView tvOrderTradeNo;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.tv_preferential_desc)
    TextView tvPreferentialDesc;


    /**
     * Set only in initData. formatAmount and showDetail read orderType from it, so they depend on
     * initData having run first.
     */
    private UserAssetsFlowModel flowModel;

    @Override
    public int getContentLayout() {
        return 604241963;
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name "billDetail" here must match the onPageEnd call in onPause so the
        // analytics page span is paired.
        MobclickAgent.onPageStart("billDetail");
        //友盟统计
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
//        友盟统计
        MobclickAgent.onPageEnd("billDetail");
        MobclickAgent.onPause(this);

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        try {
            // Any exception in this block, such as a missing extra leaving flowModel null, is
            // caught below, and the screen keeps its layout defaults.
            flowModel = (UserAssetsFlowModel) IntentNavigator.getSerializableExtra(this);
            presenter.loadDetail(flowModel.assetsFlowId);
            Drawable drawable = null;
            // Both recharge types share one icon, title and description. Their amount formatting
            // in formatAmount also gives them a plus sign.
            if (TextUtils.equals("BALA_RECHAR", flowModel.orderType) || TextUtils.equals("PLED_RECHAR", flowModel.orderType)) {
                drawable = getResources().getDrawable(604111392);
                tvType.setText(getString(604570518));
                tvDesc.setText(getString(604569627));
            } else {
                if (TextUtils.equals("TICK_CHAR", flowModel.orderType)) {
                    drawable = getResources().getDrawable(604111230);

                    // Family tickets append a suffix to orderTitle. Index 0 gets a fixed string,
                    // and any other index is inserted into a format string, e.g. index 2 becomes
                    // "2".
                    if(flowModel.isFamilyTicket == 1){
                        if(flowModel.index == 0){
                            tvType.setText(flowModel.orderTitle+"-"+getString(604570467)+" "+getString(604570297));
                        } else {
                            tvType.setText(flowModel.orderTitle+"-"+getString(604570467)+" "+ String.format(getString(604570439) + "", flowModel.index + ""));
                        }
                    } else {
                        tvType.setText(getString(604570588));
                    }

                    tvDesc.setText(getString(604570434));
                } else {
                    // Every type other than the two recharge types and TICK_CHAR takes this
                    // refund-style layout. It hides the head and the preferential amount, shows
                    // the refund row and pushes the preferential block down 30dp, converted to
                    // pixels.
                    drawable = getResources().getDrawable(604111393);
                    tvType.setText(getString(604570563));
                    textView8.setText(getString(604569629));
                    tvPreferentialDesc.setText(getString(604569770));
                    tvDesc.setText(getString(604570434));

                    tvPreferentialDesc.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    tvPreferentialAmount.setVisibility(View.GONE);
                    layHead.setVisibility(View.GONE);
                    layRefund.setVisibility(View.VISIBLE);
                    ((LinearLayout.LayoutParams)layPreferential.getLayoutParams()).topMargin = DensityUtil2.dpToPx(this, 30.0F);
                }
            }
            // Every branch above assigns drawable, so it is non-null here. setCompoundDrawables
            // needs explicit bounds, which is why they are set to the drawable's minimum size
            // first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvType.setCompoundDrawables(drawable, null, null, null);
        } catch (Exception e) {

        }

    }

    /**
     * Parses amount with Double.valueOf, so a null or non-numeric string throws. It then adds a
     * sign by orderType. Both recharge types get "+", TICK_CHAR and the balance and pledge refunds
     * get "-", and OTHER_REFUND or any unknown type gets no sign. For example, "12.5" with
     * TICK_CHAR gives "-12.50".
     */
    public String formatAmount(String amount) {
        double creditCostAmount = Double.valueOf(amount);
        if (TextUtils.equals("BALA_RECHAR", flowModel.orderType)) {
            return String.format("+%.2f", creditCostAmount);
        } else if (TextUtils.equals("PLED_RECHAR", flowModel.orderType)) {
            return String.format("+%.2f", creditCostAmount);
        } else if (TextUtils.equals("TICK_CHAR", flowModel.orderType)) {
            return String.format("-%.2f", creditCostAmount);
        } else if (TextUtils.equals("BALA_REFUND", flowModel.orderType)) {
            return String.format("-%.2f", creditCostAmount);
        } else if (TextUtils.equals("PLED_REFUND", flowModel.orderType)) {
            return String.format("-%.2f", creditCostAmount);
        } else if (TextUtils.equals("OTHER_REFUND", flowModel.orderType)) {
            return String.format("%.2f", creditCostAmount);
        }
        return String.format("%.2f", creditCostAmount);
    }

    @Override
    public void showDetail(UserFlowDetailResq data) {
        // A null response or a missing orderDetail leaves the screen as initData set it.
        if (data != null && data.orderDetail != null) {
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            // For recharges, the paid amount shows actPayAmount as an absolute value and the
            // headline shows orderAmount with a sign. The other branches swap the two fields.
            if (TextUtils.equals("BALA_RECHAR", flowModel.orderType) || TextUtils.equals("PLED_RECHAR", flowModel.orderType)) {
                tvActPayAmount.setText(String.format("%.2f", Math.abs(Double.valueOf(data.orderDetail.actPayAmount))));
                tvAmount.setText(formatAmount(data.orderDetail.orderAmount));
            } else {
                if (TextUtils.equals("TICK_CHAR", flowModel.orderType)) {
                    tvActPayAmount.setText(String.format("%.2f", Math.abs(Double.valueOf(data.orderDetail.orderAmount))));
                    tvAmount.setText(formatAmount(data.orderDetail.actPayAmount));
                } else {
                    tvActPayAmount.setText(String.format("%.2f", Math.abs(Double.valueOf(data.orderDetail.orderAmount))));
                    tvAmount.setText(formatAmount(data.orderDetail.actPayAmount));
                    // Only the refund-style branch shows a refund figure, taken from orderAmount
                    // through formatAmount.
                    tvRefundAmount.setText(formatAmount(data.orderDetail.orderAmount));
                }
            }

            tvTradeType.setText(data.orderDetail.tradeType);
            tvChannelCode.setText(data.orderDetail.channelCode);
            tvOrderDesc.setText(data.orderDetail.orderDesc);
            tvTradeTime.setText(data.orderDetail.tradeTime);
            tvOrderTradeNo.setText(data.orderDetail.orderTradeNo);
            // Making the trade number selectable lets the user copy it.
            tvOrderTradeNo.setTextIsSelectable(true);
            tvCreateTime.setText(data.orderDetail.createTime);

            // Any orderType containing "REFUND" shows the preferential block. Other types keep
            // whatever visibility the layout gives it.
            if(flowModel.orderType.contains("REFUND")) {
                //退款才显示优惠
                layPreferential.setVisibility(View.VISIBLE);
            }
            if(!TextUtils.isEmpty(data.orderDetail.marketTemplate)){

                // Each entry becomes an inflated row holding the key and "-" plus the absolute
                // value to two decimals, e.g. "3" becomes "-3.00". Entries whose value parses to 0
                // are skipped. Rows are appended to layMarketTemplate without clearing it first.
                Map<String, String> marketTemplate = JsonUtil.jsonToObject(data.orderDetail.marketTemplate, Map.class);
                Set<Map.Entry<String, String>> entrySet = marketTemplate.entrySet();
                for (Map.Entry<String, String> entry:entrySet) {
                    String value = entry.getValue();
                    //0的不显示
                    if(Double.valueOf(value) != 0){
                        View view = layoutInflater.inflate(604242395, null);
                        TextView tvPreferentialDesc = (TextView) view.findViewById(604964402);
                        TextView tvPreferentialAmount = (TextView) view.findViewById(604964403);
                        tvPreferentialDesc.setText(entry.getKey());
                        tvPreferentialAmount.setText("-"+String.format("%.2f",Math.abs(Double.valueOf(value))));
                        layMarketTemplate.addView(view);
                    }
                }
            }


        }
    }

    @OnClick
    void onClick(View view) {
        // Opens a fixed H5 chat page with an empty title.
        IntentNavigator.openH5Page(this,"", "https://cschat-ccs.aliyun.com/h5portal.htm?tntInstId=YOUR_TENANT_ID&scene=SCE00000518");

    }

    @Override
    public void initInjector() {
        // Asks the data-service component to inject this activity, which is how the presenter
        // field gets its value.
        getDataServiceComponent().visitBillDetail(this);
    }

    @Override
    public void onError(String detailMessage) {
        showMsg(detailMessage);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(604569659));
    }
}
