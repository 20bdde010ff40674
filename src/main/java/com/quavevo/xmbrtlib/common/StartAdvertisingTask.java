/*
 * Starts BLE advertising with the manager's advertiser, settings, data and callback, so
 * startAdvertising must set the advertiser before posting this.
 */
package com.quavevo.xmbrtlib.common;

class StartAdvertisingTask implements Runnable {
    final BlePeripheralManager manager;

    StartAdvertisingTask(BlePeripheralManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.advertiser.startAdvertising(manager.advertiseSettings, manager.advertiseData, manager.advertiseCallback);
    }
}
