// Stand-in for the Qingdao SDK's demo helpers (yedemo, not served): Bluetooth LE (a
// device): reads the adapter, reports its on/off broadcasts and hands on each scanned advert.
package yedemo;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class BleManager {

    public interface ScanCallback {
        void onBleData(byte[] scanRecord);
    }

    private static final int BLUETOOTH_TURN_ON = 1;
    private static final int BLUETOOTH_TURN_OFF = 3;

    private final Context context;
    private final List<BluetoothStateCallback> listeners = new ArrayList<>();
    private BroadcastReceiver receiver;
    private android.bluetooth.le.ScanCallback scanCallback;

    public BleManager(Context context) {
        this.context = context;
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public static boolean isBleSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBluetoothSupported() {
        return adapter() != null;
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    public void addStateListener(BluetoothStateCallback callback) {
        if (!listeners.contains(callback)) {
            listeners.add(callback);
        }
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                    if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                        for (BluetoothStateCallback l : new ArrayList<>(listeners)) {
                            l.bluetoothStateChanged(state == BluetoothAdapter.STATE_ON ? BLUETOOTH_TURN_ON : BLUETOOTH_TURN_OFF);
                        }
                    }
                }
            };
            context.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
    }

    public void startScan(final ScanCallback callback) {
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null || scanCallback != null) {
            return;
        }
        scanCallback = new android.bluetooth.le.ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                if (result.getScanRecord() != null) {
                    callback.onBleData(result.getScanRecord().getBytes());
                }
            }
        };
        try {
            scanner.startScan(scanCallback);
        } catch (SecurityException e) {
            scanCallback = null;
        }
    }

    public void stopScan() {
        BluetoothAdapter adapter = adapter();
        if (scanCallback != null && adapter != null && adapter.getBluetoothLeScanner() != null) {
            try {
                adapter.getBluetoothLeScanner().stopScan(scanCallback);
            } catch (SecurityException ignored) {
            }
        }
        scanCallback = null;
    }

    public void release() {
        stopScan();
        listeners.clear();
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
