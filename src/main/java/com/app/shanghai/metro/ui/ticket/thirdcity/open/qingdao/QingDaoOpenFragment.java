/*
 * Shows a list of pay channels, one row per channel, and walks the user through opening one.
 * loadData asks the presenter for the city status, which fills the list through showPayChannels.
 * Tapping a row either opens the confirm screen or asks the presenter to check the pay state. That
 * check can lead to onSignInfoReady, which opens an Alipay link and marks a payment as pending.
 * When the fragment's visibility changes, or a result with request code 1000 comes back, the state
 * is checked again until showPaySuccess swaps the list for the success layout.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.qingdao;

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
import android.widget.TextView;

import butterknife.BindView;

import javax.inject.Inject;

import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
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

public class QingDaoOpenFragment extends BaseFragment implements QingDaoOpenContract.View2 {

    @Inject
    QingDaoOpenPresenter presenter;
    @BindView(R.id.recy_open_list)
    RecyclerView recyOpenList;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    @BindView(R.id.tv_city_tips)
    TextView tvCityTips;

    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> adapter;
    /**
     * Appending "" turns the city code into a String. The same value is passed as the merchant id
     * when polling and checking the pay state.
     */
    private String cityCode = CityCode.CityCodeQd.getCityCode()+"";
    /**
     * Becomes true only after an Alipay link has been opened. pollPendingPay reads it so that a
     * visibility change can resume checking the payment.
     */
    private boolean alipayPending;
    private String selectedPayCode; //记录用户点击的支付渠道

    @Override
    public int getLayoutId() {
        return R.layout.fragment_open_card;
    }

    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitQingDaoOpen(this);
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // Runs on every visibility change, whether the fragment is being shown or hidden. Repeat
        // calls within 800 ms are dropped by the presenter's submitting flag.
        pollPendingPay();
    }

    public void pollPendingPay() {
        //支付宝
        if (alipayPending && !TextUtils.isEmpty(selectedPayCode)) {
            presenter.startPayPolling(cityCode, selectedPayCode);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaches this fragment before returning, so the presenter's view is set before loadData
        // calls it. This needs the injected presenter field to be filled already, or it throws a
        // NullPointerException.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle bundle) {

    }

    @Override
    public void initViews(View view) {
        tvCityTips.setText(getString(R.string.open_progress_city));
        // Starts with an empty list. showPayChannels later replaces the list with the server's
        // channels.
        adapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.item_open, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, ChannelPayDetail item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, ChannelPayDetail item) {
                // The cast only holds when viewBottom's layout params are
                // RecyclerView.LayoutParams, that is, when it is the row's root view.
                RecyclerView.LayoutParams params = ((RecyclerView.LayoutParams) helper.getView(R.id.viewBottom).getLayoutParams());

                int margin = DensityUtil2.dip2px(mContext, 30.0F);
                //屏幕宽度减去左右边距
                int width = ScreenUtils.getScreenWidth(mContext) - margin;
                params.width = width;
                // Keeps a fixed 3.89:1 aspect ratio. For example, on a 1080 px screen where 30 dp
                // converts to 90 px, the width is 990 and the height is (int)(990 / 3.89) = 254.
                params.height = (int) (width / 3.89);
                helper.getView(R.id.viewBottom).setLayoutParams(params);

                // The background is picked by comparing the channel code with the union, WeChat,
                // Alipay and JD pay codes. A code that matches none of them leaves the background
                // unchanged.
                if (StringUtils.equals(item.ChannelPay, CityPayCode.CityPayCodeUnion.getCityPayCode())){
                    helper.setBackgroundRes(R.id.viewBottom, R.drawable.icon_qd_paybg_535);
                }else if (StringUtils.equals(item.ChannelPay, CityPayCode.CityPayCodeWechat.getCityPayCode())){
                    helper.setBackgroundRes(R.id.viewBottom, R.drawable.icon_qd_paybg_wx);
                }else if (StringUtils.equals(item.ChannelPay, CityPayCode.CityPayCodeAlipay.getCityPayCode())){
                    helper.setBackgroundRes(R.id.viewBottom, R.drawable.icon_qd_paybg_zb);
                }else if (StringUtils.equals(item.ChannelPay, CityPayCode.CityPayCodeJd.getCityPayCode())){
                    helper.setBackgroundRes(R.id.viewBottom, R.drawable.icon_qd_paybg_jd);
                }
                helper.setText(R.id.tvOpenDetail, getString(R.string.open_pay_channel_tips));
                helper.setTextColor(R.id.tvOpenDetail, getResources().getColor(R.color.text_grey));
                helper.setImageResource(R.id.ivGo, R.drawable.icon_go_gray_r);
                helper.getView(R.id.ivGo).setVisibility(View.VISIBLE);
            }
        };
        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.item_divide)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChannelPayDetail payDetail = (ChannelPayDetail) adapter.getData().get(position);
                // Stored before the branch, so onActivityResult and pollPendingPay always work on
                // the most recently tapped channel.
                selectedPayCode = payDetail.ChannelPay;
                // A channel whose Status is true goes straight to the confirm screen, with no
                // pay-state request.
                if (payDetail.Status == true){ //跳转确认开通页面
                    IntentNavigator.openThirdCityCommonOpenSure(activity, cityCode);
                }else{
                    // Note the argument order: the pay code comes first and the city code is
                    // passed as the merchant id.
                    presenter.checkPayState(selectedPayCode, cityCode);
                }
            }
        });
    }

    @Override
    public void loadData() {
        presenter.queryCityStatus();
    }

    @Override
    public void onSignInfoReady(String signInfo, String payCode) {
        //支付宝
        if (StringUtils.equals(payCode, CityPayCode.CityPayCodeAlipay.getCityPayCode())){
            openAlipayUrl(signInfo);
            // Set after the link is launched, so the next visibility change starts polling for the
            // result.
            alipayPending = true;
        }

    }

    public void openAlipayUrl(String url) {
            if (isAlipayInstalled()) {
                //打开支付宝支付链接
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Prefixing "" means a null url is parsed as the text "null" rather than throwing.
                Uri content_url = Uri.parse("" + url);
                intent.setData(content_url);
                startActivity(intent);
            } else {
                // Without an app for the alipays scheme, a dialog is shown instead. Its callback
                // opens a fixed web address with ACTION_VIEW.
                MessageDialog messageDialog = new MessageDialog(activity, getString(R.string.prompt_warming), getString(R.string.weChatOrAlipayUninstalleds), true, () -> {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse("https://m.alipay.com");
                        intent.setData(content_url);
                        startActivity(intent);
                });
                messageDialog.show();
            }
    }

    /**
     * 检查是否安装了支付宝
     */
    private boolean isAlipayInstalled() {
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse("alipays://");
        intent.setData(content_url);
        // A non-empty list means at least one installed activity accepts the alipays scheme. That
        // is the test used here for whether Alipay is installed.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        return resolveInfos != null && resolveInfos.size() > 0;
    }

    @Override
    public void showPaySuccess() {
        successLayout.setVisibility(View.VISIBLE);
        recyOpenList.setVisibility(View.GONE);
        //改变标题
        ((ThirdCityCommonOpenActivity)activity).setDefaultTitle();
    }

    @Override
    public void showPayChannels(List<ChannelPayDetail> payChannelList) {
        // Replaces the adapter's whole list, so an earlier list never stays behind.
        adapter.setNewData(payChannelList);
    }

    @Override
    public void showErrorDialog(String msg) {
        MessageDialog dialog = new MessageDialog(activity, getString(R.string.prompt_warming), msg, false, null);
        // Unlike onError, this shows a blocking dialog with a confirm button instead of a short
        // message.
        dialog.showDialog().setSureValue(getString(R.string.prompt_known));
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK rechecks the pay state, using the last tapped pay
        // code and the city code.
        if (requestCode == 1000) {
            if (resultCode == BaseActivity.RESULT_OK) {
                presenter.checkPayState(selectedPayCode, cityCode);
            }
        }
    }
}
