/*
 * Calls the list's refresh listener onRefresh when it runs, logging first.
 */
package com.alipay.mobile.beehive.template.view;

import com.alipay.mobile.common.logging.api.LoggerFactory;

final class RefreshRunnable implements Runnable {

    final HeaderTouchHandler handler;

    RefreshRunnable(HeaderTouchHandler touchHandler) {
        this.handler = touchHandler;
    }

    @Override
    public final void run() {
        LoggerFactory.getTraceLogger().debug("HeaderStretchRefreshListView", "onRefresh");
        // The listener is read again at run time; HeaderTouchHandler checks it for null only when
        // posting.
        this.handler.listView.refreshListener.onRefresh();
    }
}
