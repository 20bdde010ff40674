/*
 * Reacts to the system Bluetooth on/off broadcasts that BlePeripheralManager.open registers for.
 * Turning off releases the GATT server, tells the state listener and cancels the advertising
 * timer. Turning on is reported and reruns the device support check.
 */
package com.quavevo.xmbrtlib.common;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavevo.xmbrtlib.net.Logger;

//Bluetooth Status Monitor
class BluetoothStateReceiver extends BroadcastReceiver {
    final BlePeripheralManager manager;

    BluetoothStateReceiver(BlePeripheralManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
        // Integer.MIN_VALUE is only seen when the extra carries it, since a missing extra yields 0
        // and falls to default.
        switch (state) {
            case BluetoothAdapter.STATE_OFF:
                Logger.info("BleOperational", "蓝牙关闭成功");
                // The server is already null after release, so it is checked before being
                // released.
                if (manager.gattServer != null) {
                    manager.releaseGattServer();
                }
                manager.stateListener.onBlueToothStateChange(Constants.BLUE_TOOTH_TURN_OFF);
                manager.cancelTimer();
                break;
            case BluetoothAdapter.STATE_ON:
                Logger.info("BleOperational", "蓝牙打开成功");
                manager.stateListener.onBlueToothStateChange(Constants.BLUE_TOOTH_TURN_ON);
                manager.checkDeviceSupport();
                break;
            case Integer.MIN_VALUE:
                Logger.info("BleOperational", "蓝牙打开失败");
                manager.stateListener.onBlueToothStateChange(Constants.BLUE_TOOTH_TURN_ON_ERROR);
                break;
            // Intermediate states such as turning on or turning off land here and are ignored.
            default:
                break;
        }
    }
}
