/*
 * Shows the pay channels that can be opened for a fixed city code and lets the user start opening
 * one. loadData asks the injected presenter for channels, and showChannels fills the list. Tapping
 * a channel whose Status is false asks for its sign state, which can end in openJdPay handing the
 * sign-apply fields to the JD Pay SDK. After that, a JD Pay success result or any visibility
 * change makes the presenter poll, and showSuccess swaps the list for the success layout.
 */
package com.app.shanghai.metro.ui.payset.other.xiamen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.output.XmSignApplyRsp;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayCode;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.CheckApkExist;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jdpaysdk.author.JDPayAuthor;

import java.util.ArrayList;
import java.util.List;

public class XiaMenPayListOpenFragment extends BaseFragment implements PayOpenContract.PayOpenView {
    @BindView(R.id.recy_open_list)
    RecyclerView recyOpenList;
    @BindView(R.id.success_layout)
    LinearLayout successLayout;
    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> adapter;
    /**
     * Fixed to the CityCodeXm code. Nothing in this class changes it, so every presenter call here
     * uses it.
     */
    private String cityCode = CityCode.CityCodeXm.getCityCode() + "";
    /**
     * Channel code of the item tapped last, passed to pollPayResult later.
     */
    private String selectedChannel;
    /**
     * Becomes true when a sign-apply response arrives and is never reset here. From then on, every
     * visibility change starts a poll.
     */
    private boolean signApplied;
    /**
     * Package-visible so the members injector can set it. No other code in this class assigns it.
     */
    PayOpenPresenterImpl presenter;

    public XiaMenPayListOpenFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_sign_list;
    }

    /**
     * Injects presenter. createPresenter dereferences it, so this must run before the presenter
     * is created.
     */
    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitXiaMenPayListOpen(this);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Runs on every visibility change, whether shown or hidden, because visible is not
        // checked.
        refreshPayStatus();
    }

    public void refreshPayStatus() {
        // Polls only after a sign apply has arrived and a channel has been chosen.
        if (signApplied && !TextUtils.isEmpty(selectedChannel))
            presenter.pollPayResult(cityCode, selectedChannel);
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaching here gives the presenter a view to call back, which its callbacks dereference.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle bundle) {

    }

    @Override
    public void initViews(View view) {
        adapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.ak_item_pay_channels, new ArrayList<>()) {

            @Override
            protected void convert(BaseViewHolder helper, ChannelPayDetail item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder baseViewHolder, ChannelPayDetail channelPayDetail) {
                // Stretches the channel image to the screen width minus 30 dp and sets its height
                // to that width divided by 3.89, truncated. For example, 700 px wide gives 179 px
                // high.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) baseViewHolder.getView(R.id.iv_channel).getLayoutParams();
                int mScreenWidth = ScreenUtils.getScreenWidth(mContext);
                int width = mScreenWidth - DensityUtil2.dip2px(mContext, 30f);
                layoutParams.width = width;
                layoutParams.height = (int) (width / 3.89);
                baseViewHolder.getView(R.id.iv_channel).setLayoutParams(layoutParams);
                // An unknown ChannelPay value sets no background, so the recycled holder keeps its
                // previous one.
                if (StringUtils.equals(channelPayDetail.ChannelPay, CityPayCode.CityPayCodeUnion.getCityPayCode())) {
                    baseViewHolder.setBackgroundRes(R.id.iv_channel, R.drawable.bg_bank);
                } else if (StringUtils.equals(channelPayDetail.ChannelPay, CityPayCode.CityPayCodeWechat.getCityPayCode())) {
                    baseViewHolder.setBackgroundRes(R.id.iv_channel, R.drawable.bg_wechat);
                } else if (StringUtils.equals(channelPayDetail.ChannelPay, CityPayCode.CityPayCodeAlipay.getCityPayCode())) {
                    baseViewHolder.setBackgroundRes(R.id.iv_channel, R.drawable.bg_alipay);
                } else if (StringUtils.equals(channelPayDetail.ChannelPay, CityPayCode.CityPayCodeJd.getCityPayCode())) {
                    baseViewHolder.setBackgroundRes(R.id.iv_channel, R.drawable.bg_jingdong);
                }
                baseViewHolder.setText(R.id.tv_sign_state, channelPayDetail.Status ? getString(R.string.pay_supported) : getString(R.string.pay_not_supported)).setTextColor(R.id.tv_sign_state, getResources().getColor(R.color.color_999999));
                baseViewHolder.setImageResource(R.id.iv_select_mark, R.drawable.icon_sign_select);
                // The select mark is visible only for channels whose Status is false, which are
                // the only ones a tap acts on.
                if (channelPayDetail.Status) {
                    baseViewHolder.getView(R.id.iv_select_mark).setVisibility(View.INVISIBLE);
                } else {
                    baseViewHolder.getView(R.id.iv_select_mark).setVisibility(View.VISIBLE);
                }
            }
        };
        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ak_recycler_divider_line)));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every tap records the channel, but only a channel whose Status is false triggers
                // a state check.
                ChannelPayDetail channelPayDetail = (ChannelPayDetail) adapter.getData().get(position);
                selectedChannel = channelPayDetail.ChannelPay;
                if (!channelPayDetail.Status) {
                    presenter.checkPayState(selectedChannel, cityCode);
                }
            }
        });

    }

    @Override
    public void loadData() {
        // Starts the open-then-list flow for the fixed city code.
        presenter.loadChannels(cityCode);
    }

    @Override
    public void showChannels(List<ChannelPayDetail> list) {
        adapter.setNewData(list);
    }


    @Override
    public void openJdPay(XmSignApplyRsp res) {
        // Set before the install check, so a later visibility change polls even when JD Pay never
        // opened.
        signApplied = true;
        String merchant = res.merchant;
        String appId = res.appId;
        String bizType = res.bizType;
        String data = res.data;
        BuriedPointUtil.getInstance().InterconnectionQrcode("success", res.toString(), "XiaMenOpen");
        // With the app installed, the four response fields go to JDPayAuthor.openAccount.
        // Otherwise only a message is shown.
        if (CheckApkExist.checkJingdongExist(activity)) {
            JDPayAuthor jdPayAuthor = new JDPayAuthor();
            jdPayAuthor.openAccount(activity, merchant, appId, bizType, data);
        } else {
            showMsg("请先安装京东客户端");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data != null) {
            // Only result code 1024 is handled. Its "jdpay_Result" extra is parsed as JSON, and
            // polling starts only when payStatus equals JDP_PAY_SUCCESS.
            switch (resultCode) {
                case 1024:
                    String result = data.getStringExtra("jdpay_Result");//返回签约结果
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String payStatus = jsonObject.getString("payStatus");
                    if(StringUtils.equals(payStatus,"JDP_PAY_SUCCESS")){
                        presenter.pollPayResult(cityCode, selectedChannel);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showSuccess() {
        // Hides the list and shows the success layout. Nothing in this class reverses this.
        successLayout.setVisibility(View.VISIBLE);
        recyOpenList.setVisibility(View.GONE);
        activity.setActivityTitleNoFinish(getString(R.string.pay_open_xiamen));
    }


    @Override
    public void onError(String msg) {
        // Errors use the same message display as the presenter's messages.
        showMsg(msg);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running poll timer so that its ticks no longer call into the presenter.
        TimeCountUtil.cancel();
    }
}
