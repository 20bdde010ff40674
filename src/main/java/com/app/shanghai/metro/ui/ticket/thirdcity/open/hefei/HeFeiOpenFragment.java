/*
 * Lists the payment channels that can be opened for the HeFei city code, lets the user start
 * opening an unopened one, and switches to a success layout once the backend reports it open.
 * loadData asks the presenter to check the city status, and the presenter then calls showChannels
 * with the channel list. Tapping an unopened row stores its ChannelPay in selectedChannel and
 * requests a signature, which onSignInfo passes to Alipay through a deep link. When the fragment
 * becomes visible again with a channel selected, it asks the presenter to poll the result, which
 * can end in onPaySuccess.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.hefei;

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
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenActivity;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HeFeiOpenFragment extends BaseFragment implements HeFeiOpenContract.HeFeiOpenView{

    /**
     * Assigned by HeFeiOpenFragment_MembersInjector.injectFragment; it is package-private so that
     * class can set it, and createPresenter and the click handler use it without a null check.
     */
    HeFeiOpenPresenter openPresenter;

    @BindView(R.id.recyOpenList)
    RecyclerView recyOpenList;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    @BindView(R.id.tvCityTips)
    TextView tvCityTips;

    /**
     * ChannelPay code of the last tapped row, opened or not; it stays null until the first tap, so
     * onVisibilityChanged does not poll before a channel has been picked.
     */
    private String selectedChannel;

    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hefei_open;
    }

    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitHeFeiOpen(this);
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // Returning from the payment app: check whether the selected channel is now open
        if(!TextUtils.isEmpty(this.selectedChannel)){
            // The city code becomes a String by concatenation with an empty string and is passed
            // as the presenter's merchantId argument.
            openPresenter.pollPayResult(CityCode.CityCodeHf.getCityCode() + "", this.selectedChannel);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaches this fragment as the view before returning the presenter, so the presenter's
        // callbacks reach this fragment.
        openPresenter.attachView(this);
        return openPresenter;
    }

    @Override
    public void handleArguments(Bundle arguments) {

    }

    @Override
    public void initViews(View view) {
        tvCityTips.setText(getString(R.string.tvCityTipsHF));

        // Starts with an empty list; showChannels later replaces the data through setNewData.
        this.adapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.item_third_open_channel, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ChannelPayDetail item) {
                bindItem(baseViewHolder, item);
            }

            protected void bindItem(BaseViewHolder holder, ChannelPayDetail item) {
                RecyclerView.LayoutParams imgParams = (RecyclerView.LayoutParams)holder.getView(R.id.ivIcon).getLayoutParams();
                // The banner spans the screen width minus 30 dp, with height at a 3.89:1 ratio; on
                // a 1080 px screen at density 3, width is 1080 - 90 = 990 and height is (int)(990
                // / 3.89) = 254.
                int width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dip2px(mContext , 30.0F);
                imgParams.width = width;
                imgParams.height = (int) (width / 3.89);
                holder.getView(R.id.ivIcon).setLayoutParams(imgParams);

                // Chooses the banner by comparing ChannelPay with each known channel code; a code
                // matching none of the four leaves the icon background unchanged.
                if(StringUtils.equals(item.ChannelPay, CityPayCode.CityPayCodeUnion.getCityPayCode()))
                    holder.setBackgroundRes(R.id.ivIcon , R.mipmap.third_open_union);
                else if(StringUtils.equals(item.ChannelPay, CityPayCode.CityPayCodeWechat.getCityPayCode()))
                    holder.setBackgroundRes(R.id.ivIcon , R.mipmap.third_open_wechat);
                else if(StringUtils.equals(item.ChannelPay, CityPayCode.CityPayCodeAlipay.getCityPayCode()))
                    holder.setBackgroundRes(R.id.ivIcon , R.mipmap.third_open_alipay);
                else if(StringUtils.equals(item.ChannelPay, CityPayCode.CityPayCodeJd.getCityPayCode()))
                    holder.setBackgroundRes(R.id.ivIcon , R.mipmap.third_open_jd);

                // Status true means the channel is already open, so the label reads opened and the
                // arrow becomes INVISIBLE, which keeps its space so the rows stay aligned.
                holder.setText(R.id.tvStatus , item.Status ? getString(R.string.opened) : getString(R.string.unopened)).setTextColor(R.id.tvStatus , getResources().getColor(R.color.ly_black));

                holder.setImageResource(R.id.ivOpen , R.mipmap.arrow);

                if(item.Status){
                    holder.getView(R.id.ivOpen).setVisibility(View.INVISIBLE);
                }else {
                    holder.getView(R.id.ivOpen).setVisibility(View.VISIBLE);
                }

            }
        };
        recyOpenList.setAdapter(this.adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.divider)));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the tapped channel even when it is already open, but requests a
                // signature only for an unopened one, passing null as appSign.
                ChannelPayDetail item = (ChannelPayDetail) adapter.getData().get(position);
                selectedChannel = item.ChannelPay;
                if(!item.Status){
                    openPresenter.requestPaySign(item.ChannelPay , CityCode.CityCodeHf.getCityCode() + "" , null);
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Starts the chain of city status check, then channel list request, then showChannels.
        openPresenter.checkCityStatus();
    }

    @Override
    public void onSignInfo(String sign, String channelCode) {
        // A signature for any channel other than Alipay is ignored here.
        if(StringUtils.equals(channelCode , CityPayCode.CityPayCodeAlipay.getCityPayCode())){
            launchAlipay(sign);
        }
    }

    public void launchAlipay(String sign){
        if(isAlipayInstalled()){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The raw signature is appended as the sign_params query value, and the activity that
            // handles the scheme is started with that link.
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=" + sign));
            startActivity(intent);
        }else{
            // When nothing handles the scheme, a dialog offers installation, and confirming opens
            // the payment service's mobile site in a browser.
            new MessageDialog(activity, getString(R.string.uninstalled_alipay_hint),getString(R.string.install), true , () -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse("https://m.alipay.com");
                intent.setData(uri);
                startActivity(intent);
            }).show();
        }

    }

    /**
     * Reports Alipay as installed when at least one activity resolves an ACTION_VIEW intent for
     * the bare scheme; a null or empty result means not installed.
     */
    private boolean isAlipayInstalled() {
        PackageManager packageManager = activity.getPackageManager();
        Intent aliPayIntent = new Intent(Intent.ACTION_VIEW);
        String schemeUrl = "alipays://";
        Uri aliPayUrl = Uri.parse(schemeUrl);
        aliPayIntent.setData(aliPayUrl);
        List<ResolveInfo> list = packageManager.queryIntentActivities(aliPayIntent, PackageManager.GET_RESOLVED_FILTER);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onPaySuccess() {
        // Replaces the channel list with the success layout and restores the host title; the cast
        // requires the host activity to be a ThirdCityCommonOpenActivity.
        successLayout.setVisibility(View.VISIBLE);
        recyOpenList.setVisibility(View.GONE);

        ((ThirdCityCommonOpenActivity)activity).setDefaultTitle();
    }

    @Override
    public void showChannels(List<ChannelPayDetail> chargeChannelList) {
        this.adapter.setNewData(chargeChannelList);
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }
}
