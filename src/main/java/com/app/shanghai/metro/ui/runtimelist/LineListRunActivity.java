/*
 * Lists lines with their first and last stations and a breakdown marker, using the injected
 * LineListRunPresenter to fetch the rows. initInjector fills the presenter, setPresenter attaches
 * it, and initData calls loadLines. showLines replaces the adapter's data with the results, and
 * errors go to showMsg. Tapping a row opens the running detail only for lines flagged as broken
 * down.
 */
package com.app.shanghai.metro.ui.runtimelist;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.app.shanghai.library.R;
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.TlineFirstLastStation;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 线路列表
 *
 */

public class LineListRunActivity extends BaseActivity implements LineListContract.LineListView {

    /**
     * Assigned by LineListRunActivity_MembersInjector; setPresenter and initData call it directly,
     * so injection has to have happened first.
     */
    LineListRunPresenter presenter;

    @BindView(R.id.recyLineList)
    RecyclerView recyLineList;

    private BaseQuickAdapter<TlineFirstLastStation, BaseViewHolder> adapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_livelist;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitLineListRun(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.tab_train));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {

        // Created without data; rows appear once showLines hands the adapter a list.
        adapter = new BaseQuickAdapter<TlineFirstLastStation, BaseViewHolder>(R.layout.item_station_live) {
            @Override
            protected void convert(BaseViewHolder helper, TlineFirstLastStation item) {

                convertStation(helper, item);
            }

            protected void convertStation(BaseViewHolder helper, TlineFirstLastStation item) {

                // The icon and the name both come from lineNo through ResourceUtils, and the
                // breakdown label is visible exactly when breakDown is true.
                helper.setImageResource(R.id.imgLineNum, ResourceUtils.getLineNumIcon(item.lineFirstStationModel.lineNo))
                        .setText(R.id.mTvLineName, ResourceUtils.getLineName(item.lineFirstStationModel.lineNo))
                        .setText(R.id.tvStart, item.lineFirstStationModel.firstStation)
                        .setText(R.id.tvEnd, item.lineFirstStationModel.endStation)
                        .setVisible(R.id.mTvBreakDown, item.lineFirstStationModel.breakDown);

                // For lineNo "04" the end tag and end station are hidden and the start text is
                // overwritten with "环线", replacing the firstStation set just above. The else
                // branch shows both views again because a recycled row may still be hidden.
                if (item.lineFirstStationModel.lineNo.equals("04")) {
                    helper.setVisible(R.id.mTagLineEnd, false)
                            .setVisible(R.id.tvEnd, false)
                            .setText(R.id.tvStart, "环线");
                } else {
                    helper.setVisible(R.id.mTagLineEnd, true)
                            .setVisible(R.id.tvEnd, true);
                }
            }
        };

        recyLineList.setAdapter(adapter);
        recyLineList.addItemDecoration(new HorizontalDivider(this));
        recyLineList.setLayoutManager(new LinearLayoutManager(this));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The item is read from the adapter, so it matches the data last passed in through
                // showLines.
                TlineFirstLastStation station = (TlineFirstLastStation) adapter.getItem(position); //获取Item对象

                // Taps on rows without the breakDown flag are ignored; flagged rows open the
                // detail screen by line number.
                if (station.lineFirstStationModel.breakDown) {
                    IntentNavigator.openRunningDetailById(LineListRunActivity.this, station.lineFirstStationModel.lineNo);
                }
            }
        });
    }

    @Override
    public void initData() {
        presenter.loadLines();
    }

    @Override
    public void showLines(List<TlineFirstLastStation> list) {
        adapter.setNewData(list);
    }

    @Override
    public void onError(String errMsg) {
        showMsg(errMsg);
    }
}
