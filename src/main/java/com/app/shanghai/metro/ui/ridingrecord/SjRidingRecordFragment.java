/*
 * Bus tab of the riding-record screen, showing BusTravelRecord rows in a single-layout list behind
 * a pull-to-refresh layout. Refresh resets the page to 1, and load-more advances it up to the
 * total page count from the last reply. Both ask the shared presenter for bus records, and
 * showBusRecords takes the reply. The contract's metro and Ningbo callbacks are empty, because
 * this tab only requests bus data.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.refresh.RefreshListener;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.PinnedHeaderEntity;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.output.BusTravelRecord;
import com.app.shanghai.metro.output.TravelRecordModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvovo.qrcodesdk.data.AcrossInfo;

import java.util.List;

import javax.inject.Inject;

public class SjRidingRecordFragment extends BaseFragment implements RefreshListener, RidingRecordContract.RidingRecordView,
        BaseQuickAdapter.OnItemChildClickListener {
    private int page = 1;
    RecyclerView recyclerView;
    PullToRefreshLayout refreshLayout;
    @Inject
    RidingRecordPresenterImpl presenter;
    private BaseQuickAdapter<BusTravelRecord, BaseViewHolder> adapter;
    /**
     * Set from each bus reply. It is 0 until the first reply arrives, which keeps load-more on
     * page 1.
     */
    private int totalPages;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record_ridingrecord;
    }

    @Override
    public void initBeforeLayout() {
        // Injects presenter, which createPresenter then attaches.
        getComponent(ActivityVisitor.class).visitSjRidingRecord(this);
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
    public void initViews(View v) {
        recyclerView = (RecyclerView) v.findViewById(R.id.mRecyclerView);
        refreshLayout = (PullToRefreshLayout) v.findViewById(R.id.mPullToRefresh);
        refreshLayout.setRefreshListener(this);
        refreshLayout.setCanLoadMore(true);
        initAdapter();
    }

    @Override
    public void loadData() {

    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Loading starts here through the refresh layout; loadData is empty.
        refreshLayout.autoRefresh();

    }

    public void initAdapter() {
        adapter = new BaseQuickAdapter<BusTravelRecord, BaseViewHolder>(R.layout.item_ridingrecord) {
            @Override
            protected void convert(BaseViewHolder holder, BusTravelRecord item) {
               bindItem(holder,item);
            }

            protected void bindItem(BaseViewHolder holder, BusTravelRecord item) {
                // Every bus row uses the same icon, with no entry or exit distinction. createtime
                // goes through Long.valueOf into DateUtil2.formatMillis.
                holder.setImageResource(R.id.iv_type, R.drawable.icon_riding_record_type_ggjt)
                        .setText(R.id.tv_sname, item.startStation)
                        .setText(R.id.tv_time, DateUtil2.formatMillis(Long.valueOf(item.createtime), "yyyy-MM-dd HH:mm:ss"));

            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.loadBusRecords(page);
    }

    @Override
    public void onLoadMore() {
        // At the last page the counter stays where it is, so load-more requests that page again;
        // with 4 pages, page 4 is asked for a second time.
        if (page < totalPages) {
            page++;
        }
        presenter.loadBusRecords(page);
    }

    @Override
    public void showRecords(List<PinnedHeaderEntity<TravelRecordModel>> list, int totalPage) {

    }

    @Override
    public void showBusRecords(List<BusTravelRecord> list, int totalPage) {

        totalPages = totalPage;
        // Replaces the list with the reply for refreshes and load-mores alike, so only the page
        // that arrived is shown.
        adapter.setNewData(list);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showAcrossList(List<AcrossInfo> list) {

    }

    @Override
    public void onError(String msg) {
        // Only the indicators are stopped; unlike the Ningbo tab, no message is shown.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

}
