/*
 * Runs the phone as a BLE peripheral: it hosts a GATT service, advertises the device MAC in
 * manufacturer data and sends data to the central that connects. open registers a Bluetooth state
 * receiver and opens the GATT server, and adding the service triggers
 * GattServerCallbackHandler.onServiceAdded. That callback starts the advertising timer, whose task
 * stops any current advertising and posts StartAdvertisingTask, with results arriving in
 * AdvertiseResultCallback. The helper classes in this package share the package-private fields
 * here, such as gattServer, advertiser, connectedDevice and the listeners. release undoes open,
 * and checkDeviceSupport reports which Bluetooth or NFC condition blocks use.
 */
package com.quavevo.xmbrtlib.common;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.Handler;

import com.quavevo.xmbrtlib.XMBRTLib;
import com.quavevo.xmbrtlib.listener.OnBlueToothAdvertiseStateChangeListener;
import com.quavevo.xmbrtlib.listener.OnBlueToothStateChangeListener;
import com.quavevo.xmbrtlib.listener.OnDeviceIOListener;
import com.quavevo.xmbrtlib.listener.OnDeviceSupportCheckListener;
import com.quavevo.xmbrtlib.listener.OnQrCodeVisibleChangeListener;
import com.quavevo.xmbrtlib.net.Logger;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Bluetooth peripheral operations
 */
public class BlePeripheralManager {
    // Tags
    private static final String TAG = "BleOperational";

    /**
     * Fetched again from the adapter on every startAdvertising call, and read by
     * StartAdvertisingTask when it runs.
     */
    BluetoothLeAdvertiser advertiser;

    // Broadcast settings
    AdvertiseSettings advertiseSettings;

    // Broadcast Data
    AdvertiseData advertiseData;

    /**
     * Guards stateReceiver so open registers it only once and release unregisters it only when it
     * is registered.
     */
    private boolean receiverRegistered = false;

    // ble device mac
    private String deviceMac;

    // Characteristics
    private BluetoothGattCharacteristic dataCharacteristic;

    // Advertising timer
    private Timer timer;

    // TASK
    private AdvertiseTimerTask timerTask;

    //Bluetooth device connected state
    boolean connected = false;

    /**
     * Set by GattServerCallbackHandler when a central connects. sendData notifies this device and
     * fails with IO_BLUETOOTH_DEVICE_IS_NULL while it is null.
     */
    BluetoothDevice connectedDevice;

    // Gate Data Response
    BluetoothGattServer gattServer;

    // Bluetooth status monitoring

    private BroadcastReceiver stateReceiver = new BluetoothStateReceiver(this);

    // GATT callback
    private BluetoothGattServerCallback gattCallback = new GattServerCallbackHandler(this);

    // Broadcast polling
    AdvertiseCallback advertiseCallback = new AdvertiseResultCallback(this);

    OnBlueToothStateChangeListener stateListener;

    /**
     * Receives advertising results from AdvertiseResultCallback, and GATT setup failures from open
     * and onServiceAdded.
     */
    OnBlueToothAdvertiseStateChangeListener advertiseStateListener;

    OnDeviceIOListener ioListener;

    /**
     * Receives the results of checkDeviceSupport, which can report two codes in a single call.
     */
    private OnDeviceSupportCheckListener supportListener;

    /**
     * Told to show the default QR state at each support check, and that the code is visible after
     * a passing check or a successful advertising start.
     */
    OnQrCodeVisibleChangeListener qrCodeListener;

    /**
     * Copies the builder's values without checks. Each listener is called without a null check, so
     * it must be set before its event can occur.
     */
    private BlePeripheralManager(BlePeripheralBuilder builder) {
        this.supportListener = builder.supportListener;
        this.stateListener = builder.stateListener;
        this.advertiseStateListener = builder.advertiseStateListener;
        this.ioListener = builder.ioListener;
        this.qrCodeListener = builder.qrCodeListener;
        this.deviceMac = builder.deviceMac;
    }

    public static BlePeripheralBuilder builder() {
        return new BlePeripheralBuilder();
    }


    /**
     * Checks whether Bluetooth is turned on
     *
     * @return true 蓝牙已打开
     */
    private boolean isBluetoothEnabled() {
        BluetoothManager bluetoothManager;
        BluetoothAdapter adapter;
        bluetoothManager = (BluetoothManager) Objects.requireNonNull(XMBRTLib.getContext().getSystemService(Context.BLUETOOTH_SERVICE));
        adapter = bluetoothManager.getAdapter();
        if (adapter == null) {
            return false;
        }
        // Only STATE_ON counts. States such as turning on or turning off return false and are
        // logged.
        boolean opened = adapter.getState() == BluetoothAdapter.STATE_ON;
        if (opened) {
            return true;
        } else {
            Logger.info(TAG, "Bluetooth is not turned on,state: " + adapter.getState());
            return false;
        }
    }

    /**
     * Release the gate data response
     */
    final void releaseGattServer() {
        // Dereferences gattServer directly, so callers check it first. Setting it to null
        // afterwards makes later sendData calls fail with IO_WRITE_FAILED.
        gattServer.clearServices();
        gattServer.close();
        gattServer = null;
    }

    /**
     * MAC Character Type to Byte Array
     *
     * @return MAC byte[]
     */
    private byte[] macToBytes() {
        // deviceMac must hold at least 12 hex digits with no separators, and each pair becomes one
        // byte. For example, 001A2B3C4D5E gives 00 1A 2B 3C 4D 5E, and a non-hex pair throws
        // NumberFormatException.
        byte[] mac = new byte[6];
        for (int i = 0; i < mac.length; i++) {
            mac[i] = Integer.valueOf(deviceMac.substring(i * 2, i * 2 + 2), 16).byteValue();
        }
        return mac;
    }

    // Timer Polling
    final void startAdvertisingTimer() {
        // Does nothing while Bluetooth is off. Otherwise any earlier timer is cancelled first, so
        // only one advertising task is ever scheduled.
        if (isBluetoothEnabled()) {
            cancelTimer();
            timer = new Timer();
            timerTask = new AdvertiseTimerTask();
            // From API level O on, the task runs once, right away. On older versions it repeats
            // every 10 000 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                timer.schedule(timerTask, 0);
            } else {
                timer.schedule(timerTask, 0, 1000 * 10);
            }
        }
    }

    /**
     * Add gate data reply service
     */
    private void addGattService() {
        // The UUIDs come from Constants. The read characteristic is kept in a field because
        // sendData pushes data through it as notifications, while the write characteristic
        // receives the central's data.
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(Constants.SERVICES_UUID),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        dataCharacteristic = new BluetoothGattCharacteristic(UUID.fromString(Constants.READ_UUID),
                (BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY),
                BluetoothGattCharacteristic.PERMISSION_READ);
        BluetoothGattCharacteristic writeCharacteristic = new BluetoothGattCharacteristic(UUID.fromString(Constants.WRITE_UUID),
                (BluetoothGattCharacteristic.PROPERTY_EXTENDED_PROPS | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE),
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(dataCharacteristic);
        service.addCharacteristic(writeCharacteristic);
        // Adding the service completes asynchronously in onServiceAdded, which then starts
        // advertising.
        gattServer.addService(service);
    }

    /**
     * Initiate Broadcast
     */
    private void startAdvertising() {
        if (isBluetoothEnabled()) {
            // Settings and data are built once and reused by every later advertising round: low
            // latency, connectable, no timeout and high transmit power.
            if (advertiseSettings == null) {
                advertiseSettings = new AdvertiseSettings.Builder()
                        .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                        .setConnectable(true)
                        .setTimeout(0)
                        .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                        .build();
            }
            if (advertiseData == null) {
                // The manufacturer data carries the six MAC bytes from macToBytes, and the device
                // name is left out.
                advertiseData = new AdvertiseData.Builder()
                        .addManufacturerData(0x3b, macToBytes())
                        .setIncludeDeviceName(false)
                        .build();
            }
            advertiser = ((BluetoothManager) Objects.requireNonNull(XMBRTLib.getContext().getSystemService(Context.BLUETOOTH_SERVICE))).getAdapter().getBluetoothLeAdvertiser();
            // Stops any advertising still running under the same callback. The new start is posted
            // 100 ms later on the main looper through StartAdvertisingTask.
            stopAdvertising();
            Handler handler = new Handler(XMBRTLib.getContext().getMainLooper());
            handler.postDelayed(new StartAdvertisingTask(this), 100L);
        }
    }

    /**
     * Stop Broadcast
     */
    private void stopAdvertising() {
        if (advertiser != null) {
            advertiser.stopAdvertising(advertiseCallback);
        }
    }

    /**
     * 取消计时器
     */
    final void cancelTimer() {
        // Both the Timer and its task are cancelled and cleared, so a call with nothing scheduled
        // does nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * 释放相关内容
     */
    public void release() {
        // Each step is guarded, so a second call repeats only stopAdvertising.
        if (receiverRegistered) {
            XMBRTLib.getContext().unregisterReceiver(stateReceiver);
            receiverRegistered = false;
        }
        if (gattServer != null) {
            releaseGattServer();
        }
        cancelTimer();
        stopAdvertising();
    }

    /**
     * Send data to the connected device
     *
     * @param data data bytes
     */
    public void sendData(byte[] data) {
        // Checks run in order and report only the first failure: no connected device, then no
        // characteristic (addGattService has not run), then a failed notification.
        if (connectedDevice == null) {
            Logger.debug(TAG, "sendData IO_BLUETOOTH_DEVICE_IS_NULL");
            ioListener.onIOError(Constants.IO_BLUETOOTH_DEVICE_IS_NULL);
        } else if (dataCharacteristic == null) {
            Logger.debug(TAG, "sendData IO_BLUETOOTH_GATT_CHARACTERISTIC_IS_NULL");
            ioListener.onIOError(Constants.IO_BLUETOOTH_GATT_CHARACTERISTIC_IS_NULL);
        } else {
            dataCharacteristic.setValue(data);
            // gattServer is null after Bluetooth turns off or release; the send then fails.
            if (gattServer != null && gattServer.notifyCharacteristicChanged(connectedDevice, dataCharacteristic, false)) {
                Logger.debug(TAG, "sendData SUCCESS");
                ioListener.onPeripheralsWrite();
            } else {
                Logger.debug(TAG, "sendData IO_WRITE_FAILED");
                ioListener.onIOError(Constants.IO_WRITE_FAILED);
            }
        }
    }


    /**
     * 检测设备是否支持外围模式
     */
    public void checkDeviceSupport() {
        // An enabled NFC adapter is reported as NOT_SUPPORT_NFC_IS_OPEN, but the check goes on, so
        // the same call may then report a Bluetooth result too.
        NfcAdapter nfcAdd = ((NfcManager) Objects.requireNonNull(XMBRTLib.getContext().getSystemService(Context.NFC_SERVICE))).getDefaultAdapter();
        if (null != nfcAdd) {
            if (nfcAdd.isEnabled()) {
                Logger.info(TAG, "NOT_SUPPORT_NFC_IS_OPEN");
                supportListener.onDeviceSupportCheck(Constants.NOT_SUPPORT_NFC_IS_OPEN);
            }
        }
        // The QR code returns to its default state at every check and is made visible again only
        // when all Bluetooth conditions pass.
        qrCodeListener.onQrCodeShowDefault();
        BluetoothManager bluetoothManager = (BluetoothManager) Objects.requireNonNull(XMBRTLib.getContext().getSystemService(Context.BLUETOOTH_SERVICE));
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        // Bluetooth conditions are tested in order and only the first failure is reported: no
        // adapter, adapter not on, no BLE feature, no LE advertiser.
        if (adapter == null) {
            Logger.info(TAG, "NOT_SUPPORT_NO_BLUETOOTH");
            supportListener.onDeviceSupportCheck(Constants.NOT_SUPPORT_NO_BLUETOOTH);
        } else if (adapter.getState() != BluetoothAdapter.STATE_ON) {
            Logger.info(TAG, "NOT_SUPPORT_BLUETOOTH_NOT_OPEN");
            supportListener.onDeviceSupportCheck(Constants.NOT_SUPPORT_BLUETOOTH_NOT_OPEN);
        } else if (!XMBRTLib.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Logger.info(TAG, "NOT_SUPPORT_NO_BLE");
            supportListener.onDeviceSupportCheck(Constants.NOT_SUPPORT_NO_BLE);
        } else if (adapter.getBluetoothLeAdvertiser() == null) {
            Logger.info(TAG, "NOT_SUPPORT_NO_BLE_PERIPHERAL");
            supportListener.onDeviceSupportCheck(Constants.NOT_SUPPORT_NO_BLE_PERIPHERAL);
        } else {
            Logger.info(TAG, "DEVICE_SUPPORT");
            supportListener.onDeviceSupportCheck(Constants.DEVICE_SUPPORT);
            qrCodeListener.onQrCodeVisible();
        }
    }


    /**
     * Service initiation
     */
    public void open() {
        // Only a call made while the receiver is unregistered does any work. Later calls are
        // ignored until release runs.
        if (!receiverRegistered) {
            XMBRTLib.getContext().registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            receiverRegistered = true;
            // A RuntimeException from openGattServer is treated like a null server and reported as
            // ADVERTISE_FAILED_FEATURE_OTHER.
            try {
                gattServer = ((BluetoothManager) Objects.requireNonNull(XMBRTLib.getContext().getSystemService(Context.BLUETOOTH_SERVICE)))
                        .openGattServer(XMBRTLib.getContext(), gattCallback);
            } catch (RuntimeException ex) {
                gattServer = null;
            }
            if (gattServer == null) {
                advertiseStateListener.onBlueToothAdvertiseStateChange(Constants.ADVERTISE_FAILED_FEATURE_OTHER);
            } else {
                addGattService();
            }
        }
    }

    /**
     * Timed Task Class
     */
    private class AdvertiseTimerTask extends TimerTask {
        @Override
        public void run() {
            // Skips advertising while connected is true. The GATT callback clears the flag on
            // disconnect, so a later scheduled run advertises again.
            if (connected) {
                Logger.info(TAG, "蓝牙已链接");
            } else {
                startAdvertising();
            }
        }
    }

    /**
     * Collects the listeners and the device MAC, and build() does not validate them.
     */
    public static class BlePeripheralBuilder {
        private OnBlueToothAdvertiseStateChangeListener advertiseStateListener;

        private OnBlueToothStateChangeListener stateListener;

        private OnDeviceIOListener ioListener;

        private OnDeviceSupportCheckListener supportListener;

        private OnQrCodeVisibleChangeListener qrCodeListener;

        private String deviceMac;


        private BlePeripheralBuilder() {
        }

        public BlePeripheralBuilder setAdvertiseStateListener(OnBlueToothAdvertiseStateChangeListener advertiseStateListener) {
            this.advertiseStateListener = advertiseStateListener;
            return this;
        }


        public BlePeripheralBuilder setStateListener(OnBlueToothStateChangeListener stateListener) {
            this.stateListener = stateListener;
            return this;
        }


        public BlePeripheralBuilder setIoListener(OnDeviceIOListener ioListener) {
            this.ioListener = ioListener;
            return this;
        }

        public BlePeripheralBuilder setSupportListener(OnDeviceSupportCheckListener supportListener) {
            this.supportListener = supportListener;
            return this;
        }

        public BlePeripheralBuilder setQrCodeListener(OnQrCodeVisibleChangeListener qrCodeListener) {
            this.qrCodeListener = qrCodeListener;
            return this;
        }

        public BlePeripheralBuilder setDeviceMac(String deviceMac) {
            this.deviceMac = deviceMac;
            return this;
        }


        public BlePeripheralManager build() {
            return new BlePeripheralManager(this);
        }
    }
}
