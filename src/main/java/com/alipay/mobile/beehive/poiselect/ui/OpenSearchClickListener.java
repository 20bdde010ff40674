/*
 * Forwards a tap on its view to the fragment's openSearch and holds no state of its own.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import android.view.View;

final class OpenSearchClickListener implements View.OnClickListener {
    final PoiListFragment fragment;
    OpenSearchClickListener(PoiListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View v) {
        fragment.openSearch();
    }
}
