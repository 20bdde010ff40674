package com.app.shanghai.library.refresh;

/**
 * Told by PullToRefreshLayout when the user pulls down to refresh (onRefresh) or up to load the next page (onLoadMore).
 */
public interface RefreshListener {

    void onRefresh();

    void onLoadMore();
}
