package com.alipay.mobile.common.transportext.biz.bluetooth.beacon;

/**
 * Stand-in for the network extension's beacon discovery service.
 */
public interface IBeaconService {
    void startBeaconDiscovery();

    void stopBeaconDiscovery();
}
