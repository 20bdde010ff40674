/*
 * Picks the full-screen button's icon-font glyph by name from the isFullScreen flag captured when
 * the runnable was created: one name for full-screen mode and another for normal mode.
 */
package com.alipay.mobile.beehive.video.view;

final class ToolbarFullScreenIconUpdater implements Runnable {
    final StdToolbarView outer;
    final boolean isFullScreen;

    ToolbarFullScreenIconUpdater(StdToolbarView view, boolean isFull) {
        outer = view;
        isFullScreen = isFull;
    }

    @Override
    public final void run() {
        if (isFullScreen) {
            outer.ivFullBtn.setIconByName("iconfont_system_suoxiao");
        } else {
            outer.ivFullBtn.setIconByName("iconfont_system_fangda");
        }
    }
}
