/*
 * Shows the user's saved stations and saved routes in one RecyclerView, and swaps between a
 * station adapter and a line adapter when the radio buttons change viewMode. initData asks the
 * presenter for the list. showCollectionList splits the station items into two fixed header slots
 * (collectFlag "01" and "02") and a plain list, then refreshes both adapters. Header buttons, list
 * item buttons and EventBus events all call into the presenter, whose change callbacks note that
 * it asks for the list again. pickStation and setTipInfo form a two-step flow that keeps pickIndex
 * across the trip to the station search screen.
 */
package com.app.shanghai.metro.ui.mine.collect;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.widget.HorizontalSwipeLayout;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.input.CollectModReq;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.getCollectionListRes;
import com.app.shanghai.metro.output.lineCollect;
import com.app.shanghai.metro.output.stationCollect;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionActivity extends BaseActivity implements CollectionContract.CollectionView {
    @Inject
    CollectListPresenter presenter;

    @BindView(R.id.tvLeftTitle)
    TextView mTvLeftTitle;
    @BindView(R.id.tvCenterTitle)
    TextView mTvCenterTitle;
    @BindView(R.id.llEmptyCollect)
    LinearLayout mEmptyCollectLayout;
    @BindView(R.id.radioCollect)
    RadioGroup mRgCollect;
    @BindView(R.id.tvRightTitle)
    TextView mTvRightTitle;
    @BindView(R.id.recy)
    RecyclerView mRecyclerView;

    /**
     * Swipe rows of the two header slots; lineSwipeLayout wraps the second station slot
     * (station2_swipe_layout). Each row can be dragged only while its slot holds a saved station,
     * as showCollectionList sets.
     */
    HorizontalSwipeLayout stationSwipeLayout, lineSwipeLayout;
    private TextView firstStationText, secondStationText; // 修改后的站名
    /**
     * showCollectionList reads this again after each reload, so a refresh keeps the tab the user
     * chose.
     */
    private int viewMode = 0; // 0：站，1：线
    /**
     * Static handle to the live screen; initView sets it and finish clears it.
     */
    public static CollectionActivity instance;

    /**
     * Plain saved stations, without the two slot items; showCollectionList rebuilds it as a new
     * list on every load, and it is null before the first load.
     */
    private ArrayList<stationCollect> stationCollects;
    /**
     * Taken straight from the response, so it may be null; the tab code checks for null before
     * calling size().
     */
    private ArrayList<lineCollect> lineCollects;
    /**
     * Station items with collectFlag "01" and "02"; null when the response has no such item, which
     * locks the matching swipe row and makes setTipInfo add a collection instead of updating one.
     */
    private stationCollect homeCollect, officeCollect;
    private BaseQuickAdapter<stationCollect, BaseViewHolder> stationAdapter;
    private BaseQuickAdapter<lineCollect, BaseViewHolder> lineAdapter;
    public boolean pendingPick;
    /**
     * Adapter position of the item last sent for deletion, set on each delete tap.
     */
    private int selectedPosition;
    /**
     * Holds 3 or 4, set by pickStation; setTipInfo reads it when the search result arrives to
     * choose the first or second slot.
     */
    private int pickIndex;

    @Override
    public int getContentLayout() {
        return R.layout.activity_collection;
    }

    @Override
    public void initInjector() {
        // Fills presenter; this must happen before setPresenter, which dereferences presenter.
        getDataServiceComponent().visitCollection(this);
    }

    @Override
    public void setActionBar() {

    }

    @Override
    public BasePresenter setPresenter() {
        // Attaches this screen as the presenter's view so the presenter's callbacks land in the
        // methods below.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        instance = this;
        // The header holds both fixed slots; with a null parent, the root layout parameters from
        // the XML are not applied.
        View stationHeader = getLayoutInflater().inflate(R.layout.station_collect_header, null);
        stationSwipeLayout = stationHeader.findViewById(R.id.station1_swipe_layout);
        lineSwipeLayout = stationHeader.findViewById(R.id.station2_swipe_layout);
        firstStationText = stationHeader.findViewById(R.id.tv_collection_station_one);
        secondStationText = stationHeader.findViewById(R.id.tv_collection_station_two);
        // Delete buttons pass slot 0 or 1 to clearStation and edit buttons pass 3 or 4 to
        // pickStation; these are the only values those methods act on.
        stationHeader.findViewById(R.id.delete_station1).setOnClickListener(v -> clearStation(0));
        stationHeader.findViewById(R.id.delete_station2).setOnClickListener(v -> clearStation(1));
        stationHeader.findViewById(R.id.tv_station_edit1).setOnClickListener(v -> pickStation(3));
        stationHeader.findViewById(R.id.tv_station_edit2).setOnClickListener(v -> pickStation(4));

        // Built around the value stationCollects has at this moment; later data arrives through
        // setNewData in showCollectionList.
        stationAdapter = new BaseQuickAdapter<stationCollect, BaseViewHolder>(R.layout.layout_station_collection_detail_item, stationCollects) {
            @Override
            protected void convert(BaseViewHolder helper, stationCollect item) {
                bindStation(helper, item);
            }

            protected void bindStation(BaseViewHolder helper, stationCollect item) {
                helper.setText(R.id.tv_station_name, item.collectName);
                TextView textView = helper.getView(R.id.tvLineList);
                helper.addOnClickListener(R.id.tv_delete);
                helper.addOnClickListener(R.id.flContainer);
                showLineNames(textView, item.collectDesc);
                // The header takes adapter position 0, so station i is at layout position i + 1
                // and the last station is at stationCollects.size(). Example: three stations fill
                // positions 1 to 3, and only position 3 hides view_margin.
                if (helper.getLayoutPosition() == stationCollects.size()) {
                    helper.setVisible(R.id.view_margin, false);
                } else {
                    helper.setVisible(R.id.view_margin, true);
                }
            }
        };

        lineAdapter = new BaseQuickAdapter<lineCollect, BaseViewHolder>(R.layout.layout_line_collection_detail_item, lineCollects) {
            @Override
            protected void convert(BaseViewHolder helper, lineCollect item) {
                bindLine(helper, item);
            }

            protected void bindLine(BaseViewHolder helper, lineCollect item) {
                helper.setText(R.id.tvLineName, item.collectDesc);
                helper.setText(R.id.tvDepartureTime, item.departureTime);
                helper.addOnClickListener(R.id.tv_delete);
                helper.addOnClickListener(R.id.flContainer);
                // This adapter has no header, so the last line is at lineCollects.size() - 1.
                // Example: with two lines, only position 1 hides view_margin.
                if (helper.getLayoutPosition() == lineCollects.size() - 1) {
                    helper.setVisible(R.id.view_margin, false);
                } else {
                    helper.setVisible(R.id.view_margin, true);
                }
            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Only the station adapter gets the header, so the two slots vanish while the line adapter
        // is shown.
        stationAdapter.addHeaderView(stationHeader);


        // 点击布局
        stationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_delete: // 删除站点
                    // The position is stored first. The list itself is not edited here; it changes
                    // on the next showCollectionList. Station deletes pass "01" and line deletes
                    // pass "02" as the flag.
                    selectedPosition = position;
                    presenter.deleteCollection("01", stationCollects.get(position).stationCollectId);
                    break;
                case R.id.flContainer: // 查看站点详情
                    // Builds a minimal Station from the saved name and its comma list of line ids,
                    // then opens the detail screen.
                    Station station = new Station();
                    station.stName = stationCollects.get(position).collectName;
                    station.lines = stationCollects.get(position).collectDesc;
                    IntentNavigator.openStationDetail(CollectionActivity.this, station);
                    break;
            }
        });

        // 点击布局
        lineAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_delete: // 删除线路
                    selectedPosition = position;
                    presenter.deleteCollection("02", lineCollects.get(position).lineCollectId);
                    break;
                case R.id.flContainer: // 查看线路详情
                    // Hands over the whole lineCollect item, which is the type
                    // CollectionLineDetailActivity.initData casts its extra to.
                    IntentNavigator.openLineCollectDetail(CollectionActivity.this, lineCollects.get(position));
                    break;
            }
        });

        // Stations are the default tab, matching viewMode 0.
        mRecyclerView.setAdapter(stationAdapter);
    }

    @Override
    public void initData() {
        // Only starts the load; the result comes back through showCollectionList or a failure
        // callback.
        presenter.fetchCollections();
    }

    @Override
    public void showCollectionList(getCollectionListRes result) {
        // Starts from fresh containers so items from an earlier load cannot stay in a slot or in
        // the list.
        stationCollects = new ArrayList<>();
        homeCollect = null;
        officeCollect = null;
        if (result.stationCollectList != null) {
            for (stationCollect item : result.stationCollectList) {
                // Items are sorted by collectFlag: "01" fills the first slot, "02" the second, and
                // any other value goes to the plain list. A later duplicate flag overwrites the
                // earlier slot item. Example: flags "01", "03", "02" give homeCollect, one list
                // item and officeCollect.
                if (TextUtils.equals("01", item.collectFlag)) {
                    homeCollect = item;
                } else if (TextUtils.equals("02", item.collectFlag)) {
                    officeCollect = item;
                } else {
                    stationCollects.add(item);
                }
            }
        }
        lineCollects = result.lineCollectList;
        // The line adapter is fed even while the station tab is showing, so switching tabs needs
        // no reload.
        lineAdapter.setNewData(lineCollects);
        // An empty slot clears its label and locks its swipe row; a filled slot shows the saved
        // name and unlocks the row.
        if (homeCollect == null) {
            firstStationText.setText("");
            stationSwipeLayout.canDrag(false);
        } else {
            firstStationText.setText(homeCollect.collectName);
            stationSwipeLayout.canDrag(true);
        }
        if (officeCollect == null) {
            secondStationText.setText("");
            lineSwipeLayout.canDrag(false);
        } else {
            secondStationText.setText(officeCollect.collectName);
            lineSwipeLayout.canDrag(true);
        }
        stationAdapter.setNewData(stationCollects);

        // Re-applies the current tab. On the line tab with no lines, only the empty layout is made
        // visible and the adapter already on the RecyclerView stays in place.
        if (viewMode == 1) { // 显示线
            if (lineCollects == null || lineCollects.size() == 0) {
                mEmptyCollectLayout.setVisibility(View.VISIBLE);
            } else {
                mEmptyCollectLayout.setVisibility(View.GONE);
                mRecyclerView.setAdapter(lineAdapter);
            }
        } else { // 显示站
            // The station tab never shows the empty layout, because its header slots are always
            // present.
            mEmptyCollectLayout.setVisibility(View.GONE);
            mRecyclerView.setAdapter(stationAdapter);
        }

    }

    @Override
    public void showLoadFailed() {
        showToast(getString(R.string.error_load_fail));
    }

    @Override
    public void showCollectFailed() {
        showToast(getString(R.string.error_collect_fail));
    }

    @Override
    public void onCollectionChanged() {
        // the presenter has already asked for the list again
    }

    @Override
    public void onCollectionDeleted() {
        // the presenter has already asked for the list again
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    /**
     * One handler for the back title, both tabs and the add icon; the back title and the add icon
     * both just finish the screen.
     */
    @OnClick({R.id.tvLeftTitle, R.id.rbStation, R.id.rbLine, R.id.ivAddCollect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeftTitle:
                finish();
                break;
            case R.id.rbStation:
                // Switching tabs only swaps adapters and toggles the empty layout; no data is
                // reloaded.
                viewMode = 0;
                mEmptyCollectLayout.setVisibility(View.GONE);
                mRecyclerView.setAdapter(stationAdapter);
                break;
            case R.id.rbLine:
                viewMode = 1;
                // Here the line adapter is set even when the list is empty, so the empty layout
                // appears over an empty list.
                if (lineCollects == null || lineCollects.size() == 0) {
                    mEmptyCollectLayout.setVisibility(View.VISIBLE);
                } else {
                    mEmptyCollectLayout.setVisibility(View.GONE);
                }
                mRecyclerView.setAdapter(lineAdapter);
                break;
            case R.id.ivAddCollect:
                finish();
                break;
        }
    }

    /**
     * 删除首位或末位收藏站点
     * @param index 0：首位 1：末位
     */
    private void clearStation(int index) {
        switch (index) {
            case 0:
                // Acts only while the label shows a name, so a tap on a cleared slot sends
                // nothing. The label is cleared before the request so the slot looks empty at
                // once. When the label is set but the slot item is still null, only the label is
                // cleared.
                if (!TextUtils.isEmpty(firstStationText.getText().toString())) {
                    firstStationText.setText("");
                    if (null != homeCollect) {
                        presenter.deleteCollection("01", homeCollect.stationCollectId);
                    }
                }
                break;
            case 1:
                if (!TextUtils.isEmpty(secondStationText.getText().toString())) {
                    secondStationText.setText("");
                    if (null != officeCollect) {
                        presenter.deleteCollection("01", officeCollect.stationCollectId);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择站点，用于新增/修改首位或末位收藏
     * @param index 对应首位（3）或末位（4）
     */
    private void pickStation(int index) {
        // pickIndex has to be set before the search opens, because setTipInfo reads it when the
        // result comes back. The "0003" tag lets setTipInfo ignore results that carry any other
        // keyword.
        pickIndex = index;
        pendingPick = true;
        IntentNavigator.openStationSearch(this, "0003");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTipInfo(EventModels.SearchResult result) {
        if (TextUtils.equals("0003", result.keyword)) {
            if (pickIndex == 3) {
                firstStationText.setText(result.point.pointName);
                if (homeCollect == null) {
                    presenter.addCollection("01", "02", result.point.pointName, "", result.point.pointPosition);
                } else {
                    CollectModReq req = new CollectModReq(homeCollect.stationCollectId, "01", result.point.pointName, "", result.point.pointPosition);
                    presenter.updateCollection(req);
                }
            } else if (pickIndex == 4) {
                secondStationText.setText(result.point.pointName);
                if (officeCollect == null) {
                    presenter.addCollection("02", "02", result.point.pointName, "", result.point.pointPosition);
                } else {
                    CollectModReq req = new CollectModReq(officeCollect.stationCollectId, "02", result.point.pointName, "", result.point.pointPosition);
                    presenter.updateCollection(req);
                }
            }
        }
    }

    /**
     * Turns a comma list of line ids into names joined by "; ", sorted as strings, so "3,10,1"
     * gives the names for 1, 10 and 3 in that order. Null or empty input leaves the TextView's
     * text as it was.
     */
    private void showLineNames(TextView tvLineList, String lines) {
        if (!TextUtils.isEmpty(lines)) {
            String[] linesId = lines.split(",");
            Arrays.sort(linesId);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < linesId.length; i++) {
                sb.append(ResourceUtils.getLineName(linesId[i]));
                if (i < linesId.length - 1) {
                    sb.append("; ");
                }
            }
            tvLineList.setText(sb.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCollection(EventModels.LabelEvent event) {
        presenter.fetchCollections();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(EventModels.ToggleState event) {
        // Reloads only when the toggle event reports checked.
        if (event.checked) {
            presenter.fetchCollections();
        }
    }

    @Override
    public void finish() {
        // After finishing starts, clears the static handle and the pick flag so instance no longer
        // points at this activity.
        super.finish();
        instance = null;
        pendingPick = false;
    }
}
