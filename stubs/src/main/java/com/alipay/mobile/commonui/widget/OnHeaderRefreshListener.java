package com.alipay.mobile.commonui.widget;

import android.view.View;

/**
 * Stand-in for RefreshLayout's header callbacks: the pull distance in percent while dragging, and
 * the refresh itself.
 */
public interface OnHeaderRefreshListener {
    void onHeaderDrag(RefreshLayout layout, View headerView, int percent);

    void onHeaderFresh(RefreshLayout layout, View headerView);
}
