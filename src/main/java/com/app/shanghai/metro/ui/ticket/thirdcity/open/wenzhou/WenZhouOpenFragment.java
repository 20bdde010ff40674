/*
 * Shows the pay channels for opening a card and drives the presenter through the opening flow.
 * loadData asks the presenter to check open status, and that chain ends in showPayChannels filling
 * the list. Tapping a channel either navigates to a confirm page or asks the presenter to start
 * signing. When the presenter returns Alipay sign info, the fragment launches the Alipay app and
 * marks a pending signing, so a later visibility change polls for the result. Success hides the
 * list, shows the success layout and resets the host title.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.wenzhou;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.util.DensityUtil;
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenActivity;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WenZhouOpenFragment extends BaseFragment implements WenZhouOpenContract.WenZhouOpenView {
    @BindView(R.id.recyOpenList)
    RecyclerView recyOpenList;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    @BindView(R.id.tvCityTips)
    TextView tvCityTips;
    /**
     * Set from outside by the members injector; createPresenter dereferences it, so it must be
     * assigned before that call or a NullPointerException follows.
     */
    WenZhouOpenPresenter presenter;
    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> channelAdapter;
    /**
     * Turns the city code into a String by concatenation. The same value is passed as the merchant
     * id argument to startPay and pollPayResult.
     */
    private String cityCode = CityCode.CityCodeWz.getCityCode() + "";
    /**
     * Pay code of the channel tapped last, reused when visibility changes and after an activity
     * result.
     */
    private String selectedPayCode;
    /**
     * Set when Alipay sign info is handed off; together with a selected code, it enables result
     * polling in onVisibilityChanged.
     */
    private boolean hasPendingAlipay;

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // Polls on any visibility change, shown or hidden, because isVisible is not checked. It
        // needs both a tapped channel and a launched Alipay signing, and the presenter drops
        // repeat calls within 800 ms.
        if (!TextUtils.isEmpty(selectedPayCode)) {
            if (hasPendingAlipay) {
                presenter.pollPayResult(cityCode, selectedPayCode);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wen_zhou_open;
    }

    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitWenZhouOpen(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaches before returning, so the base class gets a presenter whose view is already set.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(final Bundle bundle) {
    }

    @Override
    public void initViews(View parentView) {
        tvCityTips.setText(getString(R.string.city_tips_wen_zhou));
        channelAdapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.item_ticket_pay_list, new ArrayList<ChannelPayDetail>()) {
            @Override
            protected void convert(BaseViewHolder helper, ChannelPayDetail channelPayDetail) {
                bindItem(helper, channelPayDetail);
            }

            protected void bindItem(BaseViewHolder helper, ChannelPayDetail channelPayDetail) {
                RecyclerView.LayoutParams gridLayoutParam = (RecyclerView.LayoutParams) helper.getView(R.id.llItem).getLayoutParams();
                // Width is the screen width less 30dp and the height keeps a 3.89:1 ratio. For a
                // 1080px screen where 30dp is 90px, width is 990 and height is 990/3.89 ≈ 254.5,
                // truncated to 254.
                int itemWidth = ScreenUtils.getScreenWidth(mContext) - DensityUtil.dpToPx(mContext, 30.0F);
                gridLayoutParam.width = itemWidth;
                gridLayoutParam.height = (int) (itemWidth / 3.89d);

                helper.getView(R.id.llItem).setLayoutParams(gridLayoutParam);
                // Picks the background by matching ChannelPay against the known pay codes; an
                // unmatched code keeps the layout's default background.
                if (StringUtils.equals(channelPayDetail.ChannelPay, CityPayCode.CityPayCodeUnion.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.llItem, R.drawable.ico_opencard_unionpay);
                } else if (StringUtils.equals(channelPayDetail.ChannelPay, CityPayCode.CityPayCodeWechat.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.llItem, R.drawable.ico_opencard_wxpay);
                } else if (StringUtils.equals(channelPayDetail.ChannelPay, CityPayCode.CityPayCodeAlipay.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.llItem, R.drawable.ico_opencard_alipay);
                } else if (StringUtils.equals(channelPayDetail.ChannelPay, CityPayCode.CityPayCodeJd.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.llItem, R.drawable.ico_opencard_jdpay);
                }
                // Every row shows the same open label in white and a visible arrow, whatever the
                // channel.
                helper.setText(R.id.tvState, getString(R.string.op_open_pay)).setTextColor(R.id.tvState, getResources().getColor(R.color.white));
                helper.setImageResource(R.id.imgGo, R.drawable.ico_arrow_right);
                helper.getView(R.id.imgGo).setVisibility(View.VISIBLE);
            }
        };
        recyOpenList.setAdapter(channelAdapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        Drawable divider = getResources().getDrawable(R.drawable.recycle_deep_gray_divider);
        recyOpenList.addItemDecoration(new HorizontalDivider(divider));
        channelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast reads from the adapter's raw data list at the clicked position, so it
                // indexes the list currently shown.
                ChannelPayDetail payDetail = (ChannelPayDetail) adapter.getData().get(position);
                selectedPayCode = payDetail.ChannelPay;
                // Status true sends the user to the common confirm page for this city; the
                // presenter's sign flow is not started on that path.
                if (payDetail.Status) {
                    IntentNavigator.openThirdCityCommonOpenSure(activity, cityCode);
                } else {
                    //打开三方认证页
                    presenter.startPay(selectedPayCode, cityCode);
                }
            }
        });

    }

    @Override
    public void loadData() {
        // Starts the chain of open-status check, then channel list, then showPayChannels.
        presenter.checkOpenStatus();
    }

    @Override
    public void onSignInfo(String signInfo, String payCode) {
        // Only the Alipay code is acted on; sign info for any other pay code is ignored. The flag
        // is set before launching so that returning to the fragment triggers polling.
        if (StringUtils.equals(payCode, CityPayCode.CityPayCodeAlipay.getCityPayCode())) {
            hasPendingAlipay = true;
            openAlipay(signInfo);
        }
    }

    public void openAlipay(String signInfo) {
        // When some app handles the alipays scheme, the sign info is appended to the launch URI.
        // Otherwise a dialog offers to open the mobile site in a browser.
        if (isAlipayInstalled()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=60000157&appClearTop=false" + "&startMultApp=YES&sign_params=" + signInfo));
            startActivity(intent);
        } else {
            MessageDialog messageDialog = new MessageDialog(activity, getString(R.string.confirm_bank_code_txt), getString(R.string.confirm_bank_code_cancel), true, () -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://m.alipay.com"));
                startActivity(intent);
            });
            messageDialog.show();
        }
    }

    private boolean isAlipayInstalled() {
        PackageManager pm = activity.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        // Any activity resolving the scheme counts as installed; a null or empty result means
        // none.
        List<ResolveInfo> activities = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        return activities != null && activities.size() > 0;
    }

    @Override
    public void showOpenSuccess() {
        // Swaps the list for the success view, then resets the host title. The host activity must
        // be a ThirdCityCommonOpenActivity or the cast throws ClassCastException.
        successLayout.setVisibility(View.VISIBLE);
        recyOpenList.setVisibility(View.GONE);
        ((ThirdCityCommonOpenActivity) activity).setDefaultTitle();
    }

    @Override
    public void showPayChannels(List<ChannelPayDetail> list) {
        // Replaces the whole list with the channels from the server.
        channelAdapter.setNewData(list);
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    /**
     * 三方开卡结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK restarts the pay flow with the last tapped code;
        // every other result is ignored.
        if (requestCode == 1000) {
            if (resultCode == activity.RESULT_OK) {
                // 允许开通，重新调用下支付接口获取支付params,然后调用三方支付页面
                presenter.startPay(selectedPayCode, cityCode);
            }
        }
    }

}
