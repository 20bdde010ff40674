/*
 * Lists payment channels for the CityCodeNj city code and lets the user open one. loadData asks
 * the injected presenter for channels, which arrive through showChannels into a RecyclerView
 * adapter. Tapping a row records its channel code in selectedChannel and, for an unopened channel,
 * calls IntentNavigator.openThridOpenRiding with the city code. Any visibility change with a
 * channel selected makes the presenter poll the signing state. A RESULT_OK result for request code
 * 1000 asks the presenter to confirm the state, which ends either in showOpenSuccess or in a new
 * signing request that opens the Alipay app through startAlipayPay.
 */
package com.app.shanghai.metro.ui.payset.other.nanjing;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayCode;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 南京支付通道列表
 */
public class NanJingPayListOpenFragment extends BaseFragment implements NanJingPayContract.PayView {

    /**
     * Rows are bound by bindChannel below, and showChannels replaces the whole data list.
     */
    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> adapter;
    /**
     * Package-private so the members injector can assign it. It must be set before createPresenter
     * runs, or attachView throws a NullPointerException.
     */
    NanJingPayPresenter presenter;

    @BindView(R.id.recy_open_list)
    RecyclerView recyOpenList;
    @BindView(R.id.success_layout)
    LinearLayout successLayout;
    /**
     * Channel code of the last tapped row. It stays null until the first tap, and while it is null
     * or empty queryChannelStatus does nothing.
     */
    private String selectedChannel;
    private boolean awaitingAlipay;
    /**
     * Appending an empty string turns the city code into the String form that the presenter
     * compares with StringUtils.equals.
     */
    private String cityCode = CityCode.CityCodeNj.getCityCode() + "";

    @Override
    public int getLayoutId() {
        return R.layout.fragmentview_nanjing_pay_list;
    }

    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitNanJingPayListOpen(this);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Runs on every visibility change, whether the fragment is being shown or hidden. The
        // presenter ignores calls that arrive within 800 ms of the previous poll.
        queryChannelStatus();
    }

    public void queryChannelStatus() {
        if (!TextUtils.isEmpty(selectedChannel)) {
            presenter.pollPayResult(cityCode, selectedChannel);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter is attached to this view before it is returned, so its callbacks can reach
        // the fragment as soon as loading starts.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle args) {

    }

    @Override
    public void initViews(View rootView) {
        // The adapter starts with an empty list, so nothing shows until the first showChannels
        // call.
        adapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.item_payment_list, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, ChannelPayDetail item) {
                bindChannel(helper, item);
            }

            protected void bindChannel(BaseViewHolder helper, ChannelPayDetail item) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.getView(R.id.layout_item).getLayoutParams();
                // Each row spans the screen width less 30 dp and keeps a fixed ratio. If 30 dp
                // converts to 90 px on a 1080 px screen, the row is 990 px wide and (int)(990 /
                // 3.89) = 254 px high.
                int screenWidth = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30.0F);
                params.width = screenWidth;
                params.height = (int) (screenWidth / 3.89);
                helper.getView(R.id.layout_item).setLayoutParams(params);
                // The background depends on the channel code. A code that matches none of the four
                // sets no background in this method.
                if (StringUtils.equals(item.ChannelPay, CityPayCode.CityPayCodeUnion.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layout_item, R.drawable.bg_pay_union);
                } else if (StringUtils.equals(item.ChannelPay, CityPayCode.CityPayCodeWechat.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layout_item, R.drawable.bg_pay_wechat);
                } else if (StringUtils.equals(item.ChannelPay, CityPayCode.CityPayCodeAlipay.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layout_item, R.drawable.bg_pay_alipay);
                } else if (StringUtils.equals(item.ChannelPay, CityPayCode.CityPayCodeJd.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layout_item, R.drawable.bg_pay_jdpay);
                }
                // Status drives both the label and the arrow. Open rows hide the arrow with
                // INVISIBLE, so the row keeps its layout space, and unopened rows show it.
                helper.setText(R.id.txt_open_status,
                        item.Status ? getString(R.string.has_open) : getString(R.string.has_not_open))
                        .setTextColor(R.id.txt_open_status, getResources().getColor(R.color.black_tip));
                helper.setImageResource(R.id.img_status, R.drawable.ic_enter);
                if (item.Status) {
                    helper.getView(R.id.img_status).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.img_status).setVisibility(View.VISIBLE);
                }
            }
        };
        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.divider_contacts)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
                // The selection is recorded on every tap, including taps on open rows, so a later
                // visibility change polls that channel.
                ChannelPayDetail payDetail = (ChannelPayDetail) adapter.getData().get(position);
                selectedChannel = payDetail.ChannelPay;
                // Only unopened channels navigate away. Tapping an open channel changes nothing on
                // screen.
                if (!payDetail.Status) {
                    IntentNavigator.openThridOpenRiding(NanJingPayListOpenFragment.this.context(), cityCode);
                }
            }
        });

    }

    @Override
    public void loadData() {
        // Always passes the CityCodeNj code, so the presenter skips the open-card request and
        // reads the open-merchant list.
        presenter.loadChannels(cityCode);
    }

    @Override
    public void showChannels(List<ChannelPayDetail> list) {
        adapter.setNewData(list);
    }

    @Override
    public void startAlipayPay(String data, String cityPayCode) {

        // Only the Alipay pay code launches the app. A signature for any other channel code is
        // dropped here.
        if (StringUtils.equals(cityPayCode, CityPayCode.CityPayCodeAlipay.getCityPayCode())) {
            awaitingAlipay = true;
            openAlipay(data);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK triggers the check. Every other result, including
        // a cancelled one, is ignored.
        if (requestCode == 1000) {
            if (Activity.RESULT_OK == resultCode) {
                // Argument order is channel then city code; checkPayResult passes its second
                // argument on as the merchant id when it re-requests signing.
                presenter.checkPayResult(selectedChannel, cityCode);
            }
        }
    }

    @Override
    public void showOpenSuccess() {
        // The channel list is swapped for the success layout, and the activity title changes
        // without finishing the activity.
        successLayout.setVisibility(View.VISIBLE);
        recyOpenList.setVisibility(View.GONE);
        activity.setActivityTitleNoFinish(getString(R.string.open_success));
    }

    public void openAlipay(String data) {

        // The branch depends on whether some activity handles the alipays scheme, as reported by
        // isAlipayInstalled.
        if (isAlipayInstalled()) {
            Intent intent = new Intent("android.intent.action.VIEW");
            // The signature string is appended unchanged as the sign_params query value.
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=" + data));
            startActivity(intent);
        } else {
            // When no handler exists, a dialog offers to open the service's mobile website in a
            // browser instead.
            MessageDialog dialog = new MessageDialog(activity, getString(R.string.alipay_tips),
                    getString(R.string.open_now), true, () -> {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://m.alipay.com"));
                startActivity(intent);
            });
            dialog.show();
        }
    }

    private boolean isAlipayInstalled() {
        PackageManager packageManager = activity.getPackageManager();
        // Looks for any activity that can handle a bare alipays URI rather than a package name. A
        // null or empty result counts as not installed.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> resolveInfoList = packageManager
                .queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        return resolveInfoList != null && resolveInfoList.size() > 0;

    }


    @Override
    public void onError(String message) {
        // Errors reported by the presenter's observers are shown as a plain message.
        showMsg(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // TimeCountUtil is called statically, so a polling interval started by the presenter would
        // keep ticking after the fragment is gone. Cancelling it here stops it.
        TimeCountUtil.cancel();
    }
}
