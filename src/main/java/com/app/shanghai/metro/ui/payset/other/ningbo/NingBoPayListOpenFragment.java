/*
 * Shows the payment channels open to one fixed city code, lets the user start opening one, and
 * reports success. loadData asks the presenter for channels, which reach the adapter through
 * showChannels. Tapping a channel that is not open stores its code in channelPay and opens another
 * screen. When the fragment's visibility changes, or a result with request code 1000 and RESULT_OK
 * arrives, the stored channel is polled or confirmed. A confirmed channel shows the success
 * layout; an unconfirmed one leads through onPayChannelSign to the Alipay app.
 */
package com.app.shanghai.metro.ui.payset.other.ningbo;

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

import javax.inject.Inject;

public class NingBoPayListOpenFragment extends BaseFragment implements NingBoPayListContract.View2 {

    /**
     * Built from the CityCode enum as a string so it matches the presenter's string comparisons;
     * every presenter call from this fragment passes this value.
     */
    private String cityCode = CityCode.CityCodeNb.getCityCode() + "";

    @Inject
    NingBoPayListPresenter presenter;

    private BaseQuickAdapter<ChannelPayDetail,BaseViewHolder> channelAdapter;
    /**
     * Code of the last tapped channel; null until the first tap, and queryPayResult does nothing
     * while it is empty.
     */
    private String channelPay;

    @BindView(604963627)
    RecyclerView recyOpenList;

    @BindView(604963533)
    LinearLayout successLayout;

    @Override
    public int getLayoutId() {
        return 604242169;
    }
    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitNingBoPayListOpen(this);
    }
    @Override
    public void handleArguments(Bundle arguments) {
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // Runs on every visibility change, hiding as well as showing; polling starts only once a
        // channel has been tapped.
        queryPayResult();
    }

    public void queryPayResult(){
        if(!TextUtils.isEmpty(channelPay)) {
            presenter.pollPayResult(cityCode,channelPay);
        }
    }
    @Override
    public BasePresenter createPresenter() {
        // The view has to be attached before returning, because loadCityChannels and the other
        // presenter calls dereference view right away.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initViews(View rootView) {
        // The adapter starts with an empty list, and rows arrive later through showChannels.
        channelAdapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(604242226,new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, ChannelPayDetail item) {
                bindItem(helper,item);
            }
            protected void bindItem(BaseViewHolder helper, ChannelPayDetail item) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(604964000).getLayoutParams();
                // Row width is the screen width minus 15dp on each side, and height keeps a 3.89
                // ratio: on a 1080px screen at density 3, 30dp is 90px, so width is 990 and height
                // is 990 / 3.89 = 254.5, cut to 254.
                int width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 15 * 2f);
                layoutParams.width = width;
                layoutParams.height = (int) (width / 3.89);
                helper.getView(604964000).setLayoutParams(layoutParams);
                // The background is picked by channel code; a code matching none of the four
                // leaves the row's background unchanged.
                if (StringUtils.equals(item.ChannelPay, CityPayCode.CityPayCodeUnion.getCityPayCode())) {
                    helper.setBackgroundRes(604964000, 604111446);
                } else if (StringUtils.equals(item.ChannelPay, CityPayCode.CityPayCodeWechat.getCityPayCode())) {
                    helper.setBackgroundRes(604964000, 604111447);
                } else if (StringUtils.equals(item.ChannelPay, CityPayCode.CityPayCodeAlipay.getCityPayCode())) {
                    helper.setBackgroundRes(604964000, 604111444);
                } else if (StringUtils.equals(item.ChannelPay, CityPayCode.CityPayCodeJd.getCityPayCode())) {
                    helper.setBackgroundRes(604964000, 604111445);
                }
                // Status drives both the text and the icon: an open channel gets the first string
                // and a hidden icon, a closed one the second string and a visible icon; INVISIBLE
                // keeps the icon's space so the row layout does not shift.
                helper.setText(604963529,
                        item.Status ? getString(604570146): getString(604569673));
                helper.setTextColor(604963529,getResources().getColor(604897322));
                helper.setImageResource(604964010,604110961);
                if(item.Status){
                    helper.getView(604964010).setVisibility(View.INVISIBLE);
                }else {
                    helper.getView(604964010).setVisibility(View.VISIBLE);
                }

            }
        };
        recyOpenList.setAdapter(channelAdapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(604111466)));
        channelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChannelPayDetail channelPayDetail = (ChannelPayDetail) adapter.getData().get(position);
                // The code is stored on every tap, even for an open channel, so a later visibility
                // change polls whichever channel was tapped last.
                channelPay = channelPayDetail.ChannelPay;
                if(!channelPayDetail.Status) {
                    // Only a closed channel navigates; the city code String is passed as
                    // Serializable, which String implements.
                    IntentNavigator.openThridOpenRiding(context(),(Serializable) cityCode);
                }
            }
        });
    }


    @Override
    public void loadData() {
        // The presenter picks its route from this code, and for this fragment's code it goes
        // straight to the merchant list without the open-card request.
        presenter.loadCityChannels(cityCode);
    }

    @Override
    public void showChannels(List<ChannelPayDetail> channels) {
        channelAdapter.setNewData(channels);
    }

    @Override
    public void onPayChannelSign(String sign,String channelPay) {
        // Only the Alipay channel code has a handler; a sign for any other channel is ignored.
        if(StringUtils.equals(channelPay,CityPayCode.CityPayCodeAlipay.getCityPayCode())){
            openAlipay(sign);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 1000 triggers confirmPay, which either shows
        // success or asks for a new sign.
        if(requestCode == 1000 &&resultCode == activity.RESULT_OK){
            presenter.confirmPay(channelPay,cityCode);
        }
    }

    @Override
    public void showPaySuccess() {
        // The success layout takes the list's place, and the activity title changes without the
        // activity finishing.
        successLayout.setVisibility(View.VISIBLE);
        recyOpenList.setVisibility(View.GONE);
        activity.setActivityTitleNoFinish(getString(604570421));
    }

    public void openAlipay(String sign) {
        if (isAlipayInstalled()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The sign string is appended as the sign_params value exactly as given.
            intent.setData(Uri.parse("alipays://platformapi/startapp?" +
                    "appId=60000157&" +
                    "appClearTop=false&" +
                    "startMultApp=YES&" +
                    "sign_params=" + sign));
            startActivity(intent);
        } else {
            // Without the app, a dialog is shown whose confirm action opens the Alipay web site in
            // a browser instead.
            MessageDialog messageDialog = new MessageDialog(activity,
                    getString(604570389), getString(604570231), true, () -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://m.alipay.com"));
                startActivity(intent);
            });
            messageDialog.show();
        }
    }

    private boolean isAlipayInstalled() {
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        // GET_RESOLVED_FILTER is passed through to queryIntentActivities. Any activity that handles
        // the alipays scheme counts as installed.
        List<ResolveInfo> info = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        // A null or empty result means no handler was found, so the app counts as not installed.
        return info != null && info.size() > 0;
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the TimeCountUtil timer that the presenter's polling starts, so no tick fires
        // after the fragment is gone.
        TimeCountUtil.cancel();
    }
}
