/*
 * Forwards a tap on the full-screen button to mOperListener.onFullScreen. The button icon is not
 * changed here; setFullScreen changes it.
 */
package com.alipay.mobile.beehive.video.view;

import android.view.View;

final class ToolbarFullScreenClickListener implements View.OnClickListener {
    final StdToolbarView outer;

    ToolbarFullScreenClickListener(StdToolbarView view) {
        outer = view;
    }

    @Override
    public final void onClick(View v) {
        if (outer.mOperListener != null) {
            outer.mOperListener.onFullScreen();
        }
    }
}
