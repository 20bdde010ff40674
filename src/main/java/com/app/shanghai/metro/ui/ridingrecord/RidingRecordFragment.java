/*
 * Metro tab of the riding-record screen. It lists TravelRecordModel entries wrapped in
 * PinnedHeaderEntity, with type 1 for header rows and type 2 for record rows. Refresh and
 * load-more ask the shared presenter for a page of records by pay type, and each request carries
 * the serial numbers collected so far. Tapping a row's select icon raises that record's count;
 * once the count passes 2, the row also shows its number and the serial joins the list sent with
 * later requests.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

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

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RidingRecordFragment extends BaseFragment implements RefreshListener, RidingRecordContract.RidingRecordView {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private List<PinnedHeaderEntity<TravelRecordModel>> records;
    private BaseHeaderAdapter<PinnedHeaderEntity<TravelRecordModel>> adapter;
    @Inject
    RidingRecordPresenterImpl presenter;
    @BindView(R.id.mPullToRefresh)
    PullToRefreshLayout mPullToRefresh;
    /**
     * Total pages from the last reply. onLoadMore stops advancing at this value, and while it is 0
     * the page stays at 1.
     */
    private int totalPages;
    /**
     * A comma-terminated list of serial numbers, for example "A1,B2,". The click handler grows it
     * and nothing in this class clears it.
     */
    private String serialNos="";
    @Override
    public int getLayoutId() {
        return R.layout.fragment_record_ridingrecord;
    }

    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitRidingRecordFragment(this);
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
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);
        initAdapter();
    }

    @Override
    public void loadData() {

    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        mPullToRefresh.autoRefresh();


    }

    public void initAdapter() {
        records = new ArrayList<>();
        adapter = new BaseHeaderAdapter<PinnedHeaderEntity<TravelRecordModel>>(records) {
            @Override
            protected void convert(BaseViewHolder holder, PinnedHeaderEntity<TravelRecordModel> item) {
                bindItem(holder,item);
            }
            @Override
            protected void initItemTypes() {
                // Type 1 is the header row, the same type BaseHeaderAdapter passes to
                // FullSpanUtil.
                addItemType(1, R.layout.item_ridingrecord_header);
                addItemType(2, R.layout.item_ridingrecord);
            }

            protected void bindItem(BaseViewHolder holder, PinnedHeaderEntity<TravelRecordModel> item) {
                // Only record rows are bound; header rows (type 1) fall through the switch with no
                // text set here.
                switch (holder.getItemViewType()) {
                    case 2:

                        holder.setText(R.id.tv_time, formatTime(item.getData()))
                                .setImageResource(R.id.iv_type, isEntry(item.getData()) ? R.drawable.icon_riding_record_type_enter : R.drawable.icon_riding_record_type_exit);
                        // Makes iv_select report to the adapter's child-click listener, so those
                        // clicks only ever come from record rows.
                        holder.addOnClickListener(R.id.iv_select);
                        // A count above 2 appends the entry or exit number two spaces after the
                        // name. tv_sname is set in both branches, so a recycled row never keeps
                        // the longer text.
                        if(item.getData().count>2){
                            holder.setText(R.id.tv_sname, getStationName(item.getData())+"  "+getNumber(item.getData()));
                        }else{
                            holder.setText(R.id.tv_sname, getStationName(item.getData()));
                        }

                        // A non-zero isFuKa is shown through the report_summary format string. The
                        // else branch hides the view again because rows are recycled.
                        if (item.getData().isFuKa!=0) {
                            holder.setVisible(R.id.tv_report_summary, true)
                                    .setText(R.id.tv_report_summary, String.format(getString(R.string.report_summary), item.getData().isFuKa+""));
                        }else{
                            holder.setVisible(R.id.tv_report_summary, false);
                        }

                        break;
                }
            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                PinnedHeaderEntity<TravelRecordModel> item = (PinnedHeaderEntity<TravelRecordModel>) baseQuickAdapter.getItem(i);
                // Each click adds 1; for example, a count of 2 becomes 3, which switches the row
                // to show its number and appends the serial. Every later click appends the serial
                // again, so a serial can repeat in serialNos.
                item.getData().count=item.getData().count+1;

                if(item.getData().count>2){
                    serialNos=serialNos+item.getData().getSerialNo()+",";
                }
                // Redraws every row so that the clicked row picks up its new count in bindItem.
                adapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.setAdapter(adapter);
    }
    /**
     * Uses the in-station name for an entry and the out-station name otherwise. A name containing
     * either of the two marker substrings is cut at its first space only if it also contains that
     * side's number; otherwise it is kept whole. Any other name is always cut, so "X Y" becomes
     * "X". Any exception, such as from a null name or number, falls back to the uncut name.
     */
    public String getStationName(TravelRecordModel item) {
        String stationName = "";
        try {
            if (isEntry(item)) {
                if(item.getInStationName().contains("手机自助补票")){
                    if(item.getInStationName().contains(item.getInNumber()))
                    {
                         stationName = item.getInStationName().split(" ")[0];
                    }else{
                        stationName = item.getInStationName();
                    }
                }else if(item.getInStationName().contains("服务台补票")) {
                    if(item.getInStationName().contains(item.getInNumber()))
                    {
                        stationName = item.getInStationName().split(" ")[0];
                    }else{
                        stationName = item.getInStationName();
                    }
                }else{
                    stationName = item.getInStationName().split(" ")[0];
                }

            } else {
                if(item.getOutStationName().contains("手机自助补票")){
                    if(item.getOutStationName().contains(item.getOutNumber()))
                    {
                        stationName = item.getOutStationName().split(" ")[0];
                    }else{
                        stationName = item.getOutStationName();
                    }
                }else if(item.getOutStationName().contains("服务台补票")) {
                    if(item.getOutStationName().contains(item.getOutNumber()))
                    {
                        stationName = item.getOutStationName().split(" ")[0];
                    }else{
                        stationName = item.getOutStationName();
                    }
                }else{
                    stationName = item.getOutStationName().split(" ")[0];
                }
            }
        } catch (Exception e) {
            stationName = isEntry(item) ? item.getInStationName() : item.getOutStationName();
        }
        return stationName;
    }
    /**
     * Returns "" instead of throwing when reading the number fails, for example for a null item.
     */
    public String getNumber(TravelRecordModel item) {
        String number="";
        try {
            number = isEntry(item) ? item.getInNumber() : item.getOutNumber();
        } catch (Exception e) {
        }
        return  number;
    }
    public boolean isEntry(TravelRecordModel item) {
        // Only 1 means entry; every other value is treated as exit by all the helpers.
        return item.inOrOut == 1;
    }

    public String formatTime(TravelRecordModel item) {
        return isEntry(item) ? DateUtil2.convertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss", item.getInTime())
                : DateUtil2.convertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss", item.getOutTime());
    }
    private int page = 1;

    @Override
    public void onRefresh() {
        page = 1;
        // true marks a refresh. serialNos is sent with every request, whether it is a refresh or
        // not.
        presenter.loadRecordsByPayType(page,activity,true,serialNos);
    }

    @Override
    public void onLoadMore() {
        // At the last page, load-more repeats that page; with 3 pages, page 3 is requested again.
        if (page < totalPages) {
            page++;
        }
        presenter.loadRecordsByPayType(page,activity,false,serialNos);
    }

    @Override
    public void showRecords(List<PinnedHeaderEntity<TravelRecordModel>> list, int totalPage) {
        totalPages = totalPage;
        // A load-more also replaces the list, so the adapter shows exactly the list the presenter
        // passed.
        adapter.setNewData(list);

        if(adapter.getData().size()==0){
            showToast(getString(R.string.top_up_message));
        }
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void showBusRecords(List<BusTravelRecord> list, int totalPage) {

    }

    @Override
    public void showAcrossList(List<AcrossInfo> list) {

    }

    @Override
    public void onError(String msg) {

    }
}
