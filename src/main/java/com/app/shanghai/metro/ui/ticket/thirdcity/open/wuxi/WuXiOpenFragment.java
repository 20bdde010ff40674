/*
 * Shows a one-entry list for a single pay channel and steers the user through opening it, acting
 * on callbacks from WuXiOpenPresenter. loadData starts a bind-status query. Tapping the unopened
 * entry asks the presenter for a web page URL and sets isUnion, so status is queried again when
 * visibility changes. An OK activity result triggers activateCard, and any other result finishes
 * the host activity. Once showOpenErrorDialog has run, isLoad makes later taps only reshow the
 * same dialog.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.wuxi;

import android.app.Activity;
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
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenActivity;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WuXiOpenFragment extends BaseFragment implements
        WuXiOpenContract.View2 {

    @BindView(R.id.recy_open_list)
    RecyclerView recyOpenList;
    @BindView(R.id.success_layout)
    LinearLayout successLayout;
    @BindView(R.id.tv_city_tips)
    TextView tvCityTips;

    /**
     * Filled in by WuXiOpenFragment_MembersInjector; createPresenter dereferences it, so injection
     * must happen before that call.
     */
    WuXiOpenPresenter presenter;

    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> adapter;

    /**
     * Set only by showOpenErrorDialog and never reset here; while true, item taps reshow the
     * stored dialog instead of starting the opening flow.
     */
    private boolean isLoad = false;
    /**
     * True after the user taps the unopened entry; cleared by openCityPage and by a non-OK
     * activity result.
     */
    private boolean isUnion = false;

    @Override
    public int getLayoutId() {
        return R.layout.wuxi_deposit_open_layout;
    }

    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitWuXiOpen(this);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle bundle) {

    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // isVisible is not checked, so the status query runs on every visibility change while
        // isUnion is set, both when the fragment shows and when it hides.
        if (isUnion) {
            presenter.checkBindStatus();
        }
    }

    @Override
    public void initViews(View view) {
        tvCityTips.setText(getString(R.string.get_payment_type_card_with_city));

        // The list always holds exactly one entry, carrying the union channel code;
        // markChannelOpened depends on it being at index 0.
        List<ChannelPayDetail> detailList = new ArrayList<>();
        ChannelPayDetail channelPayDetail = new ChannelPayDetail();
        channelPayDetail.ChannelPay = CityPayCode.CityPayCodeUnion.getCityPayCode();
        detailList.add(channelPayDetail);
        adapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.common_payment_layout, detailList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ChannelPayDetail item) {
                bindItem(baseViewHolder, item);
            }

            protected void bindItem(BaseViewHolder helper, ChannelPayDetail item) {
                // The item spans the screen width less the margins and keeps a fixed aspect ratio
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.rel_choose_payment_type).getLayoutParams();
                int widthValue = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dip2px(mContext, 30f);
                layoutParams.width = widthValue;
                // For example, a 1080 px wide screen where 30 dp is 90 px gives a width of 990 and
                // a height of (int)(990 / 3.89) = 254.
                layoutParams.height = (int) (widthValue / 3.89);
                helper.getView(R.id.rel_choose_payment_type).setLayoutParams(layoutParams);
                // The background is only replaced for the union channel code; since that is the
                // only entry, it always applies here.
                if (StringUtils.equals(item.ChannelPay, CityPayCode.CityPayCodeUnion.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.rel_choose_payment_type, R.drawable.down_bg);
                }

                // An opened entry shows the opened text and hides the arrow with INVISIBLE, which
                // keeps its space in the layout; an unopened one shows the pending text and the
                // unopen icon.
                if (item.Status) {
                    helper.setText(R.id.tv_payment_type_name, getString(R.string.opend)).setTextColor(R.id.tv_payment_type_name, getResources().getColor(R.color.color_7a94ad));
                    helper.getView(R.id.iv_more_btn).setVisibility(View.INVISIBLE);
                } else {
                    helper.setText(R.id.tv_payment_type_name, getString(R.string.waite_open)).setTextColor(R.id.tv_payment_type_name, getResources().getColor(R.color.color_7a94ad));
                    helper.setImageResource(R.id.iv_more_btn, R.drawable.ic_unopen);
                    helper.getView(R.id.iv_more_btn).setVisibility(View.VISIBLE);
                }
            }
        };

        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.line_item_decraction)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isLoad) {
                    if (dialog != null)
                        dialog.showDialog().setSureValue(getString(R.string.sure));
                } else {
                    // Taps on an entry that is already opened do nothing.
                    if (!((ChannelPayDetail) adapter.getData().get(position)).Status) {
                        presenter.openUnionPayPage();
                        // The flag is set as soon as the URL request starts, before any reply
                        // arrives.
                        isUnion = true;
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {
        presenter.checkBindStatus();
    }

    @Override
    public void openUnionPage(String weburls) {
        // An empty or null URL is ignored without a message, and the loading indicator has already
        // been hidden by the presenter.
        if (!TextUtils.isEmpty(weburls))
            IntentNavigator.openH5Page(activity, "", weburls);
    }

    @Override
    public void openCityPage() {
        // Clears the flag first, so the visibility changes caused by leaving for the city page do
        // not start another status query.
        isUnion = false;
        IntentNavigator.openThirdCityCommonOpen(activity, CityCode.CityCodeWx.getCityCode() + "");
    }

    @Override
    public void showSuccess() {
        recyOpenList.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        // Casts the host activity, so this fragment must be hosted by ThirdCityCommonOpenActivity,
        // or this line throws ClassCastException.
        if (activity != null)
            ((ThirdCityCommonOpenActivity) activity).setDefaultTitle();
    }

    @Override
    public void markChannelOpened() {
        try {
            // Updates the single entry built in initViews and redraws, which switches it to the
            // opened look. Any exception raised here is caught and the list stays as it was.
            adapter.getData().get(0).Status = true;
            adapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    @Override
    public void showErrorDialog(String error) {
        // Builds a new dialog on every call, unlike showOpenErrorDialog, which keeps and reuses
        // one.
        new MessageDialog(activity, getString(R.string.open_card), error, false, null).showDialog().setSureValue(getString(R.string.sure));
    }

    /**
     * Created on the first open error and reused after that, so later calls reshow the dialog
     * built with the first info text.
     */
    private MessageDialog dialog;

    @Override
    public void showOpenErrorDialog(String info) {
        isLoad = true;
        if (dialog == null)
            dialog = new MessageDialog(activity, getString(R.string.open_card), info, false, null);
        dialog.showDialog().setSureValue(getString(R.string.sure));
    }

    @Override
    public void onError(String error) {
        showMsg(error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked; an OK result asks the presenter to activate the card, and
        // any other result clears isUnion and closes the host activity.
        if (resultCode == Activity.RESULT_OK) {
            presenter.activateCard();
        } else {
            isUnion = false;
            activity.finish();
        }
    }
}
