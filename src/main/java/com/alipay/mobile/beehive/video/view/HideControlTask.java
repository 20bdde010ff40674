/*
 * Runnable that hides a controller view with animation by calling hideControl(true).
 */
package com.alipay.mobile.beehive.video.view;

final class HideControlTask implements Runnable {
    final BaseControllerView outer;

    HideControlTask(BaseControllerView view) {
        outer = view;
    }

    @Override
    public final void run() {
        outer.hideControl(true);
    }
}
