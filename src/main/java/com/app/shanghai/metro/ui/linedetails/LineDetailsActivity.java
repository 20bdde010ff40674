/*
 * Shows the stations of one metro line as a vertical ring-style list, with a header holding the
 * line's image and name and a scrolling notice banner above it. initView reads the Line passed in
 * the launching intent, colours the header and builds a LineRingAdapter. initData sets the title
 * and asks the presenter for that line's stations, and results arrive through showStations and
 * showNotices. When no Line was passed, initView builds no adapter and initData loads nothing.
 */
package com.app.shanghai.metro.ui.linedetails;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.LineStationBean;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.utils.ResourceUtils;

import java.util.ArrayList;

public class LineDetailsActivity extends BaseActivity implements LineDetailsContract.LineDetailsView {

    /**
     * LineDetailsActivity_MembersInjector assigns this field directly, so it stays
     * package-private.
     */
    LineDetailsPresenter presenter;
    @BindView(R.id.mScrollNoticeView)
    ScrollTextView mScrollNoticeView;
    @BindView(R.id.rv_ring)
    RecyclerView mRecyclerView;

    private ArrayList<LineStationBean> stations;
    private LineRingAdapter adapter;
    private Line line;
    private int lineColor;

    @Override
    public int getContentLayout() {
        return R.layout.activity_linedetails;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitLineDetails(this);
    }

    @Override
    public void setActionBar() {
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        // line can be null here; initView and initData both check it before use.
        line = (Line) IntentNavigator.getSerializableExtra(this);
        View headerView = getLayoutInflater().inflate(R.layout.ring_header, null);
        ImageView ivLine = (ImageView) headerView.findViewById(R.id.ivLine);
        TextView tvLineTitle = (TextView) headerView.findViewById(R.id.tvLineTitle);
        if (line != null) {
            // getLineColor returns a colour resource id, which is resolved here to a colour value
            // shared by the header title, the adapter's track segments and the marker strokes.
            lineColor = getResources().getColor(ResourceUtils.getLineColor(line.lineNo));
            ivLine.setImageResource(ResourceUtils.getLineImage(line.lineNo));
            tvLineTitle.setText(ResourceUtils.getLineName(line.lineNo));
            tvLineTitle.setTextColor(lineColor);

            // stations has not been assigned yet at this point, so the adapter starts with no
            // station rows until showStations supplies them.
            adapter = new LineRingAdapter(stations, line.lineNo, lineColor);
            adapter.setOnStationClickListener(station -> {
                IntentNavigator.openStationDetail(LineDetailsActivity.this, station);
            });
            // Because it is a header view, the line header scrolls with the stations and sits
            // above the first one.
            adapter.addHeaderView(headerView);
            // LinerLayoutManager是线性布局的管理器
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            //设置adapter
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void initData() {
        if (line != null) {
            setActivityTitle(ResourceUtils.getLineName(line.lineNo));
            presenter.loadStations(line.lineNo);
        }
    }

    @Override
    public void showStations(ArrayList<LineStationBean> data) {
        stations = data;
        adapter.setNewData(stations);
    }

    @Override
    public void showNotices(ArrayList<Notice> noticeData) {
        if (noticeData == null || noticeData.size() == 0) {
            mScrollNoticeView.setVisibility(View.GONE);
        } else {
            // Each notice's remark is followed by four spaces and a newline. If every remark is
            // blank, the trimmed text is empty and the banner keeps its current visibility.
            StringBuffer sb = new StringBuffer();
            for (Notice notice : noticeData) {
                sb.append(notice.remark).append("    \n");
            }
            if (!TextUtils.isEmpty(sb.toString().trim())) {
                mScrollNoticeView.setVisibility(View.VISIBLE);
                mScrollNoticeView.setText(sb.toString());
            }
        }
    }

    @Override
    public void onError(String mes) {
        showToast(mes);
    }

    @OnClick({R.id.mScrollNoticeView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mScrollNoticeView:
                break;
        }
    }
}
