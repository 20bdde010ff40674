/*
 * Sets the header image's layout height to the list's refresh height and then requests layout, so
 * the resize can be posted and applied later.
 */
package com.alipay.mobile.beehive.template.view;

final class HeaderHeightUpdater implements Runnable {
    final HeaderStretchRefreshListView listView;

    HeaderHeightUpdater(HeaderStretchRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        // Changing the LayoutParams height alone does not re-measure the view; the requestLayout
        // call below is what applies it.
        this.listView.headerImageView.getLayoutParams().height = listView.mDrawableRefreshHeight;
        listView.headerImageView.requestLayout();
    }

}
