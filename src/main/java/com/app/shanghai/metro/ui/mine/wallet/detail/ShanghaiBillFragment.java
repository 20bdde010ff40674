/*
 * Shows the user's asset flow as a pull-to-refresh list grouped under pinned header rows, with an
 * image banner above it when ads are present. loadData builds the adapter, asks the presenter for
 * banners and starts a refresh. The presenter answers through showBanners, showUserAssets or
 * onError. Paging uses a cursor: a refresh sends an empty lastFlowId, and load-more sends the
 * assetsFlowId of the last row in the adapter. Once created, the banner is started and stopped
 * along with the fragment's resume and pause.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.app.shanghai.library.widget.NetworkImageViewHolder;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R2;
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

public class ShanghaiBillFragment extends BaseFragment implements RefreshListener, AssetsFlowContract.View2 {


    /**
     * Cursor for the next page: empty on refresh, otherwise the assetsFlowId of the last loaded
     * row.
     */
    private String lastFlowId;
    private int pageSize=20;
    @Inject
    AssetsFlowPresenter presenter;
    @BindView(R2.id.mImageLogo)
    ImageView mImageLogo;
    @BindView(R2.id.mTvHeadName)
    TextView mTvHeadName;
    @BindView(R2.id.mLlTop)
    LinearLayout mLlTop;
    @BindView(R2.id.mPullToRefresh)
    PullToRefreshLayout mPullToRefresh;
    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;


    private BaseHeaderAdapter<PinnedHeaderEntity<UserAssetsFlowModel>> adapter;
    private List<PinnedHeaderEntity<UserAssetsFlowModel>> billList;
    /**
     * Created in showBanners and null until banners arrive, which is why onResume and onPause
     * check it before use.
     */
    private ConvenientBanner banner;

    @Override
    public int getLayoutId() {
        return 604242166;
    }

    @Override
    public void initBeforeLayout() {
        // Fills the injected presenter before createPresenter attaches to it.
        getComponent(ActivityVisitor.class).visitShanghaiBill(this);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    /**
     * Stores position in the arguments under the key "position".
     */
    public static ShanghaiBillFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        ShanghaiBillFragment shanghaiBillFragment = new ShanghaiBillFragment();
        shanghaiBillFragment.setArguments(args);
        return shanghaiBillFragment;
    }

    @Override
    public void handleArguments(Bundle bundle) {
    }


    @Override
    public void initViews(View view) {
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);
    }

    @Override
    public void loadData() {
        // The adapter must exist before any presenter callback, since showBanners and
        // showUserAssets both use it.
        initAdapter();
        presenter.loadBanners();
        mPullToRefresh.autoRefresh();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            // Restarts automatic paging every 3000 ms after onPause stopped it.
            banner.startTurning(3000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.stopTurning();
        }
    }

    public void initAdapter() {
        billList = new ArrayList<>();
        adapter = new BaseHeaderAdapter<PinnedHeaderEntity<UserAssetsFlowModel>>(billList) {

            // Type 1 rows are section headers and type 2 rows are flow entries; bindEntity
            // switches on the same two values.
            @Override
            protected void initItemTypes() {
                // item type
                addItemType(1, 604242278);
                addItemType(2, 604242323);
            }

            @Override
            protected void convert(BaseViewHolder helper, PinnedHeaderEntity<UserAssetsFlowModel> model) {
                bindEntity(helper, model);
            }

            protected void bindEntity(BaseViewHolder helper, PinnedHeaderEntity<UserAssetsFlowModel> item) {
                // Type 1 shows the section name. Type 2 fills the description, date, status and
                // signed amount, then picks the icon and subtitle by orderType.
                switch (helper.getItemViewType()) {
                    case 1:
                        helper.setText(604963607, item.getPinnedHeaderName());
                        break;
                    case 2:
                        helper.setText(604964023, formatOrderDesc(item.getData()))
                                .setText(604964025, item.getData().payDate)
                                .setText(604964123, item.getData().orderStatus)
                                .setText(604964026, formatAmount(item.getData()));
                        // Both recharge types hide the subtitle; only TICK_CHAR rows show it. Any
                        // other type gets a third icon with the subtitle hidden.
                        if (TextUtils.equals("BALA_RECHAR", item.getData().orderType) //余额充值
                                || TextUtils.equals("PLED_RECHAR", item.getData().orderType)) { //押金充值
                            helper.setImageResource(604964110, 604111392);
                            helper.setVisible(604964024, false);
                        } else if (TextUtils.equals("TICK_CHAR", item.getData().orderType)) { //购票
                            helper.setImageResource(604964110, 604111230);
                            helper.setVisible(604964024, true);
                            // Family tickets get the title plus a suffix. Index 0 uses a fixed
                            // label, and any other index is formatted into a string resource, so
                            // index 2 passes "2".
                            if (1 == item.getData().isFamilyTicket) {
                                if (item.getData().index == 0) {
                                    helper.setText(604964024, item.getData().orderTitle + "-" + getString(604570467) + " " + getString(604570297));
                                } else {
                                    helper.setText(604964024, item.getData().orderTitle + "-" + getString(604570467) + " " + String.format(getString(604570439), item.getData().index + ""));
                                }
                            }else{
                                    helper.setText(604964024,item.getData().orderTitle);
                            }



                        } else {
                            helper.setImageResource(604964110, 604111393);
                            helper.setVisible(604964024, false);
                        }
                        break;
                }
            }
        };
        // Header rows of type 1 stay pinned at the top while their section scrolls.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false));
        mRecyclerView.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1).create());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked entry's model is cast to Serializable for the detail screen; a model
                // that does not implement it throws ClassCastException.
                PinnedHeaderEntity<UserAssetsFlowModel> item = (PinnedHeaderEntity<UserAssetsFlowModel>)adapter.getData().get(position);
                IntentNavigator.openBillDetail(activity, (Serializable) item.getData());

            }
        });
    }

    /**
     * payAmount is parsed as a decimal, so a null or non-numeric value throws. Recharges get a
     * plus sign; TICK_CHAR, BALA_REFUND and PLED_REFUND get a minus; OTHER_REFUND and any unknown
     * type get no sign. For example, "12.5" with TICK_CHAR gives "-12.50".
     */
    public String formatAmount(UserAssetsFlowModel item) {
        double amount = Double.valueOf(item.payAmount);
        if (TextUtils.equals("BALA_RECHAR", item.orderType)) {  //余额充值
            return String.format("+%.2f", amount);
        } else if (TextUtils.equals("PLED_RECHAR", item.orderType)) {  //押金充值
            return String.format("+%.2f", amount);
        } else if (TextUtils.equals("TICK_CHAR", item.orderType)) {  //购票
            return String.format("-%.2f", amount);
        } else if (TextUtils.equals("BALA_REFUND", item.orderType)) {  //余额提现
            return String.format("-%.2f", amount);
        } else if (TextUtils.equals("PLED_REFUND", item.orderType)) {  //押金退款
            return String.format("-%.2f", amount);
        } else if (TextUtils.equals("OTHER_REFUND", item.orderType)) {  //订单退款
            return String.format("%.2f", amount);
        }
        return String.format("%.2f", amount);
    }

    /**
     * A non-empty orderDesc wins. Otherwise ORDER_REVERSE maps to a fixed string resource, and
     * every other type, TICKET_CHARGE included, falls back to orderTitle.
     */
    public String formatOrderDesc(UserAssetsFlowModel item) {
        if (!TextUtils.isEmpty(item.orderDesc))
            return item.orderDesc;
        if (TextUtils.equals("TICKET_CHARGE", item.orderType)) {
            return item.orderTitle;
        } else if (TextUtils.equals("ORDER_REVERSE", item.orderType))
            return getString(604569744);
        return item.orderTitle;
    }

    @Override
    public void showUserAssets(List<PinnedHeaderEntity<UserAssetsFlowModel>> models) {
        // Replaces the whole list with models for refresh and load-more alike, then stops both
        // indicators.
        adapter.setNewData(models);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void showFamilyBills(List<PinnedHeaderEntity<FamilyUserAssetsFlowModel>> models) {

    }
    @Override
    public void showBanners(List<BannerAd> rsps) {
        banner=new ConvenientBanner(activity);
        // Height is the screen width divided by 4.01 and truncated, so a screen 1080 px wide gives
        // 269 px.
        banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenWidth((Context) activity)/4.01)));
        List<String> images = new ArrayList<>();
        // Image URLs keep the order of rsps, so a page position indexes rsps directly in the click
        // handler.
        for (BannerAd rsp : rsps) {
            images.add(rsp.imageUrl);
        }
        banner.setPages(new CBViewHolderCreator<NetworkImageViewHolder>() {
            @Override
            public NetworkImageViewHolder createHolder() {
                return new NetworkImageViewHolder();
            }
        }, images)
                .setPageIndicator(new int[]{R.drawable.banner_normal, R.drawable.banner_position})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(position -> {
                    // A non-empty clickUrl opens a web page and records two analytics events.
                    // Otherwise a non-empty tinyContent opens an HTML page, and an ad with neither
                    // does nothing.
                    if (!TextUtils.isEmpty(rsps.get(position).clickUrl)) {
                        IntentNavigator.openH5Page(activity, rsps.get(position).title, rsps.get(position).clickUrl);
                        MobUtil.onBillDetailEvent(activity, rsps.get(position).title);
                        JiCeUtil.getInstance().clickStatistics(activity, rsps.get(position));
                    }else if (!TextUtils.isEmpty(rsps.get(position).tinyContent)) {
                        HtmlBean htmlBean=new HtmlBean(rsps.get(position).tinyTitle,rsps.get(position).tinyContent);
                        IntentNavigator.openHtmlPage(activity,htmlBean);
                    }
                }).setCanLoop(images.size() > 1);
        // The banner is added as a list header and started only when at least one image exists;
        // looping is enabled only for two or more images.
        if (images.size() > 0) {
            adapter.addHeaderView(banner);
            banner.startTurning(3000);
        }
    }

    @Override
    public void onError(String error) {
        // Indicators are stopped whichever request failed. The cursor needs no rollback because
        // load-more reads it again from the list.
        showToast(error);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onRefresh() {
        // An empty cursor asks the presenter for the first page.
        lastFlowId = "";
        presenter.loadAssetsFlow(lastFlowId, pageSize, null, true);
    }


    @Override
    public void onLoadMore() {
        // True when the list has at least one row. With an empty list there is no cursor, so the
        // indicators are simply stopped.
        if ((adapter.getData().size() - 1) > -1) {
            lastFlowId =adapter.getData().get(adapter.getData().size() - 1).getData().assetsFlowId;
            presenter.loadAssetsFlow(lastFlowId, pageSize, null, false);
        }else{
            mPullToRefresh.finishRefresh();
            mPullToRefresh.finishLoadMore();
        }
    }
}
