/*
 * Starts playback from a tap on the placeholder by calling mOperListener.onPlay; the tap is
 * ignored when no listener is set.
 */
package com.alipay.mobile.beehive.video.view;

import android.view.View;

final class PlaceHolderClickListener implements View.OnClickListener {
    final PlaceHolderView outer;

    PlaceHolderClickListener(PlaceHolderView view) {
        outer = view;
    }

    @Override
    public final void onClick(View v) {
        if (outer.mOperListener != null) {
            outer.mOperListener.onPlay();
        }
    }
}
