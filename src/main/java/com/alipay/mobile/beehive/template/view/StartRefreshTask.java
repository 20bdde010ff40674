/*
 * Logs and then calls onRefresh on the list's refresh listener. It holds the list view directly,
 * where RefreshRunnable reaches the list through a touch handler.
 */
package com.alipay.mobile.beehive.template.view;

import com.alipay.mobile.common.logging.api.LoggerFactory;

final class StartRefreshTask implements Runnable {
    final HeaderStretchRefreshListView listView;

    StartRefreshTask(HeaderStretchRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        LoggerFactory.getTraceLogger().debug("HeaderStretchRefreshListView", "startRefresh onRefresh");
        // There is no null check here, so refreshListener must be set before this runs.
        this.listView.refreshListener.onRefresh();
    }

}
