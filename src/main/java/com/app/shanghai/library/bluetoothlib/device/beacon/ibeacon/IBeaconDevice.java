package com.app.shanghai.library.bluetoothlib.device.beacon.ibeacon;

import com.app.shanghai.library.bluetoothlib.device.BluetoothLeDevice;
import com.app.shanghai.library.bluetoothlib.device.beacon.BeaconType;
import com.app.shanghai.library.bluetoothlib.device.beacon.BeaconUtils;

import java.util.Locale;

/**
 * An iBeacon read from a device's advertisement: its UUID ("8-4-4-4-12" hex), major and minor
 * number.
 */
public class IBeaconDevice extends BluetoothLeDevice {

    private final String uuid;
    private final int major;
    private final int minor;

    public IBeaconDevice(BluetoothLeDevice device) {
        super(device);
        if (BeaconUtils.getBeaconType(device) != BeaconType.IBEACON) {
            throw new IllegalArgumentException("not an iBeacon: " + device.getAddress());
        }
        byte[] data = device.getManufacturerData();
        StringBuilder hex = new StringBuilder();
        for (int i = 4; i < 20; i++) {
            hex.append(String.format(Locale.US, "%02x", data[i] & 0xFF));
            if (i == 7 || i == 9 || i == 11 || i == 13) {
                hex.append('-');
            }
        }
        uuid = hex.toString();
        major = ((data[20] & 0xFF) << 8) | (data[21] & 0xFF);
        minor = ((data[22] & 0xFF) << 8) | (data[23] & 0xFF);
    }

    public String getUUID() {
        return uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }
}
