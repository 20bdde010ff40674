/*
 * Runnable that starts the given reset animation on the list view's header image when it runs.
 * This lets the animation start be posted to the view's message queue instead of run immediately.
 */
package com.alipay.mobile.beehive.template.view;

final class AnimationStarter implements Runnable{
    final HeaderStretchRefreshListView listView;
    final HeaderStretchRefreshListView.ResetAnimation animation;

    AnimationStarter(HeaderStretchRefreshListView listView, HeaderStretchRefreshListView.ResetAnimation animation) {
        this.listView = listView;
        this.animation = animation;
    }

    @Override
    public final void run() {
        this.listView.headerImageView.startAnimation(this.animation);
    }

}
