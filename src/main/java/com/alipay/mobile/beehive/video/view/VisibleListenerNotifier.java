/*
 * Reports show or hide to the controller's mVisibleListener as a Runnable; mVisibleListener must
 * be non-null when this runs.
 */
package com.alipay.mobile.beehive.video.view;

final class VisibleListenerNotifier implements Runnable {
    final BaseControllerView outer;
    final boolean isShow;

    VisibleListenerNotifier(BaseControllerView view, boolean show) {
        outer = view;
        isShow = show;
    }

    @Override
    public final void run() {
        outer.mVisibleListener.onShow(isShow);
    }
}
