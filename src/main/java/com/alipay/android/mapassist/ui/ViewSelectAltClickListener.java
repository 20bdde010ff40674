/*
 * Keeps one selected view at a time in activity.selectedView. A tap deselects the previous view,
 * then selects and stores the tapped view.
 */
package com.alipay.android.mapassist.ui;

import android.view.View;

final class ViewSelectAltClickListener
        implements android.view.View.OnClickListener {
    final MapMainActivity activity;

     ViewSelectAltClickListener(MapMainActivity mainActivity) {
        super();
        activity = mainActivity;
    }

    public final void onClick(View view) {
        // Null until the first tap.
        if (activity.selectedView != null)
            activity.selectedView.setSelected(false);
        view.setSelected(true);
        activity.selectedView = view;
    }
}
