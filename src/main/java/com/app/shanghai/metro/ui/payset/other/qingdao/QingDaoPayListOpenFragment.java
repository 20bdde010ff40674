/*
 * Shows the pay channels for the CityCodeQd code and walks the user through signing one of them.
 * Loading starts in loadData through the presenter. Tapping an unsigned card checks its sign
 * state, and an unsigned result leads to requestSign and then onSignReceived, which opens Alipay.
 * After that, refreshPayState polls through the presenter on each visibility change, gated by
 * cityReady and selectedChannelPay. A confirmed sign replaces the list with the success layout.
 */
package com.app.shanghai.metro.ui.payset.other.qingdao;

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

public class QingDaoPayListOpenFragment extends BaseFragment implements PayContract.PayView {
    @BindView(R.id.recy_open_list)
    RecyclerView recyOpenList;
    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> adapter;
    @Inject
    QingDaoPayPresenter presenter;
    /**
     * Channel code of the card last tapped; later checks and polls use it.
     */
    private String selectedChannelPay;
    @BindView(R.id.success)
    LinearLayout successLayout;
    /**
     * Set only when an Alipay sign arrives, so polling never starts before the user has been sent
     * to Alipay.
     */
    private boolean cityReady;
    /**
     * CityCodeQd code turned into a string, the form the presenter compares against with
     * StringUtils.equals.
     */
    private String cityCode = CityCode.CityCodeQd.getCityCode() + "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_open_list;
    }

    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitQingDaoPayListOpen(this);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // Runs when the fragment is shown and when it is hidden, so leaving the screen or coming
        // back can each start a poll.
        refreshPayState();
    }

    /**
     * Needs both an Alipay sign and a selected channel; until then, visibility changes do nothing.
     * The presenter also ignores calls within 800 ms of an earlier accepted one.
     */
    public void refreshPayState() {
        if (cityReady) {
            if (!TextUtils.isEmpty(selectedChannelPay)) {
                presenter.pollPayResult(cityCode, selectedChannelPay);
            }
        }
    }

    /**
     * Depends on the injector having filled presenter already. Otherwise attachView throws on
     * null.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle arguments) {
    }

    @Override
    public void initViews(View view) {
        // Each card's background follows its channel code; a code matching none of the four gets
        // no background set here.
        adapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.qd_open_city_item,
                new ArrayList<>()) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, ChannelPayDetail channelPayDetail) {
                convertItem(baseViewHolder, channelPayDetail);
            }

            protected void convertItem(BaseViewHolder baseViewHolder, ChannelPayDetail channelPayDetail) {
                RecyclerView.LayoutParams lp4Image = (RecyclerView.LayoutParams) baseViewHolder.getView(R.id.layout_content)
                        .getLayoutParams();
                // card spans the screen minus 30dp and keeps a fixed aspect ratio
                int width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dip2px(mContext, 30f);
                lp4Image.width = width;
                // Example: on a 1080 px screen at 3x density, 30 dp is 90 px, so width is 990 and
                // height is 990 / 3.89 = 254.5, cast down to 254.
                lp4Image.height = (int) (width / 3.89);
                baseViewHolder.getView(R.id.layout_content)
                        .setLayoutParams(lp4Image);
                if (StringUtils.equals(channelPayDetail.ChannelPay, CityPayCode.CityPayCodeUnion.getCityPayCode())) {
                    baseViewHolder.setBackgroundRes(R.id.layout_content, R.drawable.qd_unionpay_bg);
                } else if (StringUtils.equals(channelPayDetail.ChannelPay,
                        CityPayCode.CityPayCodeWechat.getCityPayCode())) {
                    baseViewHolder.setBackgroundRes(R.id.layout_content, R.drawable.qingdao_wxpay_bg);
                } else if (StringUtils.equals(channelPayDetail.ChannelPay,
                        CityPayCode.CityPayCodeAlipay.getCityPayCode())) {
                    baseViewHolder.setBackgroundRes(R.id.layout_content, R.drawable.qd_alipay_bg);
                } else if (StringUtils.equals(channelPayDetail.ChannelPay,
                        CityPayCode.CityPayCodeJd.getCityPayCode())) {
                    baseViewHolder.setBackgroundRes(R.id.layout_content, R.drawable.qd_jd_bg);
                }
                // Status true picks the channel_pay_unlock text and false picks channel_pay_lock;
                // both are drawn in white.
                baseViewHolder
                        .setText(R.id.tv_state,
                                channelPayDetail.Status ? getString(R.string.channel_pay_unlock)
                                        : getString(R.string.channel_pay_lock))
                        .setTextColor(R.id.tv_state,
                                getResources().getColor(R.color.white));
                baseViewHolder.setImageResource(R.id.img_state, R.drawable.qd_open_state_icon);
                // INVISIBLE rather than GONE hides the icon for signed channels without changing
                // the row's layout.
                if (channelPayDetail.Status) {
                    baseViewHolder.getView(R.id.img_state)
                            .setVisibility(View.INVISIBLE);
                } else {
                    baseViewHolder.getView(R.id.img_state)
                            .setVisibility(View.VISIBLE);
                }
            }
        };
        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.qd_open_city_divider)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                ChannelPayDetail detail = ((ChannelPayDetail) baseQuickAdapter.getData()
                        .get(i));
                // Every tap updates the selection, but only an unsigned channel starts a check; a
                // signed one just becomes the target of later polls.
                selectedChannelPay = detail.ChannelPay;
                if (!detail.Status) {
                    presenter.checkPayResult(selectedChannelPay, cityCode);
                }
            }
        });
    }

    @Override
    public void loadData() {
        presenter.loadChannels(cityCode);
    }

    @Override
    public void showChannelList(List<ChannelPayDetail> channelPayDetails) {
        // Replaces the whole list; entries come from the server list or, for the Hz, Nb and Nj
        // codes, a single Alipay entry built by the presenter.
        adapter.setNewData(channelPayDetails);
    }

    @Override
    public void onSignReceived(String signInfo, String channelPay) {
        // Only an Alipay sign is acted on; sign data for any other channel is dropped and
        // cityReady stays unchanged.
        if (StringUtils.equals(channelPay, CityPayCode.CityPayCodeAlipay.getCityPayCode())) {
            cityReady = true;
            openAlipay(signInfo);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-checks the selected channel only when request 1000 returns RESULT_OK; any other
        // result does nothing.
        if (requestCode == 1000) {
            if (activity.RESULT_OK == resultCode) {
                presenter.checkPayResult(selectedChannelPay, cityCode);
            }
        }
    }

    @Override
    public void showSuccess() {
        // Nothing in this fragment shows the list again, so the success state lasts for the rest
        // of this view.
        successLayout.setVisibility(View.VISIBLE);
        recyOpenList.setVisibility(View.GONE);
        activity.setActivityTitleNoFinish(getString(R.string.qd_open));
    }

    public void openAlipay(String openUrl) {
        // When no app handles the Alipay scheme, a dialog offers Alipay's mobile site instead and
        // its confirm action opens that page through ACTION_VIEW.
        if (isAlipayInstalled()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(openUrl + ""));
            startActivity(intent);
        } else {
            new MessageDialog(activity,
                    getString(R.string.hint),
                    getString(R.string.install_alipay),
                    true,
                    () -> {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://m.alipay.com"));
                        startActivity(intent);
                    }).show();
        }
    }

    @Override
    public void showMessage(String message) {
        new MessageDialog(activity,
                getString(R.string.hint),
                message,
                false,
                null).showDialog()
                .setSureValue(getString(R.string.wife_know));
    }

    private boolean isAlipayInstalled() {
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent,
                PackageManager.GET_SIGNATURES);

        if (resolveInfo == null || resolveInfo.size() <= 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onError(String message) {
        // Errors use the short showMsg message, not the dialog from showMessage.
        showMsg(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the TimeCountUtil interval that pollPayResult starts, so its ticks no longer reach
        // the presenter once the fragment is gone.
        TimeCountUtil.cancel();
    }
}
