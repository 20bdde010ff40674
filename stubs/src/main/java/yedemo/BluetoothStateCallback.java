// Stand-in for the Qingdao SDK's demo helpers (yedemo, not served): Bluetooth on/off
// (QDMetroService.BLUETOOTH_TURN_ON / BLUETOOTH_TURN_OFF).
package yedemo;

public interface BluetoothStateCallback {
    void bluetoothStateChanged(int state);
}
