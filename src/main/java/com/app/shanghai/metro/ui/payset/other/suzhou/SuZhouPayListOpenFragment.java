/*
 * Shows a one-item list for opening a payment channel for the CityCode.CityCodeSz city and turns
 * presenter results into screen changes. loadData asks the presenter for the bind status. Tapping
 * an unopened item starts union registration and sets needRefresh, so the status is read again
 * when visibility changes. A RESULT_OK activity result makes the presenter open the card. That
 * path can end in showOpenSuccess, which swaps the list for the success layout.
 */
package com.app.shanghai.metro.ui.payset.other.suzhou;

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
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseFragment;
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

import javax.inject.Inject;

public class SuZhouPayListOpenFragment extends BaseFragment implements SuZhouPayListOpenContract.OpenContractView {
    //城市
    private String cityCode;
    /**
     * Set when the user taps an unopened item and cleared by openPaySetPage or by a non-OK
     * activity result; while it is true, every visibility change queries the bind status again.
     */
    private boolean needRefresh;
    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> adapter;
    @Inject
    SuZhouPayListOpenPresenter presenter;
    @BindView(R.id.recyOpenList)
    RecyclerView recyOpenList;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    @BindView(R.id.tvCityTips)
    TextView tvCityTips;

    public SuZhouPayListOpenFragment() {
        cityCode = CityCode.CityCodeSz.getCityCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_set_open_suzhou;
    }

    @Override
    public void initBeforeLayout() {
        ActivityVisitor visitor = getComponent(ActivityVisitor.class);
        visitor.visitSuZhouPayListOpen(this);
    }

    /**
     * Uses the presenter field with no null check, so it must already be injected when this runs.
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
    public void onVisibilityChanged(boolean mIsVisible) {
        super.onVisibilityChanged(mIsVisible);
        // Runs for both show and hide events, so one pending refresh can trigger more than one
        // status query.
        if (needRefresh) {
            presenter.checkBindStatus();
        }
    }

    @Override
    public void initViews(View view) {
        tvCityTips.setText(getString(R.string.tips_suzhou_open_list_tips));
        // The list holds a single union item; showOpenSuccess and markOpened later reach it
        // directly as index 0.
        List<ChannelPayDetail> list = new ArrayList<>();
        ChannelPayDetail unionPayItem = new ChannelPayDetail();
        unionPayItem.ChannelPay = CityPayCode.CityPayCodeUnion.getCityPayCode();
        list.add(unionPayItem);
        //创建Adapter
        adapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.adapter_open_item, list) {
            @Override
            protected void convert(BaseViewHolder helper, ChannelPayDetail item) {
                RecyclerView.LayoutParams linearParams = (RecyclerView.LayoutParams) helper.getView(R.id.openItemBg).getLayoutParams(); //取控件当前的布局参数
                // Each card is as wide as the screen minus 15dp on each side, with a 3.89
                // width-to-height ratio; on a 1080 px screen where 30dp is 90 px, width is 990 and
                // height is (int)(990 / 3.89) = 254.
                int width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 15 * 2);
                linearParams.width = width;
                linearParams.height = (int) (width / 3.89);
                helper.getView(R.id.openItemBg).setLayoutParams(linearParams);//使设置好的布局参数应用到控件
                if (StringUtils.equals(item.ChannelPay, CityPayCode.CityPayCodeUnion.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.openItemBg, R.drawable.img_onepas_bg);
                }

                // Opened items show the ok label and make the arrow INVISIBLE, which keeps its
                // layout space; unopened items show the start label and a visible arrow.
                if (item.Status) {
                    helper.setText(R.id.openItemText, getString(R.string.lbl_open_open_ok)).setTextColor(R.id.openItemText, getResources().getColor(R.color.openLblOk));
                    helper.getView(R.id.openItemImg).setVisibility(View.INVISIBLE);
                } else {
                    helper.setText(R.id.openItemText, getString(R.string.lbl_open_open_st)).setTextColor(R.id.openItemText, getResources().getColor(R.color.openLblOk));
                    helper.setImageResource(R.id.openItemImg, R.drawable.icon_include_black);
                    helper.getView(R.id.openItemImg).setVisibility(View.VISIBLE);
                }
            }
        };
        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.item_spacing)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChannelPayDetail item = (ChannelPayDetail) adapter.getData().get(position);
                // Taps on an opened item do nothing; needRefresh makes the return from the
                // registration page re-check the status.
                if (!item.Status) {
                    presenter.startUnionRegister();
                    needRefresh = true;
                }
            }
        });
    }

    @Override
    public void loadData() {
        presenter.checkBindStatus();
    }

    @Override
    public void openUnionPage(String url) {
        // A null or empty URL is ignored, so nothing opens.
        if (!TextUtils.isEmpty(url)) {
            IntentNavigator.openH5Page(activity, "", url);
        }
    }

    @Override
    public void openPaySetPage() {
        // Cleared before leaving, so the visibility change on return does not query the status
        // again.
        needRefresh = false;
        IntentNavigator.openThirdCityCommonOpenSure(activity, cityCode);
    }

    @Override
    public void showOpenSuccess() {
        recyOpenList.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        // The cast requires a PaySetOpenListActivity host; any other host would throw
        // ClassCastException.
        if (activity != null) {
            ((PaySetOpenListActivity) activity).onFragmentsReady();
        }
        adapter.getData().get(0).Status = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void markOpened() {
        // Any exception raised here is caught and ignored, which leaves the item unchanged.
        try {
            adapter.getData().get(0).Status = true;
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
        }
    }

    @Override
    public void showFailDialog(String content) {
        new MessageDialog(activity, getString(R.string.err_buy_ticket_title), content, false, null).showDialog().setSureValue(getString(R.string.tost_buy_success_ok));
    }


    /**
     * Returns false after switching from the success layout back to the list, and true when the
     * success layout was not showing.
     */
    public boolean handleBackPressed() {
        if (successLayout.getVisibility() == View.VISIBLE) {
            successLayout.setVisibility(View.GONE);
            recyOpenList.setVisibility(View.VISIBLE);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onError(String mMsg) {
        showMsg(mMsg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: RESULT_OK starts opening the card, and any other result
        // clears needRefresh and closes the host activity.
        if (resultCode == activity.RESULT_OK) {
            presenter.openCard();
        } else {
            needRefresh = false;
            activity.finish();
        }
    }
}
