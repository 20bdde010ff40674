/*
 * Shows the Hefei pay channels a user can open and drives the opening of one through the injected
 * presenter. loadData asks the presenter for channels, which come back through showChannels into a
 * card list. Tapping a card records its channel in selectedChannel and, if its Status is false,
 * requests a signature; an Alipay signature opens the Alipay app. A later visibility change polls
 * the sign state for selectedChannel, and an activity result with code 1000 checks it once. A
 * confirmed state can end in showSuccess, which swaps the list for the success layout.
 */
package com.app.shanghai.metro.ui.payset.other.hefei;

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

public class HeFeiPayListOpenFragment extends BaseFragment implements PayListContract.View2 {


    /**
     * Written by the members injector and null until then; every presenter call in this class
     * assumes it is set.
     */
    HeFeiPayListPresenter presenter;
    @BindView(604963627)
    RecyclerView recyOpenList;
    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> adapter;
    @BindView(604963533)
    LinearLayout successLayout;
    /**
     * Hefei city code as text, sent with every presenter request made from this screen.
     */
    private String cityCode = CityCode.CityCodeHf.getCityCode() + "";
    /**
     * Channel code of the last tapped card, set even when that channel is already open; empty
     * until the first tap, which keeps queryPayStatus from polling.
     */
    private String selectedChannel;
    private boolean waitingForAlipay;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hefei_paylistopen;
    }

    @Override
    public void initBeforeLayout() {
        // Hands the fragment to the activity's component before layout; createPresenter depends on
        // presenter having been set by then.
        getComponent(ActivityVisitor.class).visitHeFeiPayListOpen(this);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Every visibility change, shown or hidden, may start a poll; the presenter ignores calls
        // made within 800 ms of the last accepted one.
        queryPayStatus();
    }

    public void queryPayStatus() {
        if (!TextUtils.isEmpty(selectedChannel)) {
            presenter.pollPayResult(cityCode, selectedChannel);
        }
    }

    /**
     * presenter must already be injected here, or this throws a NullPointerException.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle bundle) {

    }

    @Override
    public void initViews(View view) {
        adapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.item_paychannel_hf, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ChannelPayDetail channelPayDetail) {
                bindItem(baseViewHolder, channelPayDetail);
            }


            // Sizes each card to the screen width less 30 dp at a 3.89:1 ratio; e.g. a 1080 px
            // screen where 30 dp is 90 px gives width 990 and height 990 / 3.89 = 254.5, truncated
            // to 254.
            protected void bindItem(BaseViewHolder helper, ChannelPayDetail channelPayDetail) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.getView(R.id.layBg).getLayoutParams();
                int screenW = ScreenUtils.getScreenWidth(mContext);
                params.width = screenW - DensityUtil2.dip2px(mContext, 30.0F);
                params.height = (int) (params.width / 3.89);
                helper.getView(R.id.layBg).setLayoutParams(params);
                // Picks the background by channel code; an unknown code sets none, so a recycled
                // view keeps the background it had before.
                if (StringUtils.equals(channelPayDetail.ChannelPay, CityPayCode.CityPayCodeUnion.getCityPayCode())) { //银联
                    helper.setBackgroundRes(R.id.layBg, R.mipmap.union_bg_hf);
                } else if (StringUtils.equals(channelPayDetail.ChannelPay, CityPayCode.CityPayCodeWechat.getCityPayCode())) { //微信
                    helper.setBackgroundRes(R.id.layBg, R.mipmap.wechat_bg_hf);
                } else if (StringUtils.equals(channelPayDetail.ChannelPay, CityPayCode.CityPayCodeAlipay.getCityPayCode())) { //支付宝
                    helper.setBackgroundRes(R.id.layBg, R.mipmap.alipay_bg_hf);
                } else if (StringUtils.equals(channelPayDetail.ChannelPay, CityPayCode.CityPayCodeJd.getCityPayCode())) { //京东
                    helper.setBackgroundRes(R.id.layBg, R.mipmap.jd_bg_hf);
                }
                helper.setText(R.id.tvStatus, channelPayDetail.Status ? getString(R.string.disable) : getString(R.string.enable)).setTextColor(R.id.tvStatus, getResources().getColor(R.color.color_202C5D));
                helper.setImageResource(R.id.imgAdd, R.mipmap.icon_addchannel1);
                // Status true hides the add icon with INVISIBLE, which keeps its space so the card
                // layout does not shift.
                if (channelPayDetail.Status) {
                    helper.getView(R.id.imgAdd).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.imgAdd).setVisibility(View.VISIBLE);
                }
            }
        };

        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.recyview_pay_divider)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter ada, View view, int position) {
                ChannelPayDetail channelPayDetail = (ChannelPayDetail) ada.getData().get(position);
                // Recorded before the Status check, so tapping an open card still makes it the
                // target of later polls and result checks.
                selectedChannel = channelPayDetail.ChannelPay;
                if (!channelPayDetail.Status) {
                    // Only a card with Status false asks for a signature; the type argument is
                    // null.
                    HeFeiPayListOpenFragment.this.presenter.requestSign(channelPayDetail.ChannelPay, cityCode, null);
                }
            }
        });
    }

    @Override
    public void loadData() {
        presenter.loadChannels(cityCode);
    }

    @Override
    public void showChannels(List<ChannelPayDetail> channels) {
        adapter.setNewData(channels);
    }


    @Override
    public void onSignReceived(String info, String channelPay) {
        // Only an Alipay signature is acted on; signatures for other channels are dropped here.
        if (StringUtils.equals(channelPay, CityPayCode.CityPayCodeAlipay.getCityPayCode())) {
            waitingForAlipay = true;
            openAlipay(info);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 1000 with RESULT_OK triggers one sign-state check for selectedChannel; any
            // other code or result is ignored.
            case 1000:
                if (resultCode == activity.RESULT_OK) {
                    presenter.checkPayResult(selectedChannel, cityCode);
                }
                break;
        }
    }

    @Override
    public void showSuccess() {
        successLayout.setVisibility(View.VISIBLE);
        recyOpenList.setVisibility(View.GONE);
        activity.setActivityTitleNoFinish(getString(R.string.hf_openservice_succeed));
    }

    public void openAlipay(String sign) {
        if (isAlipayInstalled()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // sign is appended unencoded as the sign_params value, so it must already be valid
            // inside a URI query.
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=" + sign));
            startActivity(intent);
        } else {
            // With no app that handles the alipays scheme, a dialog is shown whose confirm action
            // opens the Alipay web page instead.
            MessageDialog dialog = new MessageDialog(activity, getString(R.string.not_install_ppt), getString(R.string.gotodown), true, () -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://m.alipay.com"));
                startActivity(intent);
            });
            dialog.show();
        }
    }

    private boolean isAlipayInstalled() {
        final PackageManager packageManager = activity.getPackageManager();
        // Counts as installed when at least one activity resolves a view intent on the bare
        // alipays scheme; a null or empty result means not installed.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("alipays://"));
        List<ResolveInfo> act_list = packageManager.queryIntentActivities(i, PackageManager.GET_RESOLVED_FILTER);
        return (act_list != null && act_list.size() > 0);
    }

    @Override
    public void onError(String err) {
        showMsg(err);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls TimeCountUtil.cancel, the same call the presenter uses to end its polling
        // interval.
        TimeCountUtil.cancel();
    }
}
