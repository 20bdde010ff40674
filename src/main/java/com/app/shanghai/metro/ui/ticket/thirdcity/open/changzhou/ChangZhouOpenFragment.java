/*
 * Screen for opening the ChangZhou channel. It shows one union card row and reacts to the
 * presenter's bind-status results. loadData asks the presenter for the bind status. Tapping an
 * unopened row requests the union page URL and sets needRefresh, so the next visibility change
 * reloads the status. A result arriving in onActivityResult either asks the presenter to open the
 * city (RESULT_OK) or closes the host activity. Once showErrorDialog has run, row taps only
 * redisplay that dialog.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.changzhou;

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

public class ChangZhouOpenFragment extends BaseFragment implements ChangZhouOpenContract.ChangZhouOpenView {

    /**
     * Assigned by ChangZhouOpenFragment_MembersInjector. createPresenter attaches this fragment to
     * it, so it must be set before createPresenter runs.
     */
    ChangZhouOpenPresenter presenter;

    @BindView(R.id.recy_open_list)
    RecyclerView recyOpenList;
    @BindView(R.id.success_layout)
    LinearLayout successLayout;
    @BindView(R.id.tv_city_tips)
    TextView tvCityTips;


    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> adapter;

    // 从银联跳转过来的，是否需要刷新状态
    private boolean needRefresh;

    /**
     * Built on the first showErrorDialog call with that call's message and reused on later calls.
     */
    private MessageDialog errorDialog;

    /**
     * Set only in showErrorDialog and never reset here; once true, row taps just reopen
     * errorDialog.
     */
    private boolean dialogShown;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_changzhou_open;
    }

    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitChangZhouOpen(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaching before returning gives the presenter a non-null view before any of its calls
        // run.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle bundle) {

    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // 从银联跳转过来的，是否需要刷新状态
        if (needRefresh) {
            // The check ignores the visible flag, so any visibility change reloads the status
            // while needRefresh is set.
            presenter.loadBindStatus();
        }
    }

    @Override
    public void initViews(View rootView) {

        tvCityTips.setText(getString(R.string.common_open_city_tips));

        // The list holds exactly one row, for the union channel code; bindChannel and updateStatus
        // both rely on that.
        List<ChannelPayDetail> data = new ArrayList<>();
        String channelCode = CityPayCode.CityPayCodeUnion.getCityPayCode();
        ChannelPayDetail channelPayDetail = new ChannelPayDetail();
        channelPayDetail.ChannelPay = channelCode;
        data.add(channelPayDetail);

        adapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.item_channel_open_card, data) {

            @Override
            protected void convert(BaseViewHolder holder, ChannelPayDetail channelPayDetail) {
                bindChannel(holder, channelPayDetail);
            }

            protected void bindChannel(BaseViewHolder holder, ChannelPayDetail channelPayDetail) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.getView(R.id.rel_card).getLayoutParams();
                // Card width is the screen width minus a 30 dp margin, and height keeps a 3.89
                // ratio. For a 1080 px screen where the margin converts to 90 px, width is 990 and
                // height is (int)(990 / 3.89) = 254.
                int width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dip2px(mContext, 30.0F);
                params.width = width;
                params.height = (int) (width / 3.89);
                holder.getView(R.id.rel_card).setLayoutParams(params);

                // Only the union code gets the card background; any other code keeps the layout's
                // default.
                if (StringUtils.equals(channelPayDetail.ChannelPay, CityPayCode.CityPayCodeUnion.getCityPayCode())) {
                    holder.setBackgroundRes(R.id.rel_card, R.mipmap.city_union_metro_card);
                }
                // Status picks the label and whether the arrow shows; opened rows hide the arrow
                // but keep its space (INVISIBLE).
                if (channelPayDetail.Status) {
                    holder.setText(R.id.tv_status, getString(R.string.has_opened)).setTextColor(R.id.tv_status, getResources().getColor(R.color.white_70));
                    holder.getView(R.id.tv_arrow).setVisibility(View.INVISIBLE);
                } else {
                    holder.setText(R.id.tv_status, getString(R.string.waiting_open)).setTextColor(R.id.tv_status, getResources().getColor(R.color.white_70));
                    holder.setImageResource(R.id.tv_arrow, R.mipmap.arrow_right);
                    holder.getView(R.id.tv_arrow).setVisibility(View.VISIBLE);
                }
            }
        };
        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.boundary_gradient_14151a_1a1b1c)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // While an error dialog has been shown, a tap reopens it and returns before any
                // opening step starts.
                if (dialogShown) {
                    if (errorDialog != null) {
                        errorDialog.showDialog().setSureValue(getString(com.app.shanghai.metro.R.string.got_it));
                    }
                    return;
                }
                ChannelPayDetail channelPayDetail = ((List<ChannelPayDetail>) adapter.getData()).get(position);
                boolean status = channelPayDetail.Status;
                // Opened rows ignore taps. needRefresh is set so that coming back from the union
                // page reloads the status through onVisibilityChanged.
                if (!status) {

                    presenter.requestPayAccessUrl();
                    needRefresh = true;
                }
            }
        });
    }

    @Override
    public void loadData() {
        presenter.loadBindStatus();
    }

    @Override
    public void openUnionPage(String url) {
        if (!TextUtils.isEmpty(url)) {
            // An empty or null URL is ignored with no message.
            IntentNavigator.openH5Page(activity, "", url);
        }
    }

    @Override
    public void goToRegister() {
        // Cleared so visibility changes stop triggering status reloads; the flow continues through
        // onActivityResult instead.
        needRefresh = false;
        IntentNavigator.openThirdCityCommonOpenSure(activity, CityCode.CityCodeCz.getCityCode() + "");
    }

    @Override
    public void showSuccessLayout() {
        // Swaps the list for the success layout. The title reset casts the host activity to
        // ThirdCityCommonOpenActivity, so it assumes that host.
        recyOpenList.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        if (activity != null) {
            ((ThirdCityCommonOpenActivity) activity).setDefaultTitle();
        }
    }

    @Override
    public void updateStatus() {
        // Marks the single row opened and redraws. Any exception, such as an empty list, is
        // swallowed, so the call then does nothing.
        try {
            adapter.getData().get(0).Status = true;
            adapter.notifyDataSetChanged(); }catch (Exception e){

        }
    }

    @Override
    public void showOpenDialog(String message) {
        // Each call builds a new dialog, unlike errorDialog, which is kept and reused.
        new MessageDialog(activity, getString(R.string.tips), message, false, null)
                .showDialog().setSureValue(getString(R.string.got_it));
    }

    @Override
    public void showErrorDialog(String message) {
        dialogShown = true;
        if (errorDialog == null) {
            errorDialog = new MessageDialog(activity, getString(R.string.tips), message, false, null);
        }
        errorDialog.showDialog().setSureValue(getString(R.string.got_it));

    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK continues with openCity. Any other result clears needRefresh and finishes the
        // host activity.
        if (resultCode == activity.RESULT_OK) {
            presenter.openCity();
        } else {
            needRefresh = false;
            activity.finish();
        }
    }
}
