/*
 * Posted click notice: maps the tapped point through the controller's getTouchPoint. It then
 * passes both the raw point and the mapped one to the listener's onViewClicked.
 */
package com.alipay.mobile.beehive.video.view;

import android.graphics.Point;

final class ViewClickedRunnable implements Runnable {
    final PlayerGestureListener owner;
    final Point point;

    ViewClickedRunnable(PlayerGestureListener outer, Point point) {
        this.owner = outer;
        this.point = point;
    }

    @Override
    public final void run() {
        // The point is mapped before the listener check, so the mapping runs even when no listener
        // is set.
        Point clickPos = this.owner.player.mVideoController.getTouchPoint(this.point.x, this.point.y);
        if (this.owner.player.mPlayerListener != null) {
            this.owner.player.mPlayerListener.onViewClicked(this.point, clickPos);
        }

    }
}
