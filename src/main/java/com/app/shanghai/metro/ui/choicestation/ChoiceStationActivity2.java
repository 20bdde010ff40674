/*
 * Older single-list station picker. Lettered stations and stations filed under "#" share one
 * sorted list, searched by Chinese name, first letter or line text. initData reads the cached
 * lettered list: with none, showAllStations fills allStations from a full load; otherwise
 * showNearbyStations appends nearby stations to the cached list. In discount mode a placeholder
 * row is placed at the top. A picked row opens a toilet or station screen for those types, or else
 * is posted as a StationEvent before the screen closes.
 */
package com.app.shanghai.metro.ui.choicestation;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.util.ActivityFinisher;
import com.app.shanghai.library.util.PinyinHelper;
import com.app.shanghai.library.util.SimpleTextWatcher;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.acache.ACache;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.AllStationBean;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.utils.PinyinComparator;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

/**
 * 车站搜索
 */
@Deprecated
public class ChoiceStationActivity2 extends BaseActivity implements ChoiceStationContract.View2 {

	public ChoiceStationPresenter presenter;

	@BindView(R.id.mImgClear)
	ImageView mImgClear;
	@BindView(R.id.mTvNoResult)
	TextView mTvNoResult;
	@BindView(R.id.mEtSearch)
	EditText mEtSearch;
	@BindView(R.id.mSearchLayout)
	FrameLayout mSearchLayout;
	@BindView(R.id.mStationRecyclerView)
	RecyclerView mStationRecyclerView;
	@BindView(R.id.mSearchRecyclerView)
	RecyclerView mSearchRecyclerView;

	/**
	 * Either the cached list from initData with nearby stations appended, or the presenter's full
	 * list. stationAdapter shows it directly, so row positions index into it.
	 */
	private ArrayList<Station> allStations;
	private ArrayList<Station> searchResults;

	private StationListAdapter stationAdapter;
	private StationListAdapter searchAdapter;

	private ACache mCache;
	/**
	 * 上一个位置
	 */
	private int pendingPosition = 0;
	/**
	 * 是否需要滑动
	 */
	private boolean pendingScroll;

	private LinearLayoutManager layoutManager;
	private String type;

	@Override
	public int getContentLayout() {
		return R.layout.activity_station_select;
	}

	@Override
	public void initInjector() {
		getDataServiceComponent().visitChoiceStation2(this);
	}

	@Override
	public void setActionBar() {
		setActivityTitle(getString(R.string.text_metro_station));
	}

	@Override
	public BasePresenter setPresenter() {
		presenter.attachView(this);
		return presenter;
	}

	@Override
	public void initView() {
		mCache = ACache.get(this);
		View footView = getLayoutInflater().inflate(R.layout.list_foot_default, (ViewGroup) mStationRecyclerView.getParent(), false);
		layoutManager = new LinearLayoutManager(this);
		mStationRecyclerView.setLayoutManager(layoutManager);
		mStationRecyclerView.addOnScrollListener(new PendingScrollListener());
		stationAdapter = new StationListAdapter(allStations);
		// BaseQuickAdapter calls this listener for clicks on child views the adapter has
		// registered, not for whole-row clicks. Only the toilet and station types open screens
		// here.
		stationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			ActivityFinisher.finishActivity(this);
			if (type.equals("toilet")) {// 厕所
				IntentNavigator.openToiletInfo(this, allStations.get(position));
			} else if (type.equals("station")) {// 车站查询
				IntentNavigator.openStationDetail(this, allStations.get(position));
			} else {
				EventBus.getDefault().post(new EventModels.StationEvent(allStations.get(position)));
				finish();
			}
		});
		stationAdapter.addFooterView(footView);
		stationAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
		mStationRecyclerView.setAdapter(stationAdapter);

		mSearchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		searchAdapter = new StationListAdapter(searchResults);
		searchAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			ActivityFinisher.finishActivity(this);
			if (type.equals("toilet")) {// 厕所
				IntentNavigator.openToiletInfo(this, searchResults.get(position));
			} else if (type.equals("station")) {// 车站查询
				IntentNavigator.openStationDetail(this, searchResults.get(position));
			} else {
				EventBus.getDefault().post(new EventModels.StationEvent(searchResults.get(position)));
				finish();
			}
		});
		// A second footer is inflated because a view can have only one parent.
		View footView1 = getLayoutInflater().inflate(R.layout.list_foot_default, (ViewGroup) mStationRecyclerView.getParent(), false);
		searchAdapter.addFooterView(footView1);
		mSearchRecyclerView.setAdapter(searchAdapter);
		mEtSearch.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				onSearchTextChanged(s.toString());
			}
		});
		mSearchLayout.setVisibility(View.GONE);
	}

	@Override
	public void initData() {
		type = IntentNavigator.getStringExtra(this);
		// Reads the list written by showAllStations. If it is missing or empty the full load runs;
		// otherwise only nearby stations are fetched and appended.
		AllStationBean allStationBean = (AllStationBean) mCache.getAsObject("mStationInfoList");
		if (mCache == null || allStationBean == null) {
			presenter.loadAllNearbyStations();
		} else {
			allStations = allStationBean.getAllStationList();
			if (allStations == null || allStations.size() == 0) {
				presenter.loadAllNearbyStations();
			} else {
				presenter.loadNearbyStations();
			}
		}
	}

	@Override
	public void showLines(ArrayList<Line> lines) {
		// do nothing
	}

	@Override
	public void showNearbyStations(ArrayList<Station> stations) {
		// Creates the list when initData left it null. Stations with a distance are filed under
		// "#" and lose their line and service lists before joining. The merged list is then
		// re-sorted and, in discount mode, gets the placeholder at the front.
		if (allStations == null) {
			allStations = new ArrayList<Station>();
		}
		for (Station s : stations) {
			if (!TextUtils.isEmpty(s.distance)) {
				s.firstLetter = "#";
				s.lineList = null;
				s.serviceList = null;
			}
			allStations.add(s);
		}
		Collections.sort(allStations, new PinyinComparator());
		addDiscountEntry(allStations);
		stationAdapter.setNewData(allStations);
	}

	@Override
	public void showAllStations(ArrayList<Station> stations) {
		PinyinHelper pinyinHelper = PinyinHelper.getInstance();
		// Marks every station in place. A station without a distance gets an A–Z first letter from
		// its pinyin, or from stName converted; every other station gets "#". Only the lettered
		// stations are cached, while the whole list, "#" rows included, is sorted and shown.
		allStations = stations;
		ArrayList<Station> includeStations = new ArrayList<Station>();
		for (Station station : allStations) {
			if (TextUtils.isEmpty(station.distance)) {
				String firstLetter;
				if (TextUtils.isEmpty(station.pinyin)) {
					firstLetter = pinyinHelper.getPinyin(station.stName).substring(0, 1).toUpperCase();
				} else {
					firstLetter = station.pinyin.substring(0, 1).toUpperCase();
				}
				if (firstLetter.matches("[A-Z]")) {
					station.firstLetter = firstLetter.toUpperCase();
					includeStations.add(station);
				} else {
					station.firstLetter = "#";
				}
			} else {
				station.firstLetter = "#";
			}
		}
		Collections.sort(allStations, new PinyinComparator());
		AllStationBean includeBean = new AllStationBean();
		includeBean.setAllStationList(includeStations);
		mCache.put("mStationInfoList", includeBean);
		AllStationBean allStationBean = (AllStationBean) mCache.getAsObject("mStationInfoList");
		addDiscountEntry(allStations);
		stationAdapter.setNewData(allStations);
	}

	@Override
	public void showLineStations(ArrayList<Station> stations) {
		// do nothing
	}

	@OnClick({R.id.mImgClear})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.mImgClear:
				mEtSearch.setText("");
				mImgClear.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
		}
	}

	private void onSearchTextChanged(String query) {
		// Edits are ignored until stations are loaded, so text typed earlier is not searched until
		// the next change.
		if (allStations == null || allStations.size() == 0) {
			return;
		}
		if (searchResults == null) {
			searchResults = new ArrayList<>();
		}
		searchResults.clear();
		// The panel and list are shown and the no-result text hidden first; an empty query then
		// hides the panel again.
		mSearchLayout.setVisibility(View.VISIBLE);
		mTvNoResult.setVisibility(View.GONE);
		mSearchRecyclerView.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(query)) {
			searchAdapter.setNewData(searchResults);
			mSearchLayout.setVisibility(View.GONE);
			mImgClear.setVisibility(View.INVISIBLE);
		} else {
			mImgClear.setVisibility(View.VISIBLE);
			for (Station station : allStations) {
				if (getString(R.string.text_search_discount).contains(query)) {// 为优惠内容
					if (station.lines.contains("CF")) {// 指定优惠车站，所有优惠车站线路都有“CF”
						searchResults.add(station);
					}
				}
				// Matches a Chinese name substring, a first letter equal to the uppercased query,
				// or the lines text. Stations marked "CF" are added earlier when the query is part
				// of the discount label.
				if (station.stName.contains(query) || TextUtils.equals(station.firstLetter, query.toUpperCase()) || station.lines.contains(query)) {
					searchResults.add(station);
				}
			}
			if (searchResults.size() == 0) {
				mTvNoResult.setVisibility(View.VISIBLE);
				mSearchRecyclerView.setVisibility(View.GONE);
			} else {
				searchAdapter.setNewData(searchResults);
			}
		}
	}

	@Override
	public void onError(String message) {
		showToast(message);
	}

	/**
	 * 优惠类型时在列表首位加入优惠车站入口
	 */
	private void addDiscountEntry(ArrayList<Station> inStations) {
		// Only the "discount" type gets the entry. Both callers add it after sorting, so it stays
		// at index 0.
		if (!TextUtils.equals("discount", type) || inStations == null) {
			return;
		}
		Station station = new Station();
		station.stName = getString(R.string.text_discount_station);
		// An empty lines string keeps the search's lines.contains check from failing on this row.
		station.lines = "";
		station.firstLetter = "#";
		inStations.add(0, station);
	}

	class PendingScrollListener extends RecyclerView.OnScrollListener {

		/**
		 * Adjusts once after a flagged scroll, moving by the top of the row at pendingPosition
		 * when that row is attached.
		 */
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			if (pendingScroll) {
				pendingScroll = false;
				int childIndex = pendingPosition - layoutManager.findFirstVisibleItemPosition();
				if (0 <= childIndex && childIndex < recyclerView.getChildCount()) {
					int top = recyclerView.getChildAt(childIndex).getTop();
					recyclerView.scrollBy(0, top);
				}
			}
		}
	}
}
