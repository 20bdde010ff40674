// Stand-in for the beehive video player: the player view's listener, doing nothing for each event;
// callers override the events they handle.
package com.alipay.mobile.beehive.video.listeners;

import android.graphics.Point;
import android.os.Bundle;

public class DefaultBeeVideoPlayerListener {

    public void playerPrepared(Bundle bundle) {
    }

    public void playerPlaying() {
    }

    public void playerPaused() {
    }

    public void playerStopped() {
    }

    public void playerSeeking() {
    }

    public void playerSeekComplete(boolean success) {
    }

    public void playerBuffering() {
    }

    public void playerBufferingEnd() {
    }

    public void playerPlayCompletion() {
    }

    public void playerError(int errCode, String errInfo, Bundle reserved) {
    }

    public void playerStateChanged(int newState, int oldState) {
    }

    public void playerToolbarAction(String action, Object value) {
    }

    public void onProgressUpdate(long position, long duration) {
    }

    public void onPlayerInfo(int what, String info, Bundle extras) {
    }

    public void onViewClicked(Point viewPoint, Point playerPoint) {
    }

    /** True lets the player stop and release itself on the close button. */
    public boolean onStopClicked() {
        return false;
    }
}
