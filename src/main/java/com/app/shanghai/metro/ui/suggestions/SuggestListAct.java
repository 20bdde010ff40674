/*
 * Lists the user's past suggestions with pull-to-refresh and paged load-more. A refresh resets
 * pageNumber to 1 and asks the presenter for that page; load-more advances pageNumber only while
 * it is below totalPages, which each non-empty response updates. The presenter answers through
 * showSuggestionList or onError, and both use pageNumber to tell a refresh from a load-more, so
 * they either replace or extend the shared suggestions list and end the matching refresh state.
 * Tapping a row opens its detail, and a ToggleState event with checked set reloads the current
 * page.
 */
package com.app.shanghai.metro.ui.suggestions;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.refresh.RefreshListener;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.SuggestionListModel;
import com.app.shanghai.metro.output.SuggestionListRes;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuggestListAct extends BaseActivity implements SuggestListContract.SuggestListView {
    @Inject
    SuggestListPresenter presenter;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPullToRefresh)
    PullToRefreshLayout mPullToRefresh;

    /**
     * The same list object is handed to the adapter, so clearing or appending here changes what
     * the adapter shows.
     */
    private List<SuggestionListModel> suggestions = new ArrayList<>();

    private BaseQuickAdapter<SuggestionListModel, BaseViewHolder> adapter;

    /**
     * pageNumber is the last page requested, starting at 1; totalPages stays 0 until the first
     * non-empty response, so load-more before that only finishes the load.
     */
    private int pageNumber = 1;
    private int totalPages = 0;


    @Override
    public int getContentLayout() {
        return R.layout.activity_suggest_list;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitSuggestList(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.suggest_history));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }


    @Override
    public void initView() {
        mPullToRefresh.setCanRefresh(true);
        mPullToRefresh.setCanLoadMore(true);

        adapter = new BaseQuickAdapter<SuggestionListModel, BaseViewHolder>(R.layout.item_suggest_history, suggestions) {
            @Override
            protected void convert(BaseViewHolder helper, SuggestionListModel item) {
                bindSuggestion(helper, item);
            }

            protected void bindSuggestion(BaseViewHolder helper, SuggestionListModel item) {
                helper.setText(R.id.tv_suggest_content, item.suggestionSummary);
                // Hides the divider under the last row, measured against the size of the shared
                // list.
                if (helper.getAdapterPosition() == suggestions.size() - 1) {
                    helper.setVisible(R.id.line_view, false);
                } else {
                    helper.setVisible(R.id.line_view, true);
                }
            }
        };
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            IntentNavigator.openSuggestionDetail(this, suggestions.get(position));
        });

        mPullToRefresh.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                presenter.loadPage(pageNumber);
            }

            @Override
            public void onLoadMore() {
                // For example, with totalPages 3 and pageNumber 3, no request is made and the
                // load-more spinner is simply stopped.
                if (pageNumber < totalPages) {
                    pageNumber++;
                    presenter.loadPage(pageNumber);
                } else {
                    mPullToRefresh.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void initData() {
        // The first load goes through the pull-to-refresh layout rather than calling the presenter
        // directly.
        mPullToRefresh.autoRefresh();
    }

    @Override
    public void showSuggestionList(SuggestionListRes list) {
        if (list.suggestionList != null && list.suggestionList.size() > 0) {
            totalPages = list.totalPage;
            // A page number above 1 means this response answers a load-more, so the rows are
            // appended instead of replacing the list.
            if (pageNumber > 1) {
                mPullToRefresh.finishLoadMore();
                suggestions.addAll(list.suggestionList);
            } else {
                mPullToRefresh.finishRefresh();
                if (suggestions != null) {
                    suggestions.clear();
                }
                suggestions.addAll(list.suggestionList);
            }
            // Passes the shared list back to the adapter, which then redraws.
            adapter.setNewData(suggestions);
        } else {
            // Reached for a null or empty page; both refresh states are ended because the caller
            // could have been either, and totalPages is left as it was.
            mPullToRefresh.finishRefresh();
            mPullToRefresh.finishLoadMore();
            mPullToRefresh.showEmptyView(createEmptyView());
        }
    }

    @Override
    public void onError(String error) {
        // Undoes the increment from onLoadMore so the failed page is requested again on the next
        // load-more; page 1 is never decremented.
        if (pageNumber > 1) {
            pageNumber--;
        }
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
        showToast(error);
        mPullToRefresh.showEmptyView(createEmptyView());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(EventModels.ToggleState event) {
        if (event.checked) {
            // Reloads pageNumber rather than page 1, so when it is above 1 the response is treated
            // as a load-more and appended.
            presenter.loadPage(pageNumber);
        }
    }

    /**
     * Builds a new empty view on each call; its return button closes the activity.
     */
    private View createEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.item_list_empty_find_jobs, null);
        emptyView.findViewById(R.id.iv_return).setOnClickListener(v -> {
            this.finish();
        });
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView tvTip = (TextView) emptyView.findViewById(R.id.tvTip);
        tvTip.setText(getString(R.string.suggest_empty_tip));
        iv_empty.setImageResource(R.mipmap.bg_suggestion_empty);
        return emptyView;
    }
}
