// Stand-in for the device-side speech engine's result callback (the engine is a device service,
// not rebuilt here). It hands the engine's events to the screen's Handler: what 6 carries the
// final recognized text, what 11 an error or "nothing heard".
package com.app.shanghai.metro.ui.search.voice;

import android.os.Handler;
import android.os.Message;

public class VoiceCallback {
    public static final int RESULT_FINAL = 6;
    public static final int RESULT_ERROR = 11;

    private final Handler handler;

    public VoiceCallback(Handler handler) {
        this.handler = handler;
    }

    public void onFinalResult(String text) {
        send(RESULT_FINAL, text);
    }

    public void onError(String message) {
        send(RESULT_ERROR, message);
    }

    private void send(int what, String text) {
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, what, text == null ? "" : text));
        }
    }
}
