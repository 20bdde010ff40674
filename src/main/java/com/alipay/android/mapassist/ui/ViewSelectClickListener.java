/*
 * Single-selection toggle: the previously selected view, which is shared through
 * activity.selectedView, is deselected, and the tapped view becomes the selected one.
 */
package com.alipay.android.mapassist.ui;

import android.view.View;

final class ViewSelectClickListener
        implements android.view.View.OnClickListener {
    final MapMainActivity activity;

     ViewSelectClickListener(MapMainActivity mainActivity) {
        super();
        activity = mainActivity;
    }

    public final void onClick(View view) {
        // Null until something is first selected.
        if (activity.selectedView != null)
            activity.selectedView.setSelected(false);
        view.setSelected(true);
        activity.selectedView = view;
    }
}
