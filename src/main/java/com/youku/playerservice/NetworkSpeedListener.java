/*
 * Receives network speed callbacks from the player engine and rebroadcasts each one, as an onInfo
 * call with a fixed code, to every statistics listener of the owning player.
 */
package com.youku.playerservice;

import com.youku.uplayer.OnNetworkSpeedPerMinute;

final class NetworkSpeedListener implements OnNetworkSpeedPerMinute {

    final BasePlayerImpl player;

    NetworkSpeedListener(BasePlayerImpl player) {
        this.player = player;
    }

    @Override
    public final void onSpeedUpdate(int speed) {
        for (PlayStatisticListener item : player.mPlayStatisticListeners) {
            // The speed goes in the second argument, and the remaining slots stay zero or null.
            item.onInfo(2300, speed, 0, null, 0L);
        }
    }

    /**
     * 累计下载网速
     */
    @Override
    public final void onNetWorkIncome(int cumulativeNetWorkSpeed) {
        for (PlayStatisticListener item : player.mPlayStatisticListeners) {
            item.onInfo(60001, cumulativeNetWorkSpeed, 0, null, 0L);
        }
    }

    @Override
    public final void onNetWorkSpeed(Object tcpDownloadSpeed) {
        for (PlayStatisticListener item : player.mPlayStatisticListeners) {
            // Unlike the two integer callbacks, the speed object goes in the fourth argument, and
            // the integer slot is zero.
            item.onInfo(60002, 0, 0, tcpDownloadSpeed, 0L);
        }
    }
}
