package com.app.shanghai.library.bluetoothlib.device;

import android.bluetooth.BluetoothDevice;

/**
 * One Bluetooth LE device as a scan saw it: the device, its signal strength, its advertisement
 * (scan record) and when it was seen. The manufacturer-specific data of the advertisement is read
 * out of its AD structures.
 */
public class BluetoothLeDevice {

    private static final int AD_TYPE_MANUFACTURER_SPECIFIC = 0xFF;

    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] scanRecord;
    private final long timestamp;

    public BluetoothLeDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestamp) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord == null ? new byte[0] : scanRecord;
        this.timestamp = timestamp;
    }

    protected BluetoothLeDevice(BluetoothLeDevice other) {
        this(other.device, other.rssi, other.scanRecord, other.timestamp);
    }

    public String getAddress() {
        return device == null ? null : device.getAddress();
    }

    /**
     * The data of the first manufacturer-specific AD structure (company id first, little-endian),
     * or null when the advertisement has none.
     */
    public byte[] getManufacturerData() {
        int i = 0;
        while (i < scanRecord.length) {
            int length = scanRecord[i] & 0xFF;
            if (length == 0 || i + length >= scanRecord.length) {
                break;
            }
            int type = scanRecord[i + 1] & 0xFF;
            if (type == AD_TYPE_MANUFACTURER_SPECIFIC) {
                byte[] data = new byte[length - 1];
                System.arraycopy(scanRecord, i + 2, data, 0, length - 1);
                return data;
            }
            i += length + 1;
        }
        return null;
    }
}
