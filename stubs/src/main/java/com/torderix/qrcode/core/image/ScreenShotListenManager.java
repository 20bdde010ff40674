// Plain stand-in for the ride-code SDK's screenshot watcher (outside code; the original watches
// the media store for new screenshots). It keeps the listener and its on/off state; nothing here
// reports a screenshot.
package com.torderix.qrcode.core.image;

import android.content.Context;

public class ScreenShotListenManager {
    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    private OnScreenShotListener listener;
    private boolean listening;

    private ScreenShotListenManager() {
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager();
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        listening = true;
    }

    public void stopListen() {
        listening = false;
    }
}
