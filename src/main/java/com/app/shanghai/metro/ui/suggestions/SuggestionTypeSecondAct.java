/*
 * Sets up a vertical list of BaseInfo rows using the suggestion-type row layout, with
 * pull-to-refresh and load-more turned off and rows sliding in from the bottom. It has no
 * presenter, injects nothing and loads nothing in initData. The list therefore holds only what
 * infos held when the adapter was built, and each row's text is set to an empty string.
 */
package com.app.shanghai.metro.ui.suggestions;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.BaseInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SuggestionTypeSecondAct extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout mPullToRefresh;
    private List<BaseInfo> infos;
    private BaseQuickAdapter<BaseInfo, BaseViewHolder> adapter;

    @Override
    public int getContentLayout() {
        return R.layout.app_mvp_recyclerview;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.app_suggest_kind));
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initView() {
        mPullToRefresh.setCanRefresh(false);
        mPullToRefresh.setCanLoadMore(false);

        adapter = new BaseQuickAdapter<BaseInfo, BaseViewHolder>(R.layout.item_suggestion_type, infos) {
            @Override
            protected void convert(BaseViewHolder helper, BaseInfo item) {
                bindInfo(helper, item);
            }

            protected void bindInfo(BaseViewHolder holder, BaseInfo item) {
                // Row text is always empty; item is not read.
                holder.setText(R.id.tv_type, ""  );
            }
        };
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }
}
