package com.alipay.mobile.beehive.template.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the beehive RecyclerView with header and footer views and a "load more" row: the
 * adapter set on it is wrapped in HeaderFooterAdapter; binding one of the last rows asks the
 * load-more listener for the next page (once, until loadMoreComplete).
 */
public class BosomPullRefreshRecyclerView extends RecyclerView {

    /** A holder for the wrapper's own rows. */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView.Adapter adapter, View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final List<View> headerViews = new ArrayList<View>();
    private final List<View> footerViews = new ArrayList<View>();
    private final LoadMoreView loadMoreView = new LoadMoreView();
    private HeaderFooterAdapter wrapper;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading;

    public BosomPullRefreshRecyclerView(Context context) {
        super(context);
    }

    public BosomPullRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapper == null) {
            wrapper = new HeaderFooterAdapter(getContext(), this);
        }
        wrapper.setDelegateAdapter(adapter);
        super.setAdapter(wrapper);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (wrapper != null) {
            wrapper.setLayoutManager(layout);
        }
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    public List<View> getHeaderView() {
        return headerViews;
    }

    public List<View> getFooterViews() {
        return footerViews;
    }

    public BaseViewHolder getFooterLoadingViewHolder(ViewGroup parent) {
        ProgressBar view = new ProgressBar(getContext());
        view.setTag(loadMoreView);
        return new BaseViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /** Binding the last row (the load-more row) starts loading the next page. */
    void autoLoadMore(int position) {
        if (onLoadMoreListener == null || loading || wrapper == null || position < wrapper.getItemCount() - 1) {
            return;
        }
        loading = true;
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        onLoadMoreListener.onLoadMore();
    }

    public void loadMoreComplete(boolean hasMore) {
        loading = false;
        loadMoreView.setLoadMoreStatus(hasMore ? LoadMoreView.STATUS_DEFAULT : LoadMoreView.STATUS_END);
    }
}
