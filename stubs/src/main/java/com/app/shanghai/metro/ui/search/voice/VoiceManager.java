// Stand-in for the device-side speech engine (microphone capture and cloud recognition). There is
// no microphone here: a session that is started and then stopped has heard nothing, so stop()
// reports the engine's "nothing heard" error to the callback and the screen offers a retry.
package com.app.shanghai.metro.ui.search.voice;

import android.content.Context;

import java.util.Map;

public class VoiceManager {
    private final VoiceCallback callback;
    private boolean listening;
    private boolean released;

    public VoiceManager(Context context, VoiceCallback callback) {
        this.callback = callback;
    }

    public void start(Map<String, Object> params) {
        if (!released) {
            listening = true;
        }
    }

    public void stop() {
        if (listening) {
            listening = false;
            callback.onError("no speech recognized");
        }
    }

    public void release() {
        listening = false;
        released = true;
    }
}
