/*
 * Shows nearby stations in a vertical list, each row with the station's name, its distance and one
 * coloured block per line that serves it. initView builds the adapter with a header and footer,
 * and initData then hands it a list. A tap on the header opens station search, and a tap on a
 * row's sparkbutton opens that station's detail.
 */
package com.app.shanghai.metro.ui.nearline;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class NearLineActivity extends BaseActivity implements View.OnClickListener {

    private FrameLayout headerLayout;
    /**
     * One list is shared by the adapter and the child-click handler, so a lookup by position reads
     * the rows that are shown.
     */
    private ArrayList<Station> stations;
    private BaseQuickAdapter adapter;

    @BindView(R.id.list)
    RecyclerView mRecyclerView;

    @Override
    public int getContentLayout() {
        return R.layout.activity_nearline;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void setActionBar() {
        setActivityTitle(getResources().getString(R.string.title_nearline));
    }

    @Override
    public BasePresenter setPresenter() {
        // No presenter is used; the activity holds its own data.
        return null;
    }

    @Override
    public void initView() {
        // Inflating against the list's parent without attaching gives the header proper layout
        // params; the adapter attaches it itself.
        View headerView = getLayoutInflater().inflate(R.layout.header_nearline, (ViewGroup) mRecyclerView.getParent(), false);
        headerLayout = (FrameLayout) headerView.findViewById(R.id.layout_header);
        headerLayout.setOnClickListener(this);

        View footerView = getLayoutInflater().inflate(R.layout.footer_nearline, (ViewGroup) mRecyclerView.getParent(), false);
        // The stations field may still be null here; initData later supplies the list through
        // setNewData.
        adapter = new BaseQuickAdapter<Station, BaseViewHolder>(R.layout.item_nearline, stations) {


            @Override
            protected void convert(BaseViewHolder baseViewHolder, Station station) {
                bindStation(baseViewHolder, station);
            }

            protected void bindStation(BaseViewHolder holder, final Station station) {
                holder.setText(R.id.station_name, station.stName);
                holder.setText(R.id.station_distance, station.distance);
                // Only the sparkbutton is registered for child clicks, so the handler below fires
                // for it alone, not for the whole row.
                holder.addOnClickListener(R.id.sparkbutton);
                LinearLayout lineLayout = (LinearLayout) holder.getView(R.id.linelayout);
                fillLines(lineLayout, station.lineList);
            }
        };
        // Position is used to index stations directly, so it must match the data list's order.
        adapter.setOnItemChildClickListener((adapter, view, position) -> IntentNavigator.openStationDetail(NearLineActivity.this, stations.get(position)));
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Needs the adapter that initView created, or setNewData fails on null.
        stations = new ArrayList<>();
        adapter.setNewData(stations);
    }

    @Override
    public void onClick(View v) {
        // Only the header is registered with this listener, so only it is matched.
        switch (v.getId()) {
            case R.id.layout_header:
                IntentNavigator.openStationSearch(NearLineActivity.this, "0005");
                break;
        }
    }

    /**
     * Adds one block per line, in the line's colour with its short name; removing first keeps
     * recycled rows from stacking old blocks.
     */
    private void fillLines(LinearLayout linesLayout, ArrayList<Line> lines) {
        linesLayout.removeAllViews();
        // A station with no lines keeps its block area empty.
        if (lines == null) return;
        for (Line line : lines) {
            TextView view = (TextView) getLayoutInflater().inflate(R.layout.small_color_block, linesLayout, false);
            view.setBackgroundResource(ResourceUtils.getLineColor(line.lineNo));
            view.setText(line.lineNameShort);
            linesLayout.addView(view);
        }
    }
}
