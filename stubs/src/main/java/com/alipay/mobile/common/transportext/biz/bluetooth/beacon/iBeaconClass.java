package com.alipay.mobile.common.transportext.biz.bluetooth.beacon;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for the network extension's iBeacon parser: an iBeacon advertisement holds 0x02 0x15,
 * then the 16-byte proximity UUID, the major and minor numbers (big-endian) and the signed
 * measured power.
 */
public class iBeaconClass {
    /** One beacon seen in a scan. */
    public static class iBeacon {
        public String proximityUuid;
        public int major;
        public int minor;
        public int txPower;
        public int rssi;
        public String bluetoothAddress;
    }

    /** Returns the beacon in the advertisement, or null when it holds none. */
    public static iBeacon fromScanData(BluetoothDevice device, int rssi, byte[] scanData) {
        if (scanData == null) {
            return null;
        }
        for (int start = 0; start + 23 <= scanData.length; start++) {
            if (scanData[start] != 0x02 || scanData[start + 1] != 0x15) {
                continue;
            }
            iBeacon beacon = new iBeacon();
            StringBuilder uuid = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                if (i == 4 || i == 6 || i == 8 || i == 10) {
                    uuid.append('-');
                }
                uuid.append(String.format("%02x", scanData[start + 2 + i] & 0xff));
            }
            beacon.proximityUuid = uuid.toString();
            beacon.major = ((scanData[start + 18] & 0xff) << 8) | (scanData[start + 19] & 0xff);
            beacon.minor = ((scanData[start + 20] & 0xff) << 8) | (scanData[start + 21] & 0xff);
            beacon.txPower = scanData[start + 22];
            beacon.rssi = rssi;
            beacon.bluetoothAddress = device != null ? device.getAddress() : null;
            return beacon;
        }
        return null;
    }
}
