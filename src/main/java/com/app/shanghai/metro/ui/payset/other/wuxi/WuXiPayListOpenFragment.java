/*
 * Shows a one-row list offering the union pay channel and walks the user through opening it,
 * leaving all network work to WuXiPayListOpenPresenter and reacting to its callbacks. loadData
 * starts with a bind-status check. Tapping the unopened row fetches a registration URL, opens it
 * as an H5 page and sets payClicked, so later visibility changes recheck the status. A -2 status
 * opens the confirm screen, whose result in onActivityResult either opens the card or finishes the
 * activity. A 5016 reply sets hasError, after which taps only reshow the stored dialog.
 */
package com.app.shanghai.metro.ui.payset.other.wuxi;

import android.content.Intent;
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
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.ui.payset.other.PaySetOpenListActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayCode;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WuXiPayListOpenFragment extends BaseFragment implements WuXiPayListOpenContract.ContractView {

    @BindView(R.id.recy_open_list)
    RecyclerView recyOpenList;
    @BindView(R.id.success_layout)
    LinearLayout successLayout;
    @BindView(R.id.tv_city_tips)
    TextView tvCityTips;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_list_open;
    }

    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitWuXiPayListOpen(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // presenter is assigned only by WuXiPayListOpenFragment_MembersInjector, so injection must
        // already have run or this dereference fails.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle arguments) {

    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // payClicked is set by a row tap and cleared by openPay or a cancelled confirm result, so
        // rechecks happen only while registration is pending.
        if (payClicked) {
            presenter.checkBindStatus();
        }
    }

    @Override
    public void initViews(View view) {
        tvCityTips.setText(getString(R.string.pay_wx_union_tips));
        // The list always holds this single union pay entry, which showSuccess and
        // refreshOpenedStatus reach as index 0.
        List<ChannelPayDetail> payType = new ArrayList<>();
        ChannelPayDetail wxUnionPay = new ChannelPayDetail();
        wxUnionPay.ChannelPay = CityPayCode.CityPayCodeUnion.getCityPayCode();
        payType.add(wxUnionPay);
        adapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.item_thirdcity_paylist, payType) {

            @Override
            protected void convert(BaseViewHolder helper, ChannelPayDetail item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, ChannelPayDetail item) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.rl_pay_root).getLayoutParams();
                // The row spans the screen width minus 30dp and keeps a 3.89:1 ratio. For example,
                // a 1080 px screen with 30dp = 90 px gives width 990 and height (int)(990 / 3.89)
                // = 254.
                int width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30.0f);
                layoutParams.width = width;
                layoutParams.height = (int) (((double) width) / 3.89d);
                helper.getView(R.id.rl_pay_root).setLayoutParams(layoutParams);

                if (StringUtils.equals(item.ChannelPay, CityPayCode.CityPayCodeUnion.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.rl_pay_root, R.mipmap.icon_common_pay_union);
                }
                // Opened rows hide the arrow with INVISIBLE, which keeps its space. Unopened rows
                // show the arrow.
                if (item.Status) {
                    helper.setText(R.id.tv_channel_pay, getString(R.string.common_opened))
                            .setTextColor(R.id.tv_channel_pay, getResources().getColor(R.color.orange));
                    helper.getView(R.id.iv_channel_pay).setVisibility(View.INVISIBLE);

                } else {
                    helper.setText(R.id.tv_channel_pay, getString(R.string.common_nopen))
                            .setTextColor(R.id.tv_channel_pay, getResources().getColor(R.color.orange));
                    helper.setImageResource(R.id.iv_channel_pay, R.mipmap.icon_open_arrow);
                    helper.getView(R.id.iv_channel_pay).setVisibility(View.VISIBLE);
                }
            }
        };
        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.divider_pay_list)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // hasError is set only by showRetryDialog and never cleared here, so after a 5016
                // reply every tap just reshows that dialog.
                if (hasError) {
                    if (errorDialog != null) {
                        errorDialog.showDialog().setSureValue(getString(R.string.common_known));
                    }
                    return;
                }
                ChannelPayDetail channelPayDetail = (ChannelPayDetail) adapter.getData().get(position);
                // Only an unopened row starts registration. Tapping an opened row does nothing.
                if (!channelPayDetail.Status) {
                    presenter.registerUnionPay();
                    payClicked = true;
                }
            }
        });
    }

    @Override
    public void loadData() {
        presenter.checkBindStatus();
    }

    @Override
    public void openUnionPage(String unionPageUrl) {
        // A null or empty URL is ignored. Otherwise the page opens with an empty title.
        if (!TextUtils.isEmpty(unionPageUrl)) {
            IntentNavigator.openH5Page(activity, "", unionPageUrl);
        }
    }

    @Override
    public void openPay() {
        // Cleared before navigating, so visibility changes on the way to and from the confirm
        // screen do not start another bind-status check.
        payClicked = false;
        IntentNavigator.openThirdCityCommonOpenSure(activity, cityCode);
    }

    @Override
    public void showSuccess() {
        recyOpenList.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        // This assumes the host is PaySetOpenListActivity; any other host would fail the cast.
        if (activity != null) {
            ((PaySetOpenListActivity)activity).onFragmentsReady();
        }
        // Index 0 is the only row built in initViews. Marking it opened means the list shows the
        // opened state when backToList reveals it again.
        ChannelPayDetail channelPayDetail = adapter.getData().get(0);
        channelPayDetail.Status = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshOpenedStatus() {
        // Exceptions are swallowed, so a call that arrives before initViews has created the
        // adapter leaves the screen unchanged.
        try {
            ChannelPayDetail channelPayDetail = adapter.getData().get(0);
            channelPayDetail.Status = true;
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
        }
    }

    @Override
    public void showErrorDialog(String errmsg) {
        // A new dialog is built on every call, unlike the reused retry dialog.
        new MessageDialog(activity, getString(R.string.pay_bind_unionpay_failed_alert_title), errmsg,
                false, null).showDialog().setSureValue(getString(R.string.common_known));
    }

    @Override
    public void showRetryDialog(String msg) {
        hasError = true;
        // The dialog is built once, so later calls reshow it with the first message. Row taps
        // reuse the same instance.
        if (errorDialog == null) {
            errorDialog = new MessageDialog(activity, getString(R.string.pay_bind_unionpay_failed_alert_title), msg,
                    false, null);
        }
        errorDialog.showDialog().setSureValue(getString(R.string.common_known));
    }

    /**
     * Back handling: if the success panel is showing, this swaps back to the list and returns
     * false. Otherwise it returns true and changes nothing.
     */
    public boolean backToList() {
        if (successLayout.getVisibility() == View.VISIBLE) {
            successLayout.setVisibility(View.GONE);
            recyOpenList.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    /**
     * Package-private so the members injector can assign it.
     */
    WuXiPayListOpenPresenter presenter;

    private String cityCode = CityCode.CityCodeWx.getCityCode();

    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> adapter;

    private boolean payClicked;
    private boolean hasError;
    private MessageDialog errorDialog;

    @Override
    public void onError(String errorMsg) {
        showMsg(errorMsg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any result delivered here counts. RESULT_OK makes the
        // presenter open the card; anything else clears payClicked and finishes the activity.
        if (resultCode == activity.RESULT_OK) {
            presenter.openCard();
        } else {
            payClicked = false;
            activity.finish();
        }
    }

}
