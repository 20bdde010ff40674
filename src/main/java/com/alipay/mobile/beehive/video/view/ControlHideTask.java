/*
 * Last step of hiding a controller view: sets it GONE, records mAnimState 3 (one of the states in
 * which AutoHideTask shows again) and reports through notifyVisible(false).
 */
package com.alipay.mobile.beehive.video.view;

import android.view.View;

final class ControlHideTask implements Runnable {
    final BaseControllerView outer;
    final boolean animated;

    ControlHideTask(BaseControllerView view, boolean withAnim) {
        outer = view;
        animated = withAnim;
    }

    @Override
    public final void run() {
        outer.setVisibility(View.GONE);
        outer.mAnimState = 3;
        outer.notifyVisible(false);
    }
}
