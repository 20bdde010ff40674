// Stand-in for the speech engine's parameter self-check (part of the device-side engine). It
// checks the start parameters the screen passes and posts the check message on what 100, with
// itself as msg.obj, as the engine does.
package com.app.shanghai.metro.ui.search.voice;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

public class SpeechRecognizer {
    private final Handler handler;
    private final boolean autoStop;
    private String checkMessage = "";

    public SpeechRecognizer(Context context, Handler handler, boolean autoStop) {
        this.handler = handler;
        this.autoStop = autoStop;
    }

    public void checkParams(Map<String, Object> params) {
        StringBuilder message = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (!(entry.getValue() instanceof String)) {
                message.append("param ").append(entry.getKey()).append(" should be a string; ");
            }
        }
        checkMessage = message.length() == 0 ? "params ok, autoStop=" + autoStop : message.toString();
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, 100, this));
        }
    }

    public synchronized String getCheckMessage() {
        return checkMessage;
    }
}
