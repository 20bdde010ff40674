// Stand-in for the Youku uplayer SDK (the native engine's side, a device): OnNetworkSpeedPerMinute.
package com.youku.uplayer;

public interface OnNetworkSpeedPerMinute {

    void onSpeedUpdate(int speed);

    void onNetWorkIncome(int cumulativeNetWorkSpeed);

    void onNetWorkSpeed(Object tcpDownloadSpeed);
}
