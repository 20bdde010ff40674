/*
 * Handles GATT server events for BlePeripheralManager and writes results back into its shared
 * fields. Reads are answered with the characteristic's current value. Writes are acknowledged and
 * their bytes passed to the IO listener. Connection changes record the connected device or clear
 * the connected flag. Once the service is added, it starts the advertising timer, or, if the
 * server holds more than one copy of the service, releases the server and reruns the support
 * check.
 */
package com.quavevo.xmbrtlib.common;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.quavevo.xmbrtlib.net.HexUtils;
import com.quavevo.xmbrtlib.net.Logger;

import java.util.UUID;

//GATT Callback
class GattServerCallbackHandler extends BluetoothGattServerCallback {
    final BlePeripheralManager manager;

    GattServerCallbackHandler(BlePeripheralManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset,
                                            BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicReadRequest(device, requestId, offset, characteristic);
        // Status 0 is GATT_SUCCESS. For the data characteristic, the value returned is whatever
        // sendData last set on it.
        manager.gattServer.sendResponse(device,
                requestId,
                0,
                offset,
                characteristic.getValue());
    }

    @Override
    public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic,
                                             boolean preparedWrite, boolean responseNeeded, int offset, byte[] bytes) {
        super.onCharacteristicWriteRequest(device, requestId, characteristic, preparedWrite, responseNeeded, offset, bytes);
        Logger.info("BleOperational", "OrderBean sent by the gate：" + HexUtils.bytesToHex(bytes));
        // Each write is acknowledged with success before its bytes are forwarded, whether or not
        // responseNeeded is set.
        manager.gattServer.sendResponse(device, requestId, 0, offset, null);
        manager.ioListener.onPeripheralsRead(bytes);
    }

    @Override
    public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
        super.onConnectionStateChange(device, status, newState);
        switch (newState) {
            case BluetoothProfile.STATE_CONNECTED:
                Logger.info("BleOperational", "Connected device:" + device.getAddress() + "|" + device.getName() + "|" + device.getType());
                // Later sendData calls notify this device.
                manager.connectedDevice = device;
                break;
            case BluetoothProfile.STATE_DISCONNECTED:
                Logger.info("BleOperational", "Disconnected device:" + device.getAddress() + "|" + device.getName() + "|" + device.getType());
                // Clearing the flag lets AdvertiseTimerTask advertise again on its next run.
                manager.connected = false;
                break;
            default:
                break;
        }
    }


    @Override
    public void onServiceAdded(int status, BluetoothGattService service) {
        super.onServiceAdded(status, service);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Logger.info("BleOperational", "BroadcastServiceAddedSuccessfully" + " " + service.getUuid().toString() + " status: " + status + "service quantity： " + manager.gattServer.getServices().size());
            int num = 0;
            // Counts services carrying SERVICES_UUID. More than one copy makes the server get
            // released and the support check rerun instead of advertising.
            for (BluetoothGattService tempService : manager.gattServer.getServices()) {
                if (UUID.fromString(Constants.SERVICES_UUID).equals(tempService.getUuid())) {
                    num++;
                }
            }
            if (num > 1) {
                Logger.debug("BlueToothService", "Weird question: existence" + num + "same service");
                manager.releaseGattServer();
                manager.checkDeviceSupport();
            } else {
                manager.startAdvertisingTimer();
            }
        } else {
            Logger.info("BleOperational", "BroadcastServiceAddedFailed");
            manager.advertiseStateListener.onBlueToothAdvertiseStateChange(Constants.ADVERTISE_FAILED_SERVICE_ADD);
        }
    }
}
