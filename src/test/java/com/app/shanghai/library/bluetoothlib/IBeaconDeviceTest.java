package com.app.shanghai.library.bluetoothlib;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.library.bluetoothlib.device.BluetoothLeDevice;
import com.app.shanghai.library.bluetoothlib.device.beacon.BeaconType;
import com.app.shanghai.library.bluetoothlib.device.beacon.BeaconUtils;
import com.app.shanghai.library.bluetoothlib.device.beacon.ibeacon.IBeaconDevice;

import org.junit.Test;

public class IBeaconDeviceTest {

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    /** Flags, then Apple's iBeacon data: UUID FDA50693-A4E2-4FB1-AFCF-C6EB07647825, major 10001, minor 2. */
    private static final byte[] IBEACON = bytes(
            0x02, 0x01, 0x06,
            0x1A, 0xFF, 0x4C, 0x00, 0x02, 0x15,
            0xFD, 0xA5, 0x06, 0x93, 0xA4, 0xE2, 0x4F, 0xB1, 0xAF, 0xCF, 0xC6, 0xEB, 0x07, 0x64, 0x78, 0x25,
            0x27, 0x11, 0x00, 0x02, 0xC5,
            0x00, 0x00);

    @Test
    public void iBeaconAdvertisementIsRead() {
        BluetoothLeDevice device = new BluetoothLeDevice(null, -60, IBEACON, 0);
        assertEquals(BeaconType.IBEACON, BeaconUtils.getBeaconType(device));
        IBeaconDevice beacon = new IBeaconDevice(device);
        assertEquals("FDA50693-A4E2-4FB1-AFCF-C6EB07647825", beacon.getUUID().toUpperCase());
        assertEquals(10001, beacon.getMajor());
        assertEquals(2, beacon.getMinor());
    }

    @Test
    public void otherAdvertisementsAreNoBeacon() {
        byte[] otherCompany = IBEACON.clone();
        otherCompany[5] = 0x59;
        byte[] truncated = bytes(0x02, 0x01, 0x06, 0x1A, 0xFF, 0x4C, 0x00);
        assertEquals(BeaconType.NOT_A_BEACON, BeaconUtils.getBeaconType(new BluetoothLeDevice(null, 0, otherCompany, 0)));
        assertEquals(BeaconType.NOT_A_BEACON, BeaconUtils.getBeaconType(new BluetoothLeDevice(null, 0, truncated, 0)));
        assertEquals(BeaconType.NOT_A_BEACON, BeaconUtils.getBeaconType(new BluetoothLeDevice(null, 0, null, 0)));
    }
}
