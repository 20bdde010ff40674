/*
 * Shows family bills grouped under pinned section headers, with an optional banner strip above the
 * list, driven by AssetsFlowPresenter. Injection happens in initBeforeLayout, createPresenter
 * attaches this fragment as the presenter's view, and loadData builds the adapter before
 * requesting banners and starting a refresh. A refresh asks for the first page with an empty
 * cursor and clears the presenter's list. Load-more sends the last row's assetsFlowId as the
 * cursor. showFamilyBills and onError both end any pending refresh or load-more, so the pull
 * indicator is released whichever way a request ends.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.library.R;
import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.refresh.RefreshListener;
import com.app.shanghai.library.util.DateUtil;
import com.app.shanghai.library.widget.NetworkImageViewHolder;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.bean.PinnedHeaderEntity;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.FamilyUserAssetsFlowModel;
import com.app.shanghai.metro.output.UserAssetsFlowModel;
import com.app.shanghai.metro.ui.ridingrecord.BaseHeaderAdapter;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ShanghaiBillFuKaFragment extends BaseFragment implements RefreshListener, AssetsFlowContract.View2 {
    @BindView(R.id.image_logo)
    ImageView mImageLogo;
    @BindView(R.id.tv_head_name)
    TextView mTvHeadName;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout mPullToRefresh;

    /**
     * Filled by the component call in initBeforeLayout, and it must be set before createPresenter
     * dereferences it.
     */
    @Inject
    AssetsFlowPresenter presenter;

    private BaseHeaderAdapter<PinnedHeaderEntity<FamilyUserAssetsFlowModel>> adapter;
    /**
     * Only the adapter's starting data. The first showFamilyBills replaces it with the presenter's
     * own list through setNewData.
     */
    private List<PinnedHeaderEntity<FamilyUserAssetsFlowModel>> bills;
    /**
     * Cursor for paging: empty for the first page, otherwise the assetsFlowId of the last bill
     * shown.
     */
    private String lastFlowId;
    private int pageSize = 20;
    /**
     * Stays null until showBanners runs, which is why onResume and onPause check it before
     * starting or stopping paging.
     */
    private ConvenientBanner banner;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shanghai_bill_p;
    }

    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitShanghaiBillFuKa(this);

    }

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
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);
    }


    @Override
    public void loadData() {
        // The adapter must exist before banners or bills come back, because showBanners adds a
        // header view to it and showFamilyBills calls setNewData on it.
        setupRecyclerView();
        presenter.loadBanners();
        mPullToRefresh.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null){
            // Auto paging resumes with a 3000 ms interval and is stopped in onPause, so it does
            // not run while the fragment is paused.
            banner.startTurning(3000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null){
            banner.stopTurning();
        }
    }

    public void setupRecyclerView() {
        bills = new ArrayList<PinnedHeaderEntity<FamilyUserAssetsFlowModel>>();
        // The adapter is created raw, so convert receives Object and casts it back to the
        // pinned-header row type.
        adapter = new BaseHeaderAdapter(bills) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, Object o) {
                convertItem(baseViewHolder, (PinnedHeaderEntity<FamilyUserAssetsFlowModel>) o);
            }

            // type 1: month section header, type 2: bill item
            @Override
            protected void initItemTypes() {
                // These view types must match the 1 (header) and 2 (bill) values the presenter
                // assigns in buildFamilyItems.
                addItemType(1, R.layout.item_asset_flow_section_header);
                addItemType(2, R.layout.item_asset_flow);

            }

            protected void convertItem(BaseViewHolder helper, PinnedHeaderEntity<FamilyUserAssetsFlowModel> item) {
                switch (helper.getItemViewType()) {
                    case 1:
                        helper.setText(R.id.tv_section_header_item, item.getPinnedHeaderName());
                        break;
                    case 2:
                        // payDate is parsed as epoch milliseconds with Long.valueOf, so a null or
                        // non-numeric value throws here. The amount text comes from formatAmount.
                        helper.setText(R.id.tv_name_item, getOrderDescription(item.getData()))
                                .setText(R.id.tv_time_item, DateUtil.formatMillis(Long.valueOf(item.getData().payDate), "yyyy-MM-dd HH:mm:ss"))
                                .setText(R.id.status_tv, item.getData().tradeState)
                                .setText(R.id.tv_amount_item, formatAmount(item.getData()));

                        // Every branch sets both the icon and the visibility of state_desc_tv,
                        // because recycled holders would otherwise keep another row's state.
                        if (TextUtils.equals("BALA_RECHAR", item.getData().orderType) || TextUtils.equals("PLED_RECHAR", item.getData().orderType)) {
                            helper.setImageResource(R.id.item_icon_iv, R.drawable.charge_positive_blue);//充值
                            helper.setVisible(R.id.state_desc_tv, false);
                        } else if (TextUtils.equals("TICK_CHAR", item.getData().orderType)) {
                            helper.setImageResource(R.id.item_icon_iv, R.drawable.charge_consume_purple);//消费
                            helper.setVisible(R.id.state_desc_tv, true);
                            helper.setText(R.id.state_desc_tv, item.getData().orderTitle);
                        } else {
                            helper.setImageResource(R.id.item_icon_iv, R.drawable.charge_other_gray);//其他
                            helper.setVisible(R.id.state_desc_tv, false);
                        }
                        break;


                    default:
                        break;
                }
            }


        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The builder's argument is the view type to pin, 1 here, so the current section header
        // stays at the top while scrolling.
        mRecyclerView.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1).create());
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PinnedHeaderEntity<FamilyUserAssetsFlowModel> model =
                        (PinnedHeaderEntity<FamilyUserAssetsFlowModel>) adapter.getData().get(position);
                // The bill's data model is passed as Serializable, so FamilyUserAssetsFlowModel
                // must implement it or this cast fails.
                IntentNavigator.openBillDetail(activity, (Serializable) model.getData());
            }
        });
    }


    /**
     * Sign depends on orderType. For payAmount "12.5", BALA_RECHAR gives "+12.50", TICK_CHAR gives
     * "-12.50", and OTHER_REFUND or an unknown type gives "12.50". Double.valueOf throws on null
     * or non-numeric input.
     */
    public String formatAmount(FamilyUserAssetsFlowModel item) {
        double amount = Double.valueOf(item.payAmount);
        if (TextUtils.equals("BALA_RECHAR", item.orderType))
            return String.format("+%.2f", amount);
        else if (TextUtils.equals("PLED_RECHAR", item.orderType))
            return String.format("+%.2f", amount);
        else if (TextUtils.equals("TICK_CHAR", item.orderType))
            return String.format("-%.2f", amount);
        else if (TextUtils.equals("BALA_REFUND", item.orderType))
            return String.format("-%.2f", amount);
        else if (TextUtils.equals("PLED_REFUND", item.orderType))
            return String.format("-%.2f", amount);
        else if (TextUtils.equals("OTHER_REFUND", item.orderType))
            return String.format("%.2f", amount);
        else
            return String.format("%.2f", amount);
    }

    /**
     * A non-empty orderDet always wins. Otherwise ORDER_REVERSE maps to the ticket_reversal
     * string, and every other type falls back to orderTitle.
     */
    public String getOrderDescription(FamilyUserAssetsFlowModel item) {

        String description = "";
        if (!TextUtils.isEmpty(item.orderDet)) {
            description = item.orderDet;
        } else {
            if (TextUtils.equals("TICKET_CHARGE", item.orderType)) {
                description = item.orderTitle;
            } else if (TextUtils.equals("ORDER_REVERSE", item.orderType)) {
                description = getString(R.string.ticket_reversal);

            } else {
                description = item.orderTitle;
            }
        }

        return description;
    }

    @Override
    public void showUserAssets(List<PinnedHeaderEntity<UserAssetsFlowModel>> items) {
    }


    @Override
    public void showFamilyBills(List<PinnedHeaderEntity<FamilyUserAssetsFlowModel>> familyItems) {
        // familyItems is the presenter's accumulated list, so it replaces the adapter data
        // wholesale. Both finish calls run because either a refresh or a load-more may have
        // started the request.
        adapter.setNewData(familyItems);
        mPullToRefresh.finishLoadMore();
        mPullToRefresh.finishRefresh();
    }

    @Override
    public void showBanners(List<BannerAd> banners) {
        {
            // A new banner view is made on each call and stored in the field, even when the list
            // turns out empty.
            banner = new ConvenientBanner<BannerAd>(activity);
            // The height is the screen width divided by 4.01 and truncated to int. For example,
            // 1080 px wide gives 269 px.
            banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ((ScreenUtils.getScreenWidth((Context) activity) / 4.01))));
            List<String> networkImages = new ArrayList<>();
            // networkImages is built in the same order as banners, so the click position below
            // indexes banners directly.
            for (BannerAd bannerAd : banners) {
                networkImages.add(bannerAd.imageUrl);
            }

            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return createViewHolder();
                }

                public NetworkImageViewHolder createViewHolder() {
                    return new NetworkImageViewHolder();
                }
            }, networkImages)
                    .setPageIndicator(new int[]{R.drawable.banner_normal, R.drawable.banner_position})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(position -> {
                        // clickUrl takes priority and opens an H5 page and records two click
                        // events. Without it, a non-empty tinyContent opens a local HTML page.
                        // With neither, the click does nothing.
                        if (!TextUtils.isEmpty(banners.get(position).clickUrl)){
                            IntentNavigator.openH5Page(activity, banners.get(position).title, banners.get(position).clickUrl);
                            MobUtil.onBillDetailEvent(activity,banners.get(position).title);
                            JiCeUtil.getInstance().clickStatistics(activity,banners.get(position));
                        } else if (!TextUtils.isEmpty(banners.get(position).tinyContent)){
                            HtmlBean htmlBean = new HtmlBean(banners.get(position).tinyTitle, banners.get(position).tinyContent);
                            IntentNavigator.openHtmlPage(activity, htmlBean);
                        }
                    })
            ;
            // Looping is only enabled when there are at least two pages to cycle through.
            if (networkImages.size() > 1) {
                banner.setCanLoop(true);
            } else {
                banner.setCanLoop(false);
            }

            // With no images, no header is added and paging is not started, so the list shows
            // without a banner strip.
            if (networkImages.size() > 0) {
                adapter.addHeaderView(banner);
                banner.startTurning(3000);
            }

        }

    }

    @Override
    public void onError(String msg) {
        // Ending both refresh and load-more here keeps the pull indicator from spinning after a
        // failed request.
        showToast(msg);
        mPullToRefresh.finishLoadMore();
        mPullToRefresh.finishRefresh();
    }


    @Override
    public void onRefresh() {
        // An empty cursor with refresh true makes the presenter clear its family list and rebuild
        // it from the first page.
        lastFlowId = "";
        presenter.loadFamilyBills(lastFlowId, true);
    }

    @Override
    public void onLoadMore() {
        // count is -1 only when the adapter has no rows, in which case no request is sent. Because
        // every page ends with a bill row, the last row carries a real assetsFlowId.
        int count = adapter.getData().size() - 1;
        if (count > -1) {
            lastFlowId = adapter.getData().get(adapter.getData().size() - 1).getData().assetsFlowId;
            presenter.loadFamilyBills(lastFlowId, false);
        }
    }
}
