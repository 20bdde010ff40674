/*
 * Runnable posted by UpsService.checkResult after a successful result, handing the ConnectStat to
 * the listener's onStat.
 */
package com.youku.playerservice.data.request.service;

import com.youku.playerservice.data.request.OnVideoRequestListener;
import com.youku.upsplayer.data.ConnectStat;

final class UpsStatTask implements Runnable {
    final UpsService service;
    final OnVideoRequestListener listener;
    final ConnectStat stat;

    UpsStatTask(UpsService service, OnVideoRequestListener videoRequestListener, ConnectStat connectStat) {
        this.service = service;
        this.listener = videoRequestListener;
        this.stat = connectStat;
    }

    @Override
    public final void run() {
        // Skipped when the listener is null.
        if (listener != null) {
            listener.onStat(stat);
        }
    }
}
