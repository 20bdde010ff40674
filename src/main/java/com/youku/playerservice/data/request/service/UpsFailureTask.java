/*
 * Runnable that delivers a VideoRequestError to the listener's onFailed; UpsService.reportError
 * posts it through MainThreadExecutor.
 */
package com.youku.playerservice.data.request.service;

import com.youku.playerservice.data.request.OnVideoRequestListener;
import com.youku.playerservice.error.VideoRequestError;

final class UpsFailureTask implements Runnable {
    final UpsService service;
    final OnVideoRequestListener listener;
    final VideoRequestError error;
    
    UpsFailureTask(UpsService service, OnVideoRequestListener listener, VideoRequestError error) {
        this.service = service;
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final void run() {
        // With a null listener the failure is dropped.
        if (listener != null) {
            listener.onFailed(error);
        }
    }
}
