/*
 * Shows the Ningbo tab's gate passages, as AcrossInfo records, in a plain pull-to-refresh list. A
 * refresh or load-more sets the page counter and asks the shared presenter for that page. The
 * answer comes back through showAcrossList, which reads the same counter to decide whether to
 * replace or append. The view contract's metro and bus callbacks are empty, because this tab only
 * requests the across list.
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
import com.pelvovo.qrcodesdk.data.AcrossType;

import java.util.List;

import javax.inject.Inject;

public class NingBoRecordFragment extends BaseFragment implements RefreshListener, RidingRecordContract.RidingRecordView,
        BaseQuickAdapter.OnItemChildClickListener {
    /**
     * This is the page last requested. onRefresh and onLoadMore write it and showAcrossList reads
     * it, so it has to be set before the request goes out.
     */
    private int page = 1;
    RecyclerView recyclerView;
    PullToRefreshLayout refreshLayout;
    @Inject
    RidingRecordPresenterImpl presenter;
    private BaseQuickAdapter<AcrossInfo, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record_ridingrecord;
    }

    @Override
    public void initBeforeLayout() {
        // Fills the @Inject presenter field. createPresenter dereferences it, so this injection
        // must already have run.
        getComponent(ActivityVisitor.class).visitNingBoRecord(this);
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
        // Loading starts here, with a refresh of the pull-to-refresh layout, and not in loadData,
        // which is empty.
        refreshLayout.autoRefresh();

    }

    public void initAdapter() {
        adapter = new BaseQuickAdapter<AcrossInfo, BaseViewHolder>(R.layout.item_ridingrecord) {
            @Override
            protected void convert(BaseViewHolder holder, AcrossInfo item) {
               bindItem(holder,item);
            }

            protected void bindItem(BaseViewHolder holder, AcrossInfo item) {
                // Entry rows get the enter icon and every other AcrossType gets the exit icon;
                // DateUtil2.formatDateTime formats the time.
                holder.setText(R.id.tv_sname, item.getStationNameAcross())
                        .setText(R.id.tv_time, DateUtil2.formatDateTime(item.getTimeAcross()))
                        .setImageResource(R.id.iv_type, isEnterStation(item) ? R.drawable.icon_riding_record_type_enter : R.drawable.icon_riding_record_type_exit);

            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    public boolean isEnterStation(AcrossInfo item){
        // The enum constant is compared by identity, so any other type, including null, counts as
        // not entering.
        return item.getType() == AcrossType.进站;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onRefresh() {
        // Setting the page back to 1 before the request makes the reply replace the list in
        // showAcrossList.
        page = 1;
        presenter.loadAcrossList(context(), page);
    }

    @Override
    public void onLoadMore() {
        // There is no upper bound here: each load-more asks for the next page, for example page 3
        // after two earlier load-mores, with no total page count to stop at.
        this.page++;
        presenter.loadAcrossList(context(), this.page);
    }

    @Override
    public void showRecords(List<PinnedHeaderEntity<TravelRecordModel>> list, int totalPage) {

    }

    @Override
    public void showBusRecords(List<BusTravelRecord> list, int totalPage) {

    }


    @Override
    public void showAcrossList(List<AcrossInfo> list) {

        // The first page replaces the whole list; a load-more result is appended to the earlier
        // pages.
        if (page == 1) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        // Both indicators are stopped because the reply doesn't say whether a refresh or a
        // load-more asked for it.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onError(String msg) {
        // Unlike RidingRecordFragment, this tab shows the message. The page counter keeps the
        // value it was given before the failed request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showMsg(msg);
    }

}
