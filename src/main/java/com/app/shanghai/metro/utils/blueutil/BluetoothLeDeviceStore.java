package com.app.shanghai.metro.utils.blueutil;

import com.app.shanghai.library.bluetoothlib.device.BluetoothLeDevice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The devices a scan has seen, one entry per address holding its latest sighting.
 */
public class BluetoothLeDeviceStore {

    private final Map<String, BluetoothLeDevice> devices = new LinkedHashMap<>();

    public synchronized void addDevice(BluetoothLeDevice device) {
        devices.put(device.getAddress(), device);
    }

    public synchronized void clear() {
        devices.clear();
    }

    /** A copy, in the order the devices were first seen. */
    public synchronized List<BluetoothLeDevice> getDeviceList() {
        return new ArrayList<>(devices.values());
    }
}
