package com.app.shanghai.library.bluetoothlib.device.beacon;

/**
 * What kind of beacon an advertisement comes from.
 */
public enum BeaconType {
    NOT_A_BEACON,
    IBEACON
}
