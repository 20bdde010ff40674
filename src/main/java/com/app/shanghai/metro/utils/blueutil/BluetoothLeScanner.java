package com.app.shanghai.metro.utils.blueutil;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

/**
 * Starts and stops an LE scan that reports each sighting to the callback; a scan with a duration
 * stops itself after it.
 */
public class BluetoothLeScanner {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothAdapter.LeScanCallback leScanCallback;
    private final BluetoothUtils bluetoothUtils;
    private boolean scanning;

    private final Runnable stopper = new Runnable() {
        @Override
        public void run() {
            scanLeDevice(-1, false);
        }
    };

    public BluetoothLeScanner(BluetoothAdapter.LeScanCallback leScanCallback, BluetoothUtils bluetoothUtils) {
        this.leScanCallback = leScanCallback;
        this.bluetoothUtils = bluetoothUtils;
    }

    /** enable starts a scan (stopped after durationMillis when that is positive); else stops it. */
    @SuppressWarnings("deprecation")
    public void scanLeDevice(int durationMillis, boolean enable) {
        BluetoothAdapter adapter = bluetoothUtils.getBluetoothAdapter();
        if (enable) {
            if (scanning || adapter == null || !adapter.isEnabled()) {
                return;
            }
            handler.removeCallbacks(stopper);
            if (durationMillis > 0) {
                handler.postDelayed(stopper, durationMillis);
            }
            scanning = adapter.startLeScan(leScanCallback);
        } else {
            handler.removeCallbacks(stopper);
            if (scanning && adapter != null) {
                adapter.stopLeScan(leScanCallback);
            }
            scanning = false;
        }
    }
}
