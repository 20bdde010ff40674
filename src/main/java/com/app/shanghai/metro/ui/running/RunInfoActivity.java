/*
 * Shows a pull-to-refresh list of notices loaded by the injected RunInfoPresenter, and opens a
 * detail screen when one is tapped. The presenter field is filled during initInjector and attached
 * in setPresenter. A refresh calls loadNotices, and initData starts that refresh itself. Results
 * come back through showNotices, which stops the refresh indicator and hands the list to the
 * adapter. onError stops the indicator and shows a toast. The notices field and the adapter hold
 * the same list, so list positions and the rows on screen line up.
 */
package com.app.shanghai.metro.ui.running;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.refresh.RefreshListener;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.Notice;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class RunInfoActivity extends BaseActivity implements RunInfoContract.RunInfoView {

    /**
     * Assigned by RunInfoActivity_MembersInjector; setPresenter dereferences it, so injection has
     * to have run before setPresenter is called.
     */
    RunInfoPresenter presenter;
    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout mPullToRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvHeadName)
    TextView mTvHeadName;


    private BaseQuickAdapter adapter;
    /**
     * Null until the first showNotices, then the same list the adapter displays, which lets the
     * click listener and the last-row check index into it by adapter position.
     */
    private ArrayList<Notice> notices;

    @Override
    public int getContentLayout() {
        return R.layout.activity_runinfo;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitRunInfo(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.tab_notice));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        mPullToRefresh.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadNotices();
            }

            @Override
            public void onLoadMore() {

            }
        });


        adapter = new BaseQuickAdapter(R.layout.item_notice, notices) {

            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                convertNotice(helper, (Notice) item);
            }

            protected void convertNotice(BaseViewHolder helper, Notice item) {

                helper.setText(R.id.tvNoticeTime, DateUtil2.formatCompactDateTime(item.dealTime));
                helper.setText(R.id.tvNoticeContent, item.remark);

                // 最后一项不显示底部分隔
                if (helper.getAdapterPosition() == notices.size() - 1) {
                    helper.setVisible(R.id.mBottomVideNone, false);
                } else {
                    helper.setVisible(R.id.mBottomVideNone, true);
                }
            }
        };

        adapter.setOnItemClickListener((adapter, view, position) -> IntentNavigator.openRunningDetail(RunInfoActivity.this, notices.get(position)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    public void initData() {
        mPullToRefresh.autoRefresh();
    }

    @Override
    public void onError(String errMsg) {
        mPullToRefresh.finishRefresh();
        showToast(errMsg);
    }

    @Override
    public void showNotices(ArrayList<Notice> notices) {
        mPullToRefresh.finishRefresh();
        // Keeping the field on the list given to the adapter keeps notices.get(position) in the
        // click listener in step with the displayed rows.
        this.notices = notices;
        adapter.setNewData(this.notices);
    }

}
