/*
 * Toggles mute from the toolbar button and reports the new state to mOperListener when one is set.
 */
package com.alipay.mobile.beehive.video.view;

import android.view.View;

final class ToolbarMuteClickListener implements View.OnClickListener {
    final StdToolbarView outer;

    ToolbarMuteClickListener(StdToolbarView view) {
        outer = view;
    }

    @Override
    public final void onClick(View v) {
        // Flip mute before notifying, so onMute receives the new value; setMute also queues the
        // icon update.
        outer.setMute(!outer.isMute());
        if (outer.mOperListener != null) {
            outer.mOperListener.onMute(outer.isMute());
        }

    }
}
