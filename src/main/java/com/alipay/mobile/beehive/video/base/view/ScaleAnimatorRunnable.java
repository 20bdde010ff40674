/*
 * Starts a prepared pair of scale animators when posted to a handler, so the container can build
 * the animation during layout and run it after that pass; X and Y scale play together through
 * play().with().
 */
package com.alipay.mobile.beehive.video.base.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

final class ScaleAnimatorRunnable implements Runnable {
    final YoukuContainerView containerView;
    final AnimatorSet animatorSet;
    final ObjectAnimator scaleXAnimator;
    final ObjectAnimator scaleYAnimator;

    ScaleAnimatorRunnable(YoukuContainerView containerView, AnimatorSet animatorSet, ObjectAnimator scaleXAnimator, ObjectAnimator scaleYAnimator) {
        this.containerView = containerView;
        this.animatorSet = animatorSet;
        this.scaleXAnimator = scaleXAnimator;
        this.scaleYAnimator = scaleYAnimator;
    }

    @Override
    public final void run() {
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.start();
    }
}
