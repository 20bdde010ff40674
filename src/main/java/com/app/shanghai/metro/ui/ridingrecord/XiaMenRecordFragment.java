/*
 * Shows the locally stored Xiamen riding records in a pull-to-refresh list. The presenter is
 * injected through the activity component in initBeforeLayout and attached in createPresenter. The
 * first lazy load starts a refresh, and both refresh and load-more ask the presenter for the full
 * local list. That list comes back through showRecords and replaces the adapter data. The bus and
 * across callbacks of the view contract do nothing here.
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

import java.util.ArrayList;
import java.util.List;

public class XiaMenRecordFragment extends BaseFragment implements RefreshListener,
        RidingRecordContract.RidingRecordView, BaseQuickAdapter.OnItemChildClickListener {

    PullToRefreshLayout refreshLayout;

    /**
     * Set by XiaMenRecordFragmentInjector. createPresenter dereferences it, so the injection in
     * initBeforeLayout must already have run.
     */
    RidingRecordPresenterImpl presenter;

    RecyclerView recyclerView;

    private int pageIndex = 1;
    private BaseHeaderAdapter<PinnedHeaderEntity<TravelRecordModel>> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ridingrecord_xiamen;
    }

    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitXiaMenRecord(this);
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
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.refresh_layout);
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
        refreshLayout.autoRefresh();
    }

    public void initAdapter() {
        adapter = new BaseHeaderAdapter(new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                PinnedHeaderEntity<TravelRecordModel> model = (PinnedHeaderEntity<TravelRecordModel>) item;
                bindEntity(helper, model);
            }

            @Override
            protected void initItemTypes() {
                // Type 1 headers get a layout but bindEntity does not bind them; the presenter
                // creates every entity as type 2.
                addItemType(1, R.layout.item_record_header);
                addItemType(2, R.layout.item_record);
            }


            protected void bindEntity(BaseViewHolder helper, PinnedHeaderEntity<TravelRecordModel> element) {
                switch (helper.getItemViewType()) {
                    case 2:
                        helper.setText(R.id.time, getTimeText(element.getData()))
                                .setImageResource(R.id.line,
                                        isEnter(element.getData()) ? R.drawable.line_start : R.drawable.line_end);
                        helper.addOnClickListener(R.id.content);
                        // A count above 1, such as the 3 the presenter sets for selected serials,
                        // appends the station number after two spaces. For example, station "S1"
                        // with in number "05" reads "S1  05".
                        if (element.getData().count > 1) {
                            helper.setText(R.id.starting_point, getStationName(element.getData()) + "  " + getNumber(element.getData()));
                        } else {
                            helper.setText(R.id.starting_point, getStationName(element.getData()));
                        }
                        break;
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    public String getStationName(TravelRecordModel item) {
        return isEnter(item) ? item.getInStationName() : item.getOutStationName();
    }

    public String getNumber(TravelRecordModel item) {
        return isEnter(item) ? item.getInNumber() : item.getOutNumber();
    }

    public boolean isEnter(TravelRecordModel item) {
        // inOrOut 1 means entry; every other value is treated as an exit for the name, number,
        // time and icon.
        return item.inOrOut == 1;
    }

    public String getTimeText(TravelRecordModel item) {
        if (isEnter(item)) {
            String time = item.getInTime();
            return DateUtil2.convertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss", time);
        } else {
            String time = item.getOutTime();
            return DateUtil2.convertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss", time);
        }
    }


    @Override
    public void onRefresh() {
        pageIndex = 1;
        presenter.loadLocalRecords(context(), pageIndex);
    }

    @Override
    public void onLoadMore() {
        // pageIndex grows with each load-more, but the presenter reads all Xiamen records
        // regardless, so each load-more reloads and replaces the whole list.
        pageIndex++;
        presenter.loadLocalRecords(context(), pageIndex);
    }

    @Override
    public void showRecords(List<PinnedHeaderEntity<TravelRecordModel>> result, int totalPage) {
        // Replaces rather than extends the adapter data. Both indicators are stopped because this
        // one callback answers either gesture.
        adapter.setNewData(result);
        if (adapter.getData().size() == 0) {
            showToast(getString(R.string.tips_empty_record));
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showBusRecords(List<BusTravelRecord> list, int totalPage) {

    }

    @Override
    public void showAcrossList(List<AcrossInfo> dataList) {

    }

    @Override
    public void onError(String msg) {
        // Stops both indicators for the same reason as showRecords, then shows the message, which
        // the presenter may pass as empty.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showMsg(msg);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

}
