/*
 * Shows the pay channels for one city as a list of tappable cards, and switches to a success panel
 * once signing is confirmed. The city code comes from CityCode.CityCodeHz. The injected presenter
 * loads the list in loadData and sends it back through showChannels. Tapping an unbound card
 * records its channel code and navigates to the signing flow. When the fragment becomes visible
 * again, that recorded code starts status polling. An activity result with request code 1000 and
 * RESULT_OK starts a single status check. The shared TimeCountUtil timer is cancelled in
 * onDestroy.
 */
package com.app.shanghai.metro.ui.payset.other.hangzhou;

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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 杭州支付列表
 */

public class HangZhouPayListOpenFragment extends BaseFragment implements HangZhouPayListContract.View2 {

    /**
     * Filled from outside by the members injector and never constructed here. createPresenter
     * dereferences it, so it must be set first.
     */
    HangZhouPayListPresenter presenter;

    @BindView(R.id.recy_open_list)
    RecyclerView recyOpenList;
    @BindView(R.id.success_layout)
    LinearLayout successLayout;

    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> channelAdapter;
    /**
     * Channel code of the last tapped card. It stays empty until a tap, which keeps pollPayResult
     * from polling.
     */
    private String selectedPayCode;
    private boolean alipayPending;
    /**
     * Kept as a decimal string because every presenter call compares it with StringUtils.equals
     * against the same string concatenation.
     */
    private String cityCode = CityCode.CityCodeHz.getCityCode() + "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hangzhou_open_list;
    }

    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitHangZhouPayListOpen(this);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        //回到该页面时查询签约结果
        pollPayResult();
    }

    /**
     * Polls only after a card has been tapped. startPolling also ignores calls that come within
     * 800 ms of the previous one.
     */
    public void pollPayResult() {
        if (!TextUtils.isEmpty(selectedPayCode)) {
            presenter.startPolling(cityCode, selectedPayCode);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaches this fragment as the presenter's view before returning it, so presenter
        // callbacks have a view to call.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle bundle) {

    }

    @Override
    public void initViews(View view) {
        // Each row is one card whose background image is chosen by its channel code, with a state
        // label and an arrow.
        channelAdapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.item_hangzhou_channel, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ChannelPayDetail value) {
                convertChannel(baseViewHolder, value);
            }

            protected void convertChannel(BaseViewHolder holder, ChannelPayDetail item) {
                RecyclerView.LayoutParams paramsImage = (RecyclerView.LayoutParams) holder.getView(R.id.tv_channel_name).getLayoutParams();
                // Width is the screen width minus 30 dp, and height is that width divided by 3.89.
                // For example, on a 1080 px screen where 30 dp converts to 90 px, the card is 990
                // px wide and (int)(990 / 3.89) = 254 px tall.
                int parentWidth = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dip2px(mContext, 30f);
                paramsImage.width = parentWidth;
                paramsImage.height = (int) (parentWidth / 3.89);

                holder.getView(R.id.tv_channel_name).setLayoutParams(paramsImage);

                // A channel code that matches none of the four branches leaves the card's
                // background untouched.
                if (StringUtils.equals(item.ChannelPay, CityPayCode.CityPayCodeUnion.getCityPayCode())) {
                    holder.setBackgroundRes(R.id.tv_channel_name, R.drawable.ic_hangzhou_union);
                } else if (StringUtils.equals(item.ChannelPay, CityPayCode.CityPayCodeWechat.getCityPayCode())) {
                    holder.setBackgroundRes(R.id.tv_channel_name, R.drawable.ic_hangzhou_wechat);
                } else if (StringUtils.equals(item.ChannelPay, CityPayCode.CityPayCodeAlipay.getCityPayCode())) {
                    holder.setBackgroundRes(R.id.tv_channel_name, R.drawable.ic_hangzhou_ali);
                } else if (StringUtils.equals(item.ChannelPay, CityPayCode.CityPayCodeJd.getCityPayCode())) {
                    holder.setBackgroundRes(R.id.tv_channel_name, R.drawable.ic_hangzhou_jd);
                }
                // Status true shows the "has bind" text with the arrow hidden, and false shows "to
                // bind" with the arrow visible, so keep the text and the arrow in step.
                holder.setText(R.id.tv_state, item.Status ? getString(R.string.has_bind) : getString(R.string.to_bind))
                        .setTextColor(R.id.tv_state, getResources().getColor(R.color.textLightBlue));
                holder.setImageResource(R.id.img_right_arrow, R.drawable.ic_right_arrow);

                if (item.Status) {
                    holder.getView(R.id.img_right_arrow).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.img_right_arrow).setVisibility(View.VISIBLE);
                }
            }
        };
        recyOpenList.setAdapter(channelAdapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.shape_divider_8dp)));
        channelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The code is recorded even for bound cards, so a later return to this screen
                // polls that channel. Only unbound cards navigate away.
                ChannelPayDetail item = (ChannelPayDetail) adapter.getData().get(position);
                selectedPayCode = item.ChannelPay;
                if (!item.Status) {
                    //跳转签约
                    IntentNavigator.openThridOpenRiding(context(), (Serializable) cityCode);
                }
            }
        });
    }

    @Override
    public void loadData() {
        //加载第三方是否开通和签约
        presenter.loadChannels(cityCode);
    }

    @Override
    public void showChannels(List<ChannelPayDetail> list) {
        // Replaces the adapter data entirely. The merchant-list path in the presenter passes a
        // one-item list.
        channelAdapter.setNewData(list);
    }

    /**
     * 签约
     */
    @Override
    public void showPaySign(String signInfo, String payType) {
        // Only the Alipay channel code acts on the sign info. Sign info for any other code is
        // ignored here.
        if (StringUtils.equals(payType, CityPayCode.CityPayCodeAlipay.getCityPayCode())) {
            alipayPending = true;
            openAlipay(signInfo);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 with RESULT_OK leads to one status check through checkPayResult
        // instead of repeated polling.
        if (requestCode == 1000 && resultCode == activity.RESULT_OK) {
            presenter.checkPayResult(selectedPayCode, cityCode);
        }
    }

    @Override
    public void showPaySuccess() {
        //开卡成功的提示页面
        successLayout.setVisibility(View.VISIBLE);
        recyOpenList.setVisibility(View.GONE);
        activity.setActivityTitleNoFinish(getString(R.string.bind_success));
    }

    //打开支付宝
    public void openAlipay(String sign) {
        // If no app handles the alipays scheme, a dialog offers to open the Alipay mobile site in
        // a browser. Otherwise the sign payload is appended as is to the sign_params query value
        // of the launch URI.
        if (!isAlipayInstalled()) {
            MessageDialog messageDialog = new MessageDialog(activity, getString(R.string.tip), getString(R.string.install_alipay), true, () -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://m.alipay.com"));
                startActivity(intent);
            });
            messageDialog.show();
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=" + sign));
            startActivity(intent);
        }
    }

    private boolean isAlipayInstalled() {
        PackageManager manager = activity.getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        // Installation is judged by whether any activity resolves a view intent for the bare
        // alipays scheme.
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared timer that startPolling runs, so its ticks no longer call refresh after
        // the fragment is gone.
        TimeCountUtil.cancel();
    }

    @Override
    public void onError(String message) {
        showMsg(message);
    }
}
