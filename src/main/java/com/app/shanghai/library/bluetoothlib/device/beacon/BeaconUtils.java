package com.app.shanghai.library.bluetoothlib.device.beacon;

import com.app.shanghai.library.bluetoothlib.device.BluetoothLeDevice;

/**
 * Recognises beacons from their advertisement.
 */
public class BeaconUtils {

    /**
     * An iBeacon advertises manufacturer data of Apple (company id 0x004C, little-endian) with
     * type 0x02 and a 0x15-byte payload: UUID, major, minor and transmit power.
     */
    public static BeaconType getBeaconType(BluetoothLeDevice device) {
        byte[] data = device.getManufacturerData();
        if (data != null && data.length >= 25
                && (data[0] & 0xFF) == 0x4C && data[1] == 0x00
                && data[2] == 0x02 && data[3] == 0x15) {
            return BeaconType.IBEACON;
        }
        return BeaconType.NOT_A_BEACON;
    }
}
