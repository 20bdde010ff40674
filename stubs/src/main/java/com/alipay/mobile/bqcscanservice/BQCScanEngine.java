package com.alipay.mobile.bqcscanservice;

/**
 * Stand-in for a scan engine: it decodes one preview frame (Y plane first) and reports a hit to
 * its callback.
 */
public abstract class BQCScanEngine {
    /** Marker of an engine's result callback; each engine's callback adds its own method. */
    public interface EngineCallback {
    }

    /** Returns whether the frame held a code (the callback has then been told). */
    public abstract boolean process(byte[] frame, int width, int height, EngineCallback callback);
}
