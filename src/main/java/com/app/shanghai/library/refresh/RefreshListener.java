package com.app.shanghai.library.refresh;

/**
 * Told by PullToRefreshLayout when the user pulls down to refresh or up to load the next page.
 */
public interface RefreshListener {

    void refresh();

    void loadMore();
}
