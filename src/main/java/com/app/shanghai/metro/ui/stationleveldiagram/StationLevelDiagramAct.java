/*
 * Shows the level diagram images of one station in a horizontally scrolling list. initView reads
 * the Station from the launching intent and sets up the header and an adapter over diagramUrls.
 * initData then asks the injected ToiletInfoPresenter to load data for that station. The result
 * arrives in showFacilities, which collects each entry's statPic into diagramUrls. The adapter
 * loads each name, appended to a fixed image base address, into a PhotoView with Glide and labels
 * it with its position. initData reads the station stored by initView, so initView has to run
 * first.
 */
package com.app.shanghai.metro.ui.stationleveldiagram;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.BaseInfo;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationBaseRes;
import com.app.shanghai.metro.ui.toilet.ToiletContract;
import com.app.shanghai.metro.ui.toilet.ToiletInfoPresenter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import uk.co.senab.photoview.PhotoView;

/**
 * 站乘示意图
 */

public class StationLevelDiagramAct extends BaseActivity implements ToiletContract.View2 {

    @BindView(R.id.mLlTop)
    LinearLayout mLlTop;
    @BindView(R.id.mImageLogo)
    ImageView mImageLogo;
    @BindView(R.id.mTvHeadName)
    TextView mTvHeadName;
    @BindView(R.id.mPullToRefresh)
    PullToRefreshLayout mPullToRefresh;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.layEmpty)
    LinearLayout layEmpty;
    /**
     * Set from the intent in initView and passed whole to the presenter in initData.
     */
    private Station station;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    /**
     * The same list object is the adapter's first data set and the list that showFacilities
     * appends to and passes to setNewData.
     */
    private List<String> diagramUrls;

    @Inject
    ToiletInfoPresenter presenter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_coming_trains;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitStationLevelDiagram(this);
    }

    @Override
    public void setActionBar() {
        // Left empty here; initView replaces it with the station name.
        setActivityTitle("");
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        station = (Station) IntentNavigator.getSerializableExtra(this);
        setActivityTitle(station.stName);
        diagramUrls = new ArrayList<>();
        mLlTop.setVisibility(View.VISIBLE);
        mImageLogo.setVisibility(View.VISIBLE);
        mTvHeadName.setVisibility(View.VISIBLE);
        mLlTop.setBackgroundColor(getResources().getColor(R.color.color_28c389));
        mImageLogo.setImageDrawable(getResources().getDrawable(R.drawable.position));
        mTvHeadName.setText(getString(R.string.side_lay));
        mPullToRefresh.setCanRefresh(false);
        mPullToRefresh.setCanLoadMore(false);
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_diagram, diagramUrls) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                PhotoView ivPicture = helper.getView(R.id.mImgLevelDiagram);
                Glide.with(StationLevelDiagramAct.this).load("http://images.transit.example/" + item).into(ivPicture);
                // The label is the one-based holder position over the list size, e.g. the second
                // of 5 images shows "2/5".
                helper.setText(R.id.mTvPageCount, (helper.getLayoutPosition() + 1) + "/" +
                        diagramUrls.size());
            }
        };
        adapter.openLoadAnimation(3);
        // A horizontal, non-reversed layout places the diagram images side by side.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        presenter.loadFacilities(station);

    }

    /**
     * Closes the screen when the view registered under this click id is tapped.
     */
    @OnClick(604963125)
    void onClick(View view) {
        finish();
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void showFacilities(StationBaseRes data) {
        // Each entry's statPic is joined with a trailing comma and the whole string is split
        // again. A statPic that holds several comma-separated names therefore gives one image per
        // name, and String.split drops the trailing empty piece. Example: "a.png" and
        // "b.png,c.png" give "a.png,b.png,c.png," and three entries.
        if (data.facilityList != null) {
            String str = "";
            for (BaseInfo info : data.facilityList) {
                str = str + info.statPic + ",";
            }
            if (!TextUtils.isEmpty(str)) {
                String[] strsPic = str.split(",");
                for (int i = 0; i < strsPic.length; i++) {
                    diagramUrls.add(strsPic[i]);
                }
            }
            adapter.setNewData(diagramUrls);
        } else {
            // Only a null facilityList shows the empty view; an empty list adds nothing and does
            // not show it.
            layEmpty.setVisibility(View.VISIBLE);
        }
    }
}
