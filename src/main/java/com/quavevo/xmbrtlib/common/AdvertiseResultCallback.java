/*
 * Receives the outcome of each BLE advertising start and reports it to the manager's
 * advertise-state listener. A success also tells the QR code listener that the code may be shown.
 * Every failure, whatever its code, posts DeviceSupportCheckTask to the main looper half a second
 * later, so the manager reruns its support check.
 */
package com.quavevo.xmbrtlib.common;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.os.Handler;
import android.os.Looper;

import com.quavevo.xmbrtlib.net.Logger;

//Broadcast polling
class AdvertiseResultCallback extends AdvertiseCallback {
    /**
     * Supplies the listeners to notify, and DeviceSupportCheckTask reaches the manager through
     * this field.
     */
    final BlePeripheralManager manager;

    AdvertiseResultCallback(BlePeripheralManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStartFailure(int errorCode) {
        super.onStartFailure(errorCode);
        Logger.info("BleOperational", "AdvertiseCallback onStartFailure, errorCode:" + errorCode);
        // Platform failure codes map one to one onto the library's Constants codes. An unknown
        // code reaches no listener but still triggers the recheck below.
        switch (errorCode) {
            case AdvertiseCallback.ADVERTISE_FAILED_ALREADY_STARTED:
                manager.advertiseStateListener.onBlueToothAdvertiseStateChange(Constants.ADVERTISE_FAILED_ALREADY_STARTED);
                break;
            case AdvertiseCallback.ADVERTISE_FAILED_DATA_TOO_LARGE:
                manager.advertiseStateListener.onBlueToothAdvertiseStateChange(Constants.ADVERTISE_FAILED_DATA_TOO_LARGE);
                break;
            case AdvertiseCallback.ADVERTISE_FAILED_FEATURE_UNSUPPORTED:
                manager.advertiseStateListener.onBlueToothAdvertiseStateChange(Constants.ADVERTISE_FAILED_FEATURE_UNSUPPORTED);
                break;
            case AdvertiseCallback.ADVERTISE_FAILED_INTERNAL_ERROR:
                manager.advertiseStateListener.onBlueToothAdvertiseStateChange(Constants.ADVERTISE_FAILED_INTERNAL_ERROR);
                break;
            case AdvertiseCallback.ADVERTISE_FAILED_TOO_MANY_ADVERTISERS:
                manager.advertiseStateListener.onBlueToothAdvertiseStateChange(Constants.ADVERTISE_FAILED_TOO_MANY_ADVERTISERS);
                break;
            default:
                break;
        }
        // The recheck runs on the main thread after 500 ms for any failure, so checkDeviceSupport
        // can report the device state again.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new DeviceSupportCheckTask(this), 500L);
    }

    @Override
    public void onStartSuccess(AdvertiseSettings settingsInEffect) {
        super.onStartSuccess(settingsInEffect);
        Logger.info("BleOperational", "AdvertiseCallback onStartSuccess");
        manager.advertiseStateListener.onBlueToothAdvertiseStateChange(Constants.ADVERTISE_SUCCESS);
        manager.qrCodeListener.onQrCodeVisible();
    }
}
