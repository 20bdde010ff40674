/*
 * Shows a list of metro lines, each row with its first and end station, a breakdown flag and a
 * list of busy train segments taken from top5RateList. setPresenter attaches the injected
 * presenter, initView builds the adapter and its click handler, and initData asks the presenter
 * for both the station list and the line loads. Results come back through showLineStations, which
 * replaces the adapter data, and showLineLoads, which stores the loads and redraws. Tapping a row
 * opens the arrival reminder screen with that row's lineNo in a Bundle.
 */
package com.app.shanghai.metro.ui.line;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.library.R;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.LineLoadModel;
import com.app.shanghai.metro.output.TlineFirstLastStation;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LineListActivity extends BaseActivity implements LineListContract.LineListView {

    /**
     * LineListActivity_MembersInjector.injectActivity assigns this field directly, so it is
     * package-private; setPresenter throws a NullPointerException if it is still null.
     */
    LineListPresenter presenter;
    @BindView(R.id.recyLineList)
    RecyclerView recyLineList;
    private BaseQuickAdapter<TlineFirstLastStation, BaseViewHolder> adapter;

    private List<LineLoadModel> lineLoads;

    @Override
    public int getContentLayout() {
        return R.layout.activity_line_list;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitLineList(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.line_list));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {

        // An anonymous subclass lets bindStation call the activity's getString for the chart
        // labels.
        adapter = new BaseQuickAdapter<TlineFirstLastStation, BaseViewHolder>(R.layout.line_list_item) {

            @Override
            protected void convert(BaseViewHolder helper, TlineFirstLastStation item) {
                bindStation(helper, item);
            }

            protected void bindStation(BaseViewHolder holder, TlineFirstLastStation item) {
                holder.setImageResource(R.id.ivMetro, ResourceUtils.getLineNumIconFill(item.lineFirstStationModel.lineNo));
                holder.setText(R.id.tvStart, item.lineFirstStationModel.firstStation)
                        .setText(R.id.tvEnd, item.lineFirstStationModel.endStation)
                        .setVisible(R.id.tvBreak, item.lineFirstStationModel.breakDown);
                LinearLayout llList = (LinearLayout) holder.getView(R.id.llList);
                // Rows are recycled, so segment views from the previously bound item are cleared
                // before new ones are added; otherwise segments would pile up on each rebind.
                llList.removeAllViews();
                List<TlineFirstLastStation.Top> top5RateList = item.top5RateList;
                // A null or empty top5RateList shows the no_5_train label and hides the row's
                // tvTime and ivClock; otherwise the up_5_train label is shown and both views are
                // made visible again.
                if (top5RateList != null && top5RateList.size() > 0) {
                    holder.setText(R.id.tvChart, getString(R.string.up_5_train))
                            .setVisible(R.id.tvTime, true).setVisible(R.id.ivClock, true);
                    for (TlineFirstLastStation.Top top : top5RateList) {
                        View topItem = LayoutInflater.from(mContext).inflate(R.layout.item_line_list_top5, null);
                        if (!TextUtils.isEmpty(top.fstrCellnameCn)) {
                            // fstrCellnameCn joins a from and a to station with "==>", so "A==>B"
                            // fills tvStart with "A" and tvEnd with "B", and a name with no
                            // separator fills only tvStart. Entries with an empty name are
                            // skipped, so llList can hold fewer views than the list has entries.
                            String[] stations = top.fstrCellnameCn.split("==>");
                            if (stations.length > 0) {
                                ((TextView) topItem.findViewById(R.id.tvStart)).setText(stations[0]);
                            }
                            if (stations.length > 1) {
                                ((TextView) topItem.findViewById(R.id.tvEnd)).setText(stations[1]);
                            }
                            ((TextView) topItem.findViewById(R.id.tvTime)).setText(top.ffltSaturation);
                            llList.addView(topItem);
                        }
                    }
                } else {
                    holder.setText(R.id.tvChart, getString(R.string.no_5_train))
                            .setVisible(R.id.tvTime, false).setVisible(R.id.ivClock, false);
                }
                // This runs after tvStart was set from firstStation, so it overwrites that name;
                // the else branch makes iTo and tvEnd visible again after a recycled view hid
                // them.
                if (item.lineFirstStationModel.lineNo.equals("04")) { // 四号线是环线, 不显示终点站
                    holder.setVisible(R.id.iTo, false)
                            .setVisible(R.id.tvEnd, false)
                            .setText(R.id.tvStart, "环线");
                } else {
                    holder.setVisible(R.id.iTo, true)
                            .setVisible(R.id.tvEnd, true);
                }
                // Both branches set tvTimeDes explicitly so a recycled view does not keep the
                // previous row's visibility.
                if (item.lineFirstStationModel.lineNo.equals("CF") || item.lineFirstStationModel.lineNo.equals("PJ")) {
                    holder.setVisible(R.id.tvTimeDes, false);
                } else {
                    holder.setVisible(R.id.tvTimeDes, true);
                }

                // Reads back the tvBreak visibility that breakDown set earlier in this method, so
                // ivTime is shown exactly when the breakdown label is not.
                if (holder.getView(R.id.tvBreak).getVisibility() == View.VISIBLE) {
                    holder.setVisible(R.id.ivTime, false);
                } else {
                    holder.setVisible(R.id.ivTime, true);
                }
            }


        };
        recyLineList.setAdapter(adapter);
        recyLineList.setLayoutManager(new LinearLayoutManager(this));
        // The handler reads the item from the adapter it is given, so it sees the list most
        // recently passed to showLineStations.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TlineFirstLastStation station = (TlineFirstLastStation) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("lineNo", station.lineFirstStationModel.lineNo);
                IntentNavigator.openArrivalReminding(LineListActivity.this, bundle);
            }
        });

    }

    @Override
    public void initData() {
        // The two requests are independent and their responses can arrive in either order; each
        // callback updates the adapter on its own.
        presenter.loadLineStations();
        presenter.loadLineLoads();
    }

    @Override
    public void showLineStations(List<TlineFirstLastStation> stations) {
        // setNewData replaces the whole list, so every successful load redraws all rows.
        adapter.setNewData(stations);
    }

    @Override
    public void showLineLoads(List<LineLoadModel> data) {
        // Keeps the latest load list on the activity and asks the adapter to rebind every row.
        this.lineLoads = data;
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onError(String mes) {
        showMsg(mes);
    }
}
