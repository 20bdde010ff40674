/*
 * Toggles a BaseControllerView's controls as a Runnable. In any mAnimState other than 2 or 3 it
 * hides them. In state 2 or 3 it shows them again, passing the stored auto-hide flag, delay and
 * animation choice on to showControl.
 */
package com.alipay.mobile.beehive.video.view;

final class AutoHideTask implements Runnable {
    final BaseControllerView outer;
    final boolean autoHide;
    final long hideDelay;
    final boolean withAnim;

    AutoHideTask( BaseControllerView view, boolean autoHideFlag, long delay, boolean anim) {
        outer = view;
        autoHide = autoHideFlag;
        hideDelay = delay;
        withAnim = anim;
    }

    @Override
    public final void run() {
        // Hidden or hiding: show again; otherwise hide
        if (outer.mAnimState != 2 && outer.mAnimState != 3) {
            // Cancel the show animator in state 0 first, so it cannot bring the view back after
            // hideControl starts.
            if (outer.mAnimState == 0 && outer.mShowAnimator != null) {
                outer.mShowAnimator.cancel();
            }

            outer.hideControl(withAnim);
        } else {
            // In state 2 the hide animator is cancelled before showControl, so the two do not
            // compete.
            if (outer.mAnimState == 2 && outer.mHideAnimator != null) {
                outer.mHideAnimator.cancel();
            }

            outer.showControl(autoHide, hideDelay, withAnim);
        }
    }
}
