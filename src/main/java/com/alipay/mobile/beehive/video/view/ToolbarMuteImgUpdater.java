/*
 * Chooses the mute button's icon-font glyph from isMute() at the moment the runnable runs: one
 * name for muted and another for sound on.
 */
package com.alipay.mobile.beehive.video.view;

final class ToolbarMuteImgUpdater implements Runnable {
    final StdToolbarView outer;

    ToolbarMuteImgUpdater(StdToolbarView view) {
        outer = view;
    }

    @Override
    public final void run() {
        if (outer.isMute()) {
            outer.ivMuteBtn.setIconByName("iconfont_system_nosound");
        } else {
            outer.ivMuteBtn.setIconByName("iconfont_notice");
        }
    }
}
