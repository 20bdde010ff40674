/*
 * Last step of showing a controller view: sets it VISIBLE, records mAnimState 1 (a state in which
 * AutoHideTask hides) and reports through notifyVisible(true).
 */
package com.alipay.mobile.beehive.video.view;

import android.view.View;

final class ControlShowTask implements Runnable {
    final BaseControllerView outer;
    final boolean animated;

    ControlShowTask(BaseControllerView view, boolean withAnim) {
        outer = view;
        animated = withAnim;
    }

    @Override
    public final void run() {
        outer.setVisibility(View.VISIBLE);
        outer.mAnimState = 1;
        outer.notifyVisible(true);
    }
}
