/*
 * Runs the manager's device support check, reaching the manager through the advertise callback it
 * holds.
 */
package com.quavevo.xmbrtlib.common;

class DeviceSupportCheckTask implements Runnable {
    final AdvertiseResultCallback result;

    DeviceSupportCheckTask(AdvertiseResultCallback result) {
        this.result = result;
    }

    @Override
    public void run() {
        result.manager.checkDeviceSupport();
    }
}
