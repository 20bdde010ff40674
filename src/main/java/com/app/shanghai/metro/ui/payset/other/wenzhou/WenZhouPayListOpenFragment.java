/*
 * Shows the CityCodeWz city's pay channels as cards and takes the user through opening one that is
 * not yet open. loadData asks the injected presenter for the channels, and the presenter answers
 * through showPayList. Tapping an unopened card makes the presenter check that channel's state,
 * which ends either in showPaySuccess or in a sign delivered to onSignReceived. For the Alipay
 * code the sign launches Alipay and sets isOpen. From then on, each visibility change asks the
 * presenter to poll using the remembered payChannel. The presenter is attached in createPresenter,
 * and the shared timer is cancelled in onDestroy.
 */
package com.app.shanghai.metro.ui.payset.other.wenzhou;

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

import javax.inject.Inject;

public class WenZhouPayListOpenFragment extends BaseFragment implements PayListContract.View {
    @BindView(R.id.recy_open_list)
    RecyclerView recyOpenList;
    @BindView(R.id.success_layout)
    LinearLayout successLayout;
    @Inject
    WenZhouPayListOpenPresenter presenter;
    /**
     * The city code is turned into a String by appending "", because the presenter compares codes
     * as strings.
     */
    private String cityCode = CityCode.CityCodeWz.getCityCode() + "";
    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> adapter;
    /**
     * The ChannelPay of the last tapped card. refreshPayStatus and onActivityResult read it back,
     * so it must be set by a tap before either can act.
     */
    private String payChannel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paymentlist_thirdopen;
    }

    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitWenZhouPayListOpen(this);
    }

    @Override
    public void handleArguments(Bundle bundle) {
    }

    @Override
    public void initViews(View root) {
        adapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.layout_openpayitem, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, ChannelPayDetail item) {
                // Each card is sized from the screen width less 30dp, with a fixed 3.89 aspect
                // ratio. For example, a 1080px screen at density 3 gives 1080 - 90 = 990px wide
                // and (int)(990 / 3.89) = 254px high.
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.getView(R.id.card_backgroud).getLayoutParams();
                int width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30);
                lp.width = width;
                lp.height = (int) (width / 3.89);
                helper.getView(R.id.card_backgroud).setLayoutParams(lp);
                // The background is picked by comparing ChannelPay with each CityPayCode in turn.
                // A code that matches none of the four leaves the card's background unchanged.
                if (StringUtils.equals(item.ChannelPay, CityPayCode.CityPayCodeUnion.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.card_backgroud, R.mipmap.chang_yang_ka_bg);
                } else if (StringUtils.equals(item.ChannelPay, CityPayCode.CityPayCodeWechat.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.card_backgroud, R.mipmap.chang_weixin_bg);
                } else if (StringUtils.equals(item.ChannelPay, CityPayCode.CityPayCodeAlipay.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.card_backgroud, R.mipmap.chang_zhifubao_bg);
                } else if (StringUtils.equals(item.ChannelPay, CityPayCode.CityPayCodeJd.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.card_backgroud, R.mipmap.chang_jingdong_bg);
                }
                // Status true means the channel is already open: the button says so and the arrow
                // below is hidden. INVISIBLE keeps the arrow's space, so the layout does not
                // shift.
                helper.setText(R.id.btn_action, item.Status ? getString(R.string.already_open) : getString(R.string.immediately_open)).setTextColor(R.id.btn_action, getResources().getColor(R.color.white));
                helper.setImageResource(R.id.img_arrow, R.mipmap.ssdt_open_bg);
                if (item.Status) {
                    helper.getView(R.id.img_arrow).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.img_arrow).setVisibility(View.VISIBLE);
                }
            }
        };
        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.divider_decoration)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a card whose Status is false starts a state check. Tapping an open card
                // still overwrites payChannel.
                ChannelPayDetail channelPayDetail = (ChannelPayDetail) adapter.getData().get(position);
                payChannel = channelPayDetail.ChannelPay;
                if (!channelPayDetail.Status) {
                    presenter.checkPayResult(payChannel, cityCode);
                }
            }
        });
    }

    @Override
    public void loadData() {
        // This is the first call that reaches the presenter. It stores the city code that
        // reloadChannels and checkPayResult later rely on.
        presenter.loadCityChannels(cityCode);
    }

    @Override
    public BasePresenter createPresenter() {
        // The view must be attached here, before loadData runs, because the presenter calls view
        // methods as soon as loading starts.
        presenter.attachView(this);
        return presenter;
    }
    /**
     * Set to true once Alipay has been launched with a sign. Nothing in this class sets it back to
     * false, so every later visibility change polls.
     */
    private boolean isOpen = false;

    @Override
    public void showPayList(List<ChannelPayDetail> channelList) {
        adapter.setNewData(channelList);
    }
    @Override
    public void onSignReceived(String sign, String code) {
        // Signs for other channel codes are ignored, because only Alipay has a launch path here.
        if (StringUtils.equals(code, CityPayCode.CityPayCodeAlipay.getCityPayCode())) {
            isOpen = true;
            openAlipay(sign);
        }
    }
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Runs on every visibility change, shown or hidden. Coming back from Alipay is therefore
        // what triggers the poll.
        refreshPayStatus();
    }
    public void refreshPayStatus() {
        // Polling needs both a launched sign and a tapped channel. Otherwise the presenter would
        // be asked about an empty channel code.
        if (isOpen && !TextUtils.isEmpty(payChannel)) {
            presenter.pollPayResult(cityCode, payChannel);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When this request code returns RESULT_OK, the channel's state is checked again with the
        // stored payChannel.
        if (requestCode == ALIPAY_OPEN_CODE) {
            if (activity.RESULT_OK == resultCode) {
                presenter.checkPayResult(payChannel, cityCode);
            }
        }

    }

    @Override
    public void showPaySuccess() {
        successLayout.setVisibility(View.VISIBLE);
        recyOpenList.setVisibility(View.GONE);
        activity.setActivityTitleNoFinish(getString(R.string.open_success));
    }

    private static final int ALIPAY_OPEN_CODE = 1000;

    public void openAlipay(String sign) {
        // If Alipay is installed, the sign is appended to an alipays: link and opened with
        // ACTION_VIEW. If not, a dialog is shown whose callback opens the Alipay mobile site in a
        // browser.
        if (isAlipayInstalled()) {
            // 已安装支付宝
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String url = "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=" + sign;
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } else {
            // 未安装支付宝
            new MessageDialog(activity, getString(R.string.alipaysDialog), getString(R.string.hasInstallinstalled), true, () -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://m.alipay.com"));
                startActivity(intent);
            }).show();
        }
    }

    private boolean isAlipayInstalled() {
        PackageManager pm = activity.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String url = "alipays://";
        intent.setData(Uri.parse(url));
        // Alipay counts as installed when any activity resolves a VIEW intent for the bare alipays
        // scheme. A null or empty result means it is not installed.
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onError(String message) {
        // Errors reported by the presenter's observers are shown as a plain message.
        showMsg(message);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This cancels the static TimeCountUtil timer that the presenter's polling uses, so no
        // poll callback reaches a destroyed fragment.
        TimeCountUtil.cancel();
    }
}
