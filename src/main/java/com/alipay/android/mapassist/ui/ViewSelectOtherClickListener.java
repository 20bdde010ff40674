/*
 * Moves the shared selection to the tapped view. The view held in activity.selectedView is cleared
 * first, so at most one view stays selected.
 */
package com.alipay.android.mapassist.ui;

import android.view.View;

final class ViewSelectOtherClickListener
        implements android.view.View.OnClickListener {
    final MapMainActivity activity;

     ViewSelectOtherClickListener(MapMainActivity mainActivity) {
        super();
        activity = mainActivity;
    }

    public final void onClick(View view) {
        // Null before any selection.
        if (activity.selectedView != null)
            activity.selectedView.setSelected(false);
        view.setSelected(true);
        activity.selectedView = view;
    }
}
