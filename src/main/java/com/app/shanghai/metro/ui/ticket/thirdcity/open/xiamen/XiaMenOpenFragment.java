/*
 * Shows the payment channels for opening the Xiamen card and takes each one through sign-up with
 * the presenter. loadData asks the presenter for the open status, and a good status fills the
 * list. Tapping a channel stores it in selectedChannelPay, then either opens the confirm screen or
 * checks the channel's sign state. An unsigned channel comes back through showSignApply, which
 * passes the sign parameters to the JD Pay SDK. That result returns in onActivityResult and, like
 * a later visibility change, starts the presenter's payment polling, which ends in showSuccess.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.xiamen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.output.XmSignApplyRsp;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenActivity;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.CheckApkExist;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jdpaysdk.author.JDPayAuthor;

import java.util.ArrayList;
import java.util.List;

public class XiaMenOpenFragment extends BaseFragment implements XiaMenOpenContract.XiaMenOpenView {
    /**
     * Filled by XiaMenOpenFragmentMembersInjector and null until that injection runs;
     * createPresenter and every presenter call depend on it.
     */
    XiaMenOpenPresenter presenter;
    @BindView(R.id.recy_open_list)
    RecyclerView recyOpenList;
    @BindView(R.id.success_layout)
    LinearLayout successLayout;
    @BindView(R.id.tv_city_tips)
    TextView tvCityTips;
    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> adapter;
    /**
     * String form of the CityCodeXm code, sent with the pay and sign-state requests made from this
     * fragment.
     */
    private String cityCode = CityCode.CityCodeXm.getCityCode() + "";
    /**
     * Channel code of the most recently tapped item, null before any tap; later sign-state and pay
     * calls all use this value.
     */
    private String selectedChannelPay;
    /**
     * Set when a sign-apply response arrives and never reset here, so polling on visibility change
     * stays enabled for the rest of the fragment's life.
     */
    private boolean signApplied;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_xm_open;
    }

    @Override
    public void initBeforeLayout() {
        // Passes this fragment to the activity component; presenter is expected to be set after
        // this, since createPresenter uses it without a null check.
        getComponent(ActivityVisitor.class).visitXiaMenOpen(this);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Both conditions are needed, because without a chosen channel and a prior sign apply
        // there is nothing to poll. The visible flag is not checked, so both hiding and showing
        // trigger pay; the presenter's paying flag drops repeats within 800 ms.
        if (!TextUtils.isEmpty(selectedChannelPay) && signApplied) {
            presenter.pay(cityCode, selectedChannelPay);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaches before returning, since presenter methods such as queryOpenStatus call view
        // without a null check.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle arguments) {

    }

    @Override
    public void initViews(View rootView) {
        tvCityTips.setText(getString(R.string.city_tips_xm));
        // Starts with an empty list; showChannelList later replaces it with the server's channels.
        adapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.item_city_open_pay_method, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, ChannelPayDetail item) {
                bindDetail(helper, item);
            }

            protected void bindDetail(BaseViewHolder holder, ChannelPayDetail detail) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.getView(R.id.cl_card_view).getLayoutParams();
                // Card width is the screen width less 30 dp, and the height keeps a 3.89
                // width-to-height ratio. On a 1080 px screen at density 3, 30 dp is 90 px, so the
                // width is 990 and the height is 990 / 3.89 truncated to 254.
                int width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30.0F);
                params.width = width;
                params.height = (int) (width / 3.89);
                holder.getView(R.id.cl_card_view).setLayoutParams(params);
                // Picks the card background by channel code; a code matching none of the four
                // leaves whatever background the recycled view already has.
                if (StringUtils.equals(detail.ChannelPay, CityPayCode.CityPayCodeUnion.getCityPayCode())) {
                    holder.setBackgroundRes(R.id.cl_card_view, R.mipmap.zhonglian_bg);
                } else if (StringUtils.equals(detail.ChannelPay, CityPayCode.CityPayCodeWechat.getCityPayCode())) {
                    holder.setBackgroundRes(R.id.cl_card_view, R.mipmap.weixin_bg);
                } else if (StringUtils.equals(detail.ChannelPay, CityPayCode.CityPayCodeAlipay.getCityPayCode())) {
                    holder.setBackgroundRes(R.id.cl_card_view, R.mipmap.zhifubao_bg);
                } else if (StringUtils.equals(detail.ChannelPay, CityPayCode.CityPayCodeJd.getCityPayCode())) {
                    holder.setBackgroundRes(R.id.cl_card_view, R.mipmap.jingdong_bg);
                }
                // Every card is drawn as not opened with an unselected radio, whatever the item's
                // Status; only the tap handler acts on Status.
                holder.setText(R.id.tv_channel_pay_order_no, XiaMenOpenFragment.this.getString(R.string.card_not_open)).setTextColor(R.id.tv_channel_pay_order_no, getResources().getColor(R.color.textBlack));
                holder.setImageResource(R.id.iv_select, R.mipmap.radio_unselected);
                holder.getView(R.id.iv_select).setVisibility(View.VISIBLE);
            }
        };
        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.shape_high_8)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Status true sends the user to the common confirm screen for this city. False
                // asks the presenter for the sign state, which either shows success or begins the
                // sign apply.
                ChannelPayDetail channelPayDetail = (ChannelPayDetail) adapter.getData().get(position);
                selectedChannelPay = channelPayDetail.ChannelPay;
                if (channelPayDetail.Status) {
                    IntentNavigator.openThirdCityCommonOpenSure(activity, cityCode);
                } else {
                    presenter.queryPayResult(selectedChannelPay, cityCode);
                }
            }
        });
    }

    @Override
    public void loadData() {
        // The channel list is requested only after this open-status call returns 9999.
        presenter.queryOpenStatus();
    }

    @Override
    public void showSuccess() {
        // Swaps the list for the success panel; the title reset below assumes the host activity is
        // ThirdCityCommonOpenActivity, since the cast fails otherwise.
        successLayout.setVisibility(View.VISIBLE);
        recyOpenList.setVisibility(View.GONE);
        ((ThirdCityCommonOpenActivity) activity).setDefaultTitle();
    }

    @Override
    public void showSignApply(XmSignApplyRsp rsp) {
        // Set before the JD check, so visibility changes start polling even when the JD app is
        // missing and no account opening was launched.
        signApplied = true;
        String merchant = rsp.merchant;
        String appId = rsp.appId;
        String bizType = rsp.bizType;
        String data = rsp.data;
        //埋点
        BuriedPointUtil.getInstance().InterconnectionQrcode("success", rsp.toString(), "XiaMenOpen");
        // The four response fields go unchanged to JDPayAuthor.openAccount; the outcome of that
        // call is handled in onActivityResult.
        if (CheckApkExist.checkJingdongExist(activity)) {
            JDPayAuthor jdPayAuthor = new JDPayAuthor();
            jdPayAuthor.openAccount(activity, merchant, appId, bizType, data);
        } else {
            showMsg("请先安装京东客户端");
        }
    }

    @Override
    public void showChannelList(List<ChannelPayDetail> channelPayDetails) {
        // Replaces the adapter data wholesale, so a repeated call shows only the latest list.
        adapter.setNewData(channelPayDetails);
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1000 with RESULT_OK rechecks the sign state of the selected channel, which
        // may show success or start another sign apply.
        if (requestCode == 1000 && resultCode == activity.RESULT_OK) {
            //开通成功
            presenter.queryPayResult(selectedChannelPay, cityCode);
        }
        if (intent != null) {
            // 京东支付开通回调
            if (intent != null
                    && 1024 == resultCode) {
                // The JD result arrives as a JSON string in the jdpay_Result extra and is logged
                // before parsing.
                String jdpay_Result = intent.getStringExtra("jdpay_Result");
                BuriedPointUtil.getInstance().InterconnectionQrcode("success", jdpay_Result, "XiaMenOpen");
                JSONObject jsonObject = JSONObject.parseObject(jdpay_Result);
                // Only payStatus JDP_PAY_SUCCESS starts payment polling; any other status is
                // logged and otherwise ignored.
                if (StringUtils.equals(jsonObject.getString("payStatus"), "JDP_PAY_SUCCESS")) {
                    presenter.pay(cityCode, selectedChannelPay);
                }

            }
        }
    }
}
