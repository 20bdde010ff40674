/*
 * Shows one union-pay channel row for the Changzhou ticket setup and drives its opening flow
 * through ChangZhouPayListOpenPresenter, which answers through the PayListView methods here.
 * loadData, and later visibility changes while needRefresh is set, ask the presenter for the bind
 * status. The reply either marks the row opened, opens the confirm page, or replaces the list with
 * the success layout. Tapping an unopened row fetches an access URL and sets needRefresh. The
 * confirm page's result comes back in onActivityResult, which either opens the card or finishes
 * the host activity.
 */
package com.app.shanghai.metro.ui.payset.other.changzhou;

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
import com.app.shanghai.metro.base.BaseActivity;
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

public class ChangZhouPayListOpenFragment extends BaseFragment implements PayListContract.PayListView {
    @BindView(R.id.recy_open_list)
    RecyclerView recyOpenList;
    @BindView(R.id.success_layout)
    LinearLayout successLayout;
    @BindView(R.id.tv_city_tips)
    TextView tvCityTips;
    /**
     * Set only by the members injector; createPresenter dereferences it, so injection must have
     * run before that call.
     */
    ChangZhouPayListOpenPresenter presenter;
    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> adapter;

    /**
     * True from an unopened-row tap until goToOpenPage or a non-OK activity result clears it;
     * while true, each visibility change re-queries the bind status.
     */
    private boolean needRefresh;

    // 此用户被封锁的时候，点击不支持打开
    private boolean isBlocked = false;
    /**
     * Built in the same call that sets isBlocked, so it exists whenever taps are refused; later
     * blocked messages reuse it and do not replace its first text.
     */
    private MessageDialog messageDialog;

    /**
     * Changzhou city code passed to the common open-confirm page in goToOpenPage.
     */
    private String cityCode = CityCode.CityCodeCz.getCityCode();

    @Override
    public int getLayoutId() {
        return R.layout.view_pay_open_list;
    }

    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitChangZhouPayListOpen(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaching before returning lets presenter callbacks reach this fragment through
        // PayListView.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle bundle) {

    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (needRefresh) {
            // Re-query after returning from the union H5 page that a row tap opened.
            presenter.queryBindStatus();
        }
    }

    @Override
    public void initViews(View view) {
        tvCityTips.setText(getString(R.string.buy_ticket_tips_city_cz));

        // The list holds exactly one item with the union channel code; showOpenSuccess and
        // enablePayItem address it as index 0.
        List<ChannelPayDetail> list = new ArrayList<>();
        ChannelPayDetail payDetail = new ChannelPayDetail();
        payDetail.ChannelPay = CityPayCode.CityPayCodeUnion.getCityPayCode();
        list.add(payDetail);

        adapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.view_page_set_open_item_layout, list) {
            @Override
            protected void convert(BaseViewHolder helper, ChannelPayDetail item) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.getView(R.id.rl_info).getLayoutParams();
                // Row width is screen width minus 30dp and height is width/3.89, e.g. a 1080px
                // screen at density 3 gives 1080-90=990 wide and (int)(990/3.89)=254 tall.
                int screenWidth = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dip2px(mContext, 30.0F);
                lp.width = screenWidth;
                lp.height = (int) (screenWidth / 3.89);
                helper.getView(R.id.rl_info).setLayoutParams(lp);

                // Only the union code gets the card background, and the single item built above
                // carries that code.
                if (StringUtils.equals(item.ChannelPay, CityPayCode.CityPayCodeUnion.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.rl_info, R.drawable.shape_pay_im_card);
                }
                if (item.Status) {
                    helper.setText(R.id.tv_status, getString(R.string.open))
                            .setTextColor(R.id.tv_status, getResources().getColor(R.color.color_FF323B66));
                    helper.getView(R.id.iv_hint).setVisibility(View.INVISIBLE);
                } else {
                    helper.setText(R.id.tv_status, getString(R.string.un_open))
                            .setTextColor(R.id.tv_status, getResources().getColor(R.color.color_FF323B66));
                    helper.setImageResource(R.id.iv_hint, R.drawable.ic_pay_arrow_vertical);
                    helper.getView(R.id.iv_hint).setVisibility(View.VISIBLE);
                }
            }
        };
        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.recycler_divider)));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击未开通，支付渠道
                if (isBlocked) {
                    // While blocked, every tap re-shows the stored dialog and skips the open
                    // request.
                    if (messageDialog != null) {
                        messageDialog.showDialog()
                                .setSureValue(getString(R.string.ok));
                    }
                    return;
                }
                ChannelPayDetail payDetail = ((ChannelPayDetail) adapter.getData().get(position));
                // Taps on an opened row do nothing; an unopened one requests the access URL and
                // arms the status re-query.
                if (!payDetail.Status) {
                    presenter.requestAccessUrl();
                    needRefresh = true;
                }
            }
        });
    }

    @Override
    public void loadData() {
        presenter.queryBindStatus();
    }

    @Override
    public void openUnionPage(String unionPageUrl) {
        // A null or empty URL opens nothing.
        if (!TextUtils.isEmpty(unionPageUrl)) {
            IntentNavigator.openH5Page(activity, "", unionPageUrl);
        }
    }

    @Override
    public void goToOpenPage() {
        // Clearing the flag keeps a return from the confirm page from triggering another status
        // query on visibility change.
        needRefresh = false;
        IntentNavigator.openThirdCityCommonOpenSure(activity,cityCode);
    }

    @Override
    public void showOpenSuccess() {
        recyOpenList.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        // The cast requires the host to be PaySetOpenListActivity; any other host throws
        // ClassCastException.
        if (activity != null) {
            ((PaySetOpenListActivity) activity).onFragmentsReady();
        }
        // Marks the single row opened so the list is correct when backToList shows it again.
        adapter.getData().get(0).Status = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void enablePayItem() {
        try {
            // Same row update as showOpenSuccess but the list stays visible; any exception here,
            // such as from an empty list, is ignored.
            adapter.getData().get(0).Status = true;
            adapter.notifyDataSetChanged();
        } catch (Exception e) {

        }

    }

    @Override
    public void showErrorDialog(String msg) {
        new MessageDialog(activity, getString(R.string.prompt), msg, false, null)
                .showDialog().setSureValue(getString(R.string.ok));
    }

    @Override
    public void showBlockedDialog(String msg) {
        // Nothing in this class resets isBlocked, so all later row taps are refused.
        isBlocked = true;
        if (messageDialog == null) {
            messageDialog = new MessageDialog(activity, getString(R.string.prompt), msg, false, null);
        }
        messageDialog.showDialog().setSureValue(getString(R.string.ok));
    }

    public boolean backToList() {
        // Returns false when it handled back by swapping the success layout for the list, and true
        // when the list was already showing.
        if (successLayout.getVisibility() == View.VISIBLE) {
            successLayout.setVisibility(View.GONE);
            recyOpenList.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the confirm page opens the card, which leads back into a status query;
        // any other result clears needRefresh and closes the host activity.
        switch (resultCode) {
            case BaseActivity.RESULT_OK:
                presenter.openCard();
                break;
            default:
                needRefresh = false;
                activity.finish();
                break;
        }
    }
}
