/*
 * Lets the user pick a metro station from a list of line tabs, a station list and a text search,
 * then acts on the choice according to the intent's type string. The presenter answers
 * asynchronously through showLines, showAllStations, showNearbyStations and showLineStations,
 * which fill allStations, otherStations and visibleStations. visibleStations is the shared state:
 * it is the only list ever handed to stationAdapter, so row clicks index straight into it. Touches
 * on the letter side bar and PendingScrollListener work together to bring a letter's first station
 * to the top of the list.
 */
package com.app.shanghai.metro.ui.choicestation;

import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.util.ActivityFinisher;
import com.app.shanghai.library.util.PinyinHelper;
import com.app.shanghai.library.util.SimpleTextWatcher;
import com.app.shanghai.library.widget.LetterSideBar;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.acache.ACache;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.AllStationBean;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class ChoiceStationActivity extends BaseActivity implements ChoiceStationContract.View2 {

	/**
	 * Filled by the component call in initInjector, and setPresenter attaches this view to it, so
	 * initInjector has to run before setPresenter or presenter is still null there.
	 */
	ChoiceStationPresenter presenter;

	@BindView(R.id.mTvMask)
	TextView mTvMask;
	@BindView(R.id.mLetterSideBar)
	LetterSideBar mLetterSideBar;
	@BindView(R.id.mSearchLayout)
	FrameLayout mSearchLayout;
	@BindView(R.id.mStationRecyclerView)
	RecyclerView mStationRecyclerView;
	@BindView(R.id.mSearchRecyclerView)
	RecyclerView mSearchRecyclerView;
	@BindView(R.id.mImgClear)
	ImageView mImgClear;
	@BindView(R.id.mTvNoResult)
	TextView mTvNoResult;
	@BindView(R.id.mEtSearch)
	EditText mEtSearch;
	@BindView(R.id.mTypeRecyclerView)
	RecyclerView mTypeRecyclerView;
	@BindView(R.id.mTvNoStation)
	TextView mTvNoStation;
	@BindView(R.id.mNoSearchLayout)
	RelativeLayout mNoSearchLayout;

	/**
	 * Line tabs from the presenter. showLines puts two extra entries in front: index 0 with an
	 * empty lineNo and index 1 with lineNo "#". The tab click handler depends on those two values.
	 */
	private ArrayList<Line> lines;
	/**
	 * 全部车站集合
	 */
	private ArrayList<Station> allStations = new ArrayList<>();
	/**
	 * 其他车站集合
	 */
	private ArrayList<Station> otherStations = new ArrayList<>();
	/**
	 * 当前可显示的集合
	 */
	private ArrayList<Station> visibleStations;
	/**
	 * Created lazily by filterStations and refilled in place on every query, so the search click
	 * handler reads the same rows that are shown.
	 */
	private ArrayList<Station> searchResults;

	private StationTypeAdapter typeAdapter;
	/**
	 * Shows visibleStations. setCompact(true) is used only for the empty-lineNo tab, which is also
	 * the only tab that shows the letter bar.
	 */
	private StationListAdapter stationAdapter;
	private StationListAdapter searchAdapter;

	/**
	 * Disk cache. showAllStations writes the sorted lettered stations to it under the key
	 * "mStationInfoList".
	 */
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
	/**
	 * Intent extra read in initData that decides what a station click does. "toilet", "station",
	 * "enter_passages" and "facility" open screens; any other value posts a StationEvent and
	 * closes this screen.
	 */
	private String type;

	@Override
	public int getContentLayout() {
		return R.layout.activity_station_select;
	}

	@Override
	public void initInjector() {
		getDataServiceComponent().visitChoiceStation(this);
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
		mSearchLayout.setVisibility(View.GONE);
		mTypeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		typeAdapter = new StationTypeAdapter(lines);
		mTypeRecyclerView.setHasFixedSize(true);
		mTypeRecyclerView.setAdapter(typeAdapter);
		// Clicking the tab that is already selected does nothing. An empty lineNo shows
		// allStations with the letter bar, and "#" shows otherStations without it. Any other value
		// asks the presenter for that line, whose stations arrive later in showLineStations, so
		// the list keeps its old rows until then.
		typeAdapter.setOnItemClickListener((adapter, view, position) -> {
			if (typeAdapter.getSelectedPosition() != position) {
				typeAdapter.setSelectedPosition(position);
				String lineNo = lines.get(position).lineNo;
				stationAdapter.setCurrentLine(lineNo);
				if (TextUtils.isEmpty(lineNo)) {
					visibleStations = allStations;
					updateEmptyView();
					updateLetterSideBar(visibleStations);
					stationAdapter.setCompact(true);
					stationAdapter.setNewData(visibleStations);
					mLetterSideBar.setVisibility(View.VISIBLE);
				} else if (TextUtils.equals("#", lineNo)) {
					visibleStations = otherStations;
					updateEmptyView();
					updateLetterSideBar(visibleStations);
					stationAdapter.setNewData(visibleStations);
					mLetterSideBar.setVisibility(View.GONE);

					stationAdapter.setCompact(false);
				} else {
					stationAdapter.setCompact(false);
					presenter.loadLineDetail(lineNo);
					mLetterSideBar.setVisibility(View.GONE);
				}
			}
		});
		layoutManager = new LinearLayoutManager(this);
		// This subclass changes only smooth scrolling. A new scroller is built on each call and
		// aimed at the requested position.
		layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
			@Override
			public void smoothScrollToPosition(RecyclerView recyclerView,
											   RecyclerView.State state, int position) {
				LinearSmoothScroller smoothScroller = new LinearSmoothScroller(
						recyclerView.getContext()) {
					@Override
					protected int calculateTimeForScrolling(int dx) {
						// Caps the distance used for timing. dx 3000 is timed as 500 px and dx 800
						// stays at 800, so long jumps still end quickly; dx 1000 is timed as 1000,
						// but dx 1001 is timed as 500.
						return super.calculateTimeForScrolling(dx > 1000 ? 500 : dx);
					}

					@Override
					public PointF computeScrollVectorForPosition(int targetPosition) {
						// Takes the direction from the layoutManager field, which holds this same
						// instance by the time a smooth scroll can start.
						return layoutManager.computeScrollVectorForPosition(targetPosition);
					}
				};
				smoothScroller.setTargetPosition(position);
				startSmoothScroll(smoothScroller);
			}
		};
		mStationRecyclerView.setLayoutManager(layoutManager);
		// Finishes the realignment that scrollToStationPosition begins when the target row is off
		// screen.
		mStationRecyclerView.addOnScrollListener(new PendingScrollListener());
		stationAdapter = new StationListAdapter(visibleStations);
		mStationRecyclerView.setAdapter(stationAdapter);
		// position indexes visibleStations, which is correct because that list is always the
		// adapter's data. Known types open a detail screen; any other type sends the station out
		// through EventBus and closes this screen, so the caller receives the pick as an event.
		stationAdapter.setOnItemClickListener((adapter, view, position) -> {
			ActivityFinisher.finishActivity(this);
			if (type.equals("toilet")) {// 厕所
				IntentNavigator.openToiletInfo(this, visibleStations.get(position));
			} else if (type.equals("station")) {// 车站查询
				IntentNavigator.openStationDetail(this, visibleStations.get(position));
			} else if (type.equals("enter_passages")) {// 出入口查询
				IntentNavigator.openEnterPassageInfo(this, visibleStations.get(position).stName);
			} else if (type.equals("facility")) {
				// 车站设施
				IntentNavigator.openStationFacility(this, visibleStations.get(position));
			} else {
				EventBus.getDefault().post(new EventModels.StationEvent(visibleStations.get(position)));
				finish();
			}
		});

		mSearchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		searchAdapter = new StationListAdapter(searchResults);
		mSearchRecyclerView.setAdapter(searchAdapter);
		// Mirrors the main list: each type opens its screen, any other type posts the event.
		searchAdapter.setOnItemClickListener((adapter, view, position) -> {
			ActivityFinisher.finishActivity(this);
			if (type.equals("toilet")) {// 厕所
				IntentNavigator.openToiletInfo(this, searchResults.get(position));
			} else if (type.equals("station")) {// 车站查询
				IntentNavigator.openStationDetail(this, searchResults.get(position));
			} else if (type.equals("enter_passages")) {// 出入口查询
				IntentNavigator.openEnterPassageInfo(this, searchResults.get(position).stName);
			} else if (type.equals("facility")) {
				// 车站设施
				IntentNavigator.openStationFacility(this, searchResults.get(position));
			} else {
				EventBus.getDefault().post(new EventModels.StationEvent(searchResults.get(position)));
				finish();
			}
		});
		mLetterSideBar.setOverLayTextView(mTvMask);
		// The letter's char code is the section key, so "X" becomes 88. A result of -1 means no
		// station in the current list starts with that letter, so nothing scrolls.
		mLetterSideBar.setOnTouchLetterListener(letter -> {
			int key = letter.charAt(0);
			int position = stationAdapter.getPositionForSection(key);
			if (position != -1) {
				scrollToStationPosition(position);
			}
		});
		// Every edit reruns the filter, including the setText("") done by the clear icon.
		mEtSearch.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				filterStations(s.toString());
			}
		});
	}

	/**
	 * Shows the no-station text for a null or empty list, for example a line that has no stations
	 * or an empty otherStations.
	 */
	private void updateEmptyView() {
		if (visibleStations == null || visibleStations.size() == 0) {
			mTvNoStation.setVisibility(View.VISIBLE);
		} else {
			mTvNoStation.setVisibility(View.GONE);
		}
	}

	@Override
	public void initData() {
		// Lines and the full station list are requested together; their results arrive in
		// showLines and showAllStations.
		presenter.loadLines();
		type = IntentNavigator.getStringExtra(this);
		// 不读取缓存，始终重新加载全部车站
		AllStationBean allStationBean = null;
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
		// The two entries added here keep the tab order the click handler expects: position 0 is
		// all lettered stations, 1 is otherStations, and later positions are real lines. A null
		// list is passed on without them.
		this.lines = lines;
		if (this.lines != null) {
			Line line = new Line();
			line.lineNo = "";// 线路编号为空是即时数据
			line.lineNameShort = getString(R.string.text_real_time_data);
			line.lineNameEn = getString(R.string.text_real_time_data);
			this.lines.add(0, line);
			Line line2 = new Line();
			line2.lineNo = "#";
			line2.lineNameShort = getString(R.string.text_search);
			line2.lineNameEn = getString(R.string.text_search);
			this.lines.add(1, line2);
		}
		typeAdapter.setNewData(this.lines);
	}

	@Override
	public void showNearbyStations(ArrayList<Station> stations) {
		// Replaces otherStations with the presenter's list and switches the view back to
		// allStations. The letter bar is not recomputed here.
		otherStations = stations;
		visibleStations = allStations;
		updateEmptyView();
		stationAdapter.setNewData(visibleStations);
	}

	@Override
	public void showAllStations(ArrayList<Station> stations) {
		// Splits the presenter's list. A station with no distance whose pinyin, or pinyin built
		// from stName, starts with A–Z gets that capital as firstLetter and joins allStations;
		// pinyin "xujiahui" gives "X". Everything else goes to otherStations, such as pinyin
		// starting with a digit or any station with a distance.
		PinyinHelper pinyinHelper = PinyinHelper.getInstance();
		// Both lists are cleared and refilled in place, so visibleStations, which may point at one
		// of them, stays current.
		allStations.clear();
		otherStations.clear();
		for (Station station : stations) {
			if (TextUtils.isEmpty(station.distance)) {
				String firstLetter;
				if (TextUtils.isEmpty(station.pinyin)) {
					firstLetter = pinyinHelper.getPinyin(station.stName).substring(0, 1).toUpperCase();
				} else {
					firstLetter = station.pinyin.substring(0, 1).toUpperCase();
				}
				if (firstLetter.matches("[A-Z]")) {
					station.firstLetter = firstLetter.toUpperCase();
					allStations.add(station);
				} else {
					otherStations.add(station);
				}
			} else {
				otherStations.add(station);
			}
		}
		// 排序
		Collections.sort(allStations, new PinyinComparator());
		AllStationBean includeBean = new AllStationBean();
		includeBean.setAllStationList(allStations);
		// Only the lettered stations are cached; otherStations is not written.
		mCache.put("mStationInfoList", includeBean);
		visibleStations = allStations;
		updateEmptyView();
		stationAdapter.setNewData(visibleStations);
	}

	@Override
	public void showLineStations(ArrayList<Station> stations) {
		// Result of loadLineDetail for a tapped line. The letter set is refreshed, but the bar
		// stays hidden because the click handler hid it.
		visibleStations = stations;
		updateEmptyView();
		updateLetterSideBar(stations);
		stationAdapter.setNewData(visibleStations);
	}

	/**
	 * Collects the distinct firstLetter values so the bar offers only letters that exist in the
	 * list. A HashSet keeps no order, so the bar decides the ordering.
	 */
	public void updateLetterSideBar(ArrayList<Station> stationList) {
		Set<String> set = new HashSet<>();
		for (Station s : stationList) {
			set.add(s.firstLetter);
		}
		mLetterSideBar.setLetter(set);
	}

	@Override
	public void onError(String message) {
		showToast(message);
	}

	/**
	 * Clearing the text fires the watcher, which runs filterStations with an empty query and hides
	 * the search panel. Both cases then hide the clear icon.
	 */
	@OnClick({R.id.mImgClear, 604963026, 604963488})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.img_clear:
			mEtSearch.setText("");
			mImgClear.setVisibility(View.INVISIBLE);
			break;
		case 604963026:
		case 604963488:
			mEtSearch.setText("");
			mImgClear.setVisibility(View.INVISIBLE);

			break;
		default:
			break;
		}
	}

	/**
	 * Searches allStations only, never otherStations or the current line's stations. A query that
	 * is part of the discount label also adds every station whose lines text contains "CF". In
	 * Chinese the query must be a substring of stName; in other languages, a case-insensitive
	 * substring of stNameEn. In both, a query equal to the first letter ("x" against "X") or a
	 * substring of the lines text also matches.
	 */
	private void filterStations(String query) {
		if (searchResults == null) {
			searchResults = new ArrayList<>();
		}
		searchResults.clear();
		// An empty query brings back the main list by hiding the search panel.
		if (TextUtils.isEmpty(query)) {
			searchAdapter.setNewData(searchResults);
			mSearchLayout.setVisibility(View.GONE);
			mImgClear.setVisibility(View.INVISIBLE);
		} else {
			mSearchLayout.setVisibility(View.VISIBLE);
			// Hidden before matching so a no-result message from an earlier query does not stay on
			// screen.
			mNoSearchLayout.setVisibility(View.GONE);
			mSearchRecyclerView.setVisibility(View.VISIBLE);
			mImgClear.setVisibility(View.VISIBLE);
			for (Station station : allStations) {
				if (getString(R.string.text_search_discount).contains(query)) {// 为优惠内容
					if (station.lines.contains("CF")) {// 指定优惠车站，所有优惠车站线路都有“CF”
						searchResults.add(station);
					}
				}
				if (AppLanguageUtils.getCurrentLanguage().equals("zh")) {// 中文环境
					if (station.stName.contains(query) || TextUtils.equals(station.firstLetter, query.toUpperCase())
							|| station.lines.contains(query)) {
						searchResults.add(station);
					}
				} else {// 英文环境
					if (station.stNameEn.toUpperCase().contains(query.toUpperCase())
							|| TextUtils.equals(station.firstLetter, query.toUpperCase()) || station.lines
							.contains(query)) {
						searchResults.add(station);
					}
				}
			}
			// With no matches the results list is hidden but the adapter is not updated, and the
			// message is the format string filled with the query.
			if (searchResults.size() == 0) {
				mNoSearchLayout.setVisibility(View.VISIBLE);
				String noResult = String.format(getString(R.string.text_search_no_result), query);
				SpannableString spannableString = new SpannableString(noResult);
				mTvNoResult.setText(spannableString);
				mSearchRecyclerView.setVisibility(View.GONE);
			} else {
				searchAdapter.setNewData(searchResults);
			}
		}
	}

	/**
	 * 点击字母，滚动到对应车站的位置
	 */
	private void scrollToStationPosition(final int position) {
		// Aligns the target row with the top of the list. For example, with first visible 10 and
		// target 13, the row is child index 3 and the list scrolls by that child's top offset.
		int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
		int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
		if (position <= firstVisibleItem) {
			// if the position is already visible on top of screen.
			mStationRecyclerView.scrollToPosition(position);
		} else if (position <= lastVisibleItem) {
			// find the view of the position and get its top coordinate to
			// scroll
			// smoothly.
			int top = mStationRecyclerView.getChildAt(position - firstVisibleItem).getTop();
			mStationRecyclerView.scrollBy(0, top);
		} else {
			// if the view is not yet attached, we have to scroll to it
			// first, set a flag, and the scroll listener will then
			// adjust by the item's top.
			mStationRecyclerView.smoothScrollToPosition(position);
			// pendingPosition is never set here and stays 0, so the listener aligns on item 0, not
			// position.
			pendingScroll = true;
		}
	}

	/**
	 * Acts once per request. The first onScrolled after pendingScroll is set clears the flag and,
	 * if the row at pendingPosition is attached, scrolls by its top so it reaches the top edge.
	 */
	class PendingScrollListener extends RecyclerView.OnScrollListener {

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
