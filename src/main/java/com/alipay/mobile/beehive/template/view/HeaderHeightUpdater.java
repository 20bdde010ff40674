package com.alipay.mobile.beehive.template.view;

import android.view.ViewGroup;

final class HeaderHeightUpdater implements Runnable {
    final HeaderStretchRefreshListView listView;

    HeaderHeightUpdater(HeaderStretchRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        ((ViewGroup.LayoutParams) this.listView.headerImageView.getLayoutParams()).height = listView.mDrawableRefreshHeight;
        listView.headerImageView.requestLayout();
    }

}
