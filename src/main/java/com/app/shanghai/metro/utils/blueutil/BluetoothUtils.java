package com.app.shanghai.metro.utils.blueutil;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * The phone's Bluetooth for LE scanning: whether it is there and on, and asking the user to turn
 * it on.
 */
public class BluetoothUtils {

    public static final int REQUEST_ENABLE_BT = 2001;

    private final Activity activity;
    private final BluetoothAdapter bluetoothAdapter;

    public BluetoothUtils(Activity activity) {
        this.activity = activity;
        BluetoothManager manager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = manager == null ? null : manager.getAdapter();
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    public boolean isBluetoothLeSupported() {
        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBluetoothOn() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /** Opens the system's "turn Bluetooth on" request when Bluetooth is there but off. */
    public void askUserToEnableBluetoothIfNeeded() {
        if (isBluetoothLeSupported() && bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
        }
    }
}
