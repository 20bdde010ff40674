package com.app.shanghai.metro.ui.rundetails;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.Notice;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Shows a line's notice history, loaded once from the line number passed in the intent;
 * pull-to-refresh is turned off.
 */
public class RunningDetailsActivity extends BaseActivity implements RunningDetailsContract.View2 {
	@BindView(com.app.shanghai.metro.R.id.mTvHeadName) TextView mTvHeadName;
	@BindView(com.app.shanghai.metro.R.id.mRecyclerView) RecyclerView mRecyclerView;
	@BindView(com.app.shanghai.metro.R.id.mPullToRefresh) PullToRefreshLayout mPullToRefresh;
	/**
	 * Filled by injection before setPresenter runs, since setPresenter dereferences it.
	 */
	RunningDetailsPresenter presenter;
	
	private BaseQuickAdapter adapter;
	private ArrayList<Notice> notices = new ArrayList<>();
	
	@Override
	public int getContentLayout() {
		return com.app.shanghai.metro.R.layout.activity_running_details;
	}
	
	@Override
	public void initInjector() {
		// Must run before setPresenter, or presenter is still null there.
		getDataServiceComponent().visitRunningDetails(this);
		
	}
	
	@Override
	public void setActionBar() {
		setActivityTitle(getString(com.app.shanghai.metro.R.string.status_detail));
	}
	
	@Override
	public BasePresenter setPresenter() {
		presenter.attachView(this);
		return presenter;
	}
	
	@Override
	public void initView() {
		// Refresh is disabled, yet showNotices and onError still call a() on the layout to end any
		// refresh state.
		mPullToRefresh.setCanRefresh(false);
		adapter = new BaseQuickAdapter(com.app.shanghai.metro.R.layout.item_running_status, notices) {
			@Override
			protected void convert(BaseViewHolder helper, Object item) {
				convertNotice(helper, (Notice) item);
			}
			
			protected void convertNotice(BaseViewHolder helper, Notice item) {
				// State "1" gets the green marker; any other value, including an empty one, gets
				// brick red. A null state throws.
				if (item.state.equals("1")) {
					helper.setBackgroundRes(com.app.shanghai.metro.R.id.ci_mark_icon, com.app.shanghai.metro.R.drawable.bg_circle_green);
				} else {
					helper.setBackgroundRes(com.app.shanghai.metro.R.id.ci_mark_icon, com.app.shanghai.metro.R.drawable.bg_circle_brickred);
				}
				// A 14-character dealTime, e.g. "20240101123045", is formatted with seconds; any
				// other length uses the minute format.
				helper.setText(com.app.shanghai.metro.R.id.mTvTime, item.dealTime.length() == 14 ? DateUtil2.formatCompactDateTime(item.dealTime) : DateUtil2.formatCompactDateMinute(item.dealTime));
				helper.setText(com.app.shanghai.metro.R.id.mTvDescribe, item.remark);
			}
			
			
		};
		adapter.openLoadAnimation(3);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(adapter);
	}
	
	@Override
	public void initData() {
		String lineNo = IntentNavigator.getStringExtra2(this);
		presenter.loadNotices(lineNo);
	}
	
	@Override
	public void showNotices(ArrayList<Notice> notices) {
		mPullToRefresh.refreshFinish();
		// Replaces the list reference so the adapter and field point at the same list the server
		// returned.
		this.notices = notices;
		adapter.setNewData(this.notices);
	}
	
	@Override
	public void onError(String message) {
		mPullToRefresh.refreshFinish();
		showToast(message);
	}
	
	
}
