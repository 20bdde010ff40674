package com.alipay.mobile.commonui.widget;

import android.view.View;

/**
 * Stand-in for RefreshLayout's footer callback.
 */
public interface OnFooterRefreshListener {
    void onFooterFresh(RefreshLayout layout, View footerView);
}
