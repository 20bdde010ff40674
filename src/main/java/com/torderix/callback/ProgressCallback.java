/*
 * Signals that work completed, or reports an error code and message.
 */
package com.torderix.callback;

public interface ProgressCallback {
    void onComplete();

    void onProgressError(String errorCode, String errorMessage);
}
