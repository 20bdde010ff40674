/*
 * Delays loading the placeholder image until the ImageView is about to draw, after layout has
 * sized it. It then passes the view, the configured placeholder id and the default drawable to the
 * video controller.
 */
package com.alipay.mobile.beehive.video.view;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.alipay.mobile.beehive.video.base.UIConfig;
import com.alipay.mobile.beehive.video.utils.LogUtils;

final class PlaceHolderPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final BeeVideoPlayerView player;
    final ImageView placeHolder;
    final UIConfig config;

    PlaceHolderPreDrawListener(BeeVideoPlayerView player, ImageView placeHolder, UIConfig config) {
        this.player = player;
        this.placeHolder = placeHolder;
        this.config = config;
    }

    @Override
    public final boolean onPreDraw() {
        // The listener removes itself first so the load runs once, on the first pre-draw only.
        this.placeHolder.getViewTreeObserver().removeOnPreDrawListener(this);
        LogUtils.d("BeeVideoPlayerView", "loadPlaceHolder, onPreDraw, call loadPlaceHolder now");
        this.player.mVideoController.loadPlaceHolder(this.placeHolder, this.config.placeHolderId, this.config.placeHolderDefaultDrawable);
        // Returning false cancels this draw pass.
        return false;
    }
}
