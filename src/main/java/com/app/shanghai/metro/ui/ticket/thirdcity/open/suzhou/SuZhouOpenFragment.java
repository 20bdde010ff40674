/*
 * Shows the Suzhou card-opening screen: a list holding one union-pay entry, and a success layout
 * that replaces the list once opening completes. loadData asks the presenter for the card status.
 * The presenter answers through the view callbacks here, which open the activation page, mark the
 * entry opened, show an error dialog or show success. Tapping an unopened entry requests a pay
 * page URL, which opens as an H5 page. needReload then makes visibility changes re-query the
 * status, and a non-OK activity result finishes the host activity.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.suzhou;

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

import javax.inject.Inject;

public class SuZhouOpenFragment extends BaseFragment implements SuZhouOpenContract.SuZhouOpenView {
    @Inject
    SuZhouOpenPresenterImpl presenter;
    @BindView(R.id.recyOpenList)
    RecyclerView recyOpenList;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    @BindView(R.id.tvCityTips)
    TextView tvCityTips;
    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> adapter;
    // Set once the pay page was opened, so the card status is queried again on return
    private boolean needReload;

    @Override
    public int getLayoutId() {
        return R.layout.su_zhou_open_fragment_layout;
    }

    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitSuZhouOpen(this);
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
    public void onVisibilityChanged(boolean isVisibilityToUser) {
        super.onVisibilityChanged(isVisibilityToUser);
        // This re-queries on every visibility change, whether the fragment is shown or hidden, for
        // as long as needReload stays true.
        if (needReload)
            presenter.queryCardStatus();
    }

    @Override
    public void initViews(View view) {
        tvCityTips.setText(getString(R.string.string_tip_suzhou_open));
        List<ChannelPayDetail> list = new ArrayList<>();

        // This is the only entry the list ever holds, tagged with the union pay code; its Status
        // keeps the value ChannelPayDetail gives it until markFirstItemOpened sets it.
        ChannelPayDetail detail = new ChannelPayDetail();
        detail.ChannelPay = CityPayCode.CityPayCodeUnion.getCityPayCode();
        list.add(detail);


        adapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.item_su_zhou_open_method, list) {
            @Override
            protected void convert(BaseViewHolder helper, ChannelPayDetail item) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.getView(R.id.item_layout).getLayoutParams();
                // The row spans the screen minus 30dp and keeps a width-to-height ratio of 3.89.
                // On a 1080px screen at density 3, 30dp is 90px, so the width is 990 and the
                // height is 990 / 3.89 = 254.5, cast down to 254.
                int width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30.0F);
                params.width = width;
                params.height = (int) (width / 3.89);
                helper.getView(R.id.item_layout).setLayoutParams(params);

                if (StringUtils.equals(item.ChannelPay, CityPayCode.CityPayCodeUnion.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.item_layout, R.drawable.rect_open_suzhou_shape);
                }
                // An opened entry shows the success text and hides the arrow with INVISIBLE, which
                // keeps its space; an unopened entry shows the open-now text with a red arrow.
                if (item.Status) {
                    helper.setText(R.id.tvName, getString(R.string.string_got_success))
                            .setTextColor(R.id.tvName, getResources().getColor(R.color.colorPrimary));
                    helper.getView(R.id.ivPoint).setVisibility(View.INVISIBLE);
                } else {
                    helper.setText(R.id.tvName, getString(R.string.string_open_now))
                            .setTextColor(R.id.tvName, getResources().getColor(R.color.colorPrimary));
                    helper.setImageResource(R.id.ivPoint, R.drawable.icon_arrow_red);
                    helper.getView(R.id.ivPoint).setVisibility(View.VISIBLE);
                }
            }
        };
        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.list_divider_5dp)));


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                ChannelPayDetail detail = ((ChannelPayDetail) adapter1.getData().get(position));
                // Taps on an opened entry do nothing. needReload is set when the URL request is
                // sent, not when a page opens, so a failed request still re-queries on the next
                // visibility change.
                if (!detail.Status) {
                    presenter.requestPayAccessUrl();
                    needReload = true;
                }
            }
        });
    }

    @Override
    public void loadData() {
        presenter.queryCardStatus();
    }

    @Override
    public void openPayPage(String url) {
        // An empty or null URL is ignored, and the user stays on this screen.
        if (!TextUtils.isEmpty(url)) {
            IntentNavigator.openH5Page(activity, "", url);
        }
    }

    @Override
    public void openActivation() {
        // Clearing needReload here stops later visibility changes from querying the status again.
        needReload = false;
        IntentNavigator.openThirdCityCommonOpenSure(activity, CityCode.CityCodeSz.getCityCode() + "");

    }

    @Override
    public void showSuccess() {
        recyOpenList.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        // This requires the host activity to be a ThirdCityCommonOpenActivity; any other host
        // fails the cast.
        if (activity != null) {
            ((ThirdCityCommonOpenActivity) activity).setDefaultTitle();
        }
    }

    @Override
    public void markFirstItemOpened() {
        // Flags the single entry as opened and redraws the list; with an empty list, get throws
        // and the catch leaves everything unchanged.
        try {
            adapter.getData().get(0).Status = true;
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    @Override
    public void showErrorDialog(String msg) {
        new MessageDialog(activity, getString(R.string.string_open_failed), msg, false, null)
                .showDialog().setSureValue(getString(R.string.string_i_know));
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK asks the presenter to confirm opening with the server; any other result code
        // clears needReload and finishes the host activity.
        if (resultCode == activity.RESULT_OK) {
            presenter.confirmOpenResult();
        } else {
            needReload = false;
            activity.finish();
        }
    }
}
