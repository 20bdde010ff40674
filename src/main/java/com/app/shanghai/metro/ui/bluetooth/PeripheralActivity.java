package com.app.shanghai.metro.ui.bluetooth;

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
import android.content.Context;
import android.os.ParcelUuid;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.ui.ticket.TicketQrCodePresenter;
import com.app.shanghai.metro.utils.SharedPrefUtils;

import java.util.UUID;

import javax.inject.Inject;

/**
 * Developer screen that plays the phone's part of a gate pass over Bluetooth LE with the 84-byte
 * ride code of MetroQrCodeOperator: it advertises the code, answers the gate's auth request (0x33)
 * and applies its 60-byte write-back, logging each step. The last write-back is kept under
 * dataKey() for the MAC test screen.
 */
public class PeripheralActivity extends BaseActivity {

    @Inject
    TicketQrCodePresenter qrPresenter;
    Button btn_refresh;
    Button btn_log_clear;
    Button btn_reset;
    Button btn_test;
    Button btn_test2;
    Button btn_in;
    Button btn_out;
    TextView txt_log;
    TextView txt_yy;
    ImageView imgScanCode;
    CheckBox cbx_32;
    CheckBox cbx_34;
    CheckBox cbx_count;
    CheckBox cbx_dont_32;
    ScrollView scrollview;

    private BluetoothGattServer gattServer;
    private BluetoothLeAdvertiser advertiser;
    private byte[] receivedBuffer = new byte[60];
    private int receivedLength;

    @Override
    public int getContentLayout() {
        return R.layout.activity_peripheral;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitPeripheral(this);
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void setActionBar() {
        setActivityLeft(getString(R.string.back), v -> finish());
    }

    @Override
    public void initView() {
        btn_log_clear.setOnClickListener(v -> txt_log.setText(""));
        btn_refresh.setOnClickListener(v -> log(recordText()));
        btn_reset.setOnClickListener(v -> restartPeripheral());
        btn_in.setOnClickListener(v -> IntentNavigator.openInSuccessById(this, stationName(1)));
        btn_out.setOnClickListener(v -> IntentNavigator.openOutSuccessById(this, stationName(2)));
    }

    @Override
    public void initData() {
        startPeripheral();
    }

    @Override
    protected void onDestroy() {
        stopPeripheral();
        super.onDestroy();
    }

    protected String dataKey() {
        return "test_qr_code_data";
    }

    protected String recordText() {
        return MetroQrCodeOperator.toJsonString();
    }

    protected String stationName(int type) {
        return MetroQrCodeOperator.getStationNameByType(type);
    }

    protected byte[] broadcastData() {
        return MetroQrCodeOperator.getBroadcastData();
    }

    protected byte[] authResponse(byte[] request) {
        return MetroQrCodeOperator.buildAuthResponse(false, request, false);
    }

    /**
     * Checks the gate's write-back and returns the answer frame; the record takes the data only
     * when the answer says so.
     */
    protected byte[] writeBackResponse(byte[] data) {
        byte[] result = MetroQrCodeOperator.handleWriteBack(data, false, cbx_count.isChecked());
        if (result[3] != AppConstants.stateReady) {
            MetroQrCodeOperator.processWriteBack(data, false);
        }
        return result;
    }

    private void log(String text) {
        txt_log.append(text + "\n");
        scrollview.post(() -> scrollview.fullScroll(ScrollView.FOCUS_DOWN));
    }

    protected void restartPeripheral() {
        stopPeripheral();
        startPeripheral();
    }

    private void startPeripheral() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        if (adapter == null || !adapter.isEnabled() || adapter.getBluetoothLeAdvertiser() == null) {
            log(getString(R.string.ble_not_support));
            return;
        }
        try {
            byte[] data = broadcastData();
            gattServer = manager.openGattServer(this, gattCallback);
            BluetoothGattService service = new BluetoothGattService(UUID.fromString(BleConstants.serviceUuid),
                    BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(BleConstants.writeCharUuid),
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_WRITE));
            gattServer.addService(service);
            advertiser = adapter.getBluetoothLeAdvertiser();
            advertiser.startAdvertising(new AdvertiseSettings.Builder().setConnectable(true).build(),
                    new AdvertiseData.Builder().addServiceData(new ParcelUuid(UUID.fromString(BleConstants.serviceUuid)), data).build(),
                    advertiseCallback);
            log("broadcast " + HexUtil.bytesToHexString(data));
        } catch (Exception e) {
            log(e.toString());
        }
    }

    private void stopPeripheral() {
        if (advertiser != null) {
            advertiser.stopAdvertising(advertiseCallback);
            advertiser = null;
        }
        if (gattServer != null) {
            gattServer.close();
            gattServer = null;
        }
        receivedLength = 0;
    }

    private void answer(BluetoothDevice device, byte[] frame) {
        BluetoothGattCharacteristic characteristic = gattServer.getService(UUID.fromString(BleConstants.serviceUuid))
                .getCharacteristic(UUID.fromString(BleConstants.writeCharUuid));
        characteristic.setValue(frame);
        gattServer.notifyCharacteristicChanged(device, characteristic, false);
        log("answer " + HexUtil.bytesToHexString(frame));
    }

    private final AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartFailure(int errorCode) {
            runOnUiThread(() -> log("advertise failed " + errorCode));
        }
    };

    private final BluetoothGattServerCallback gattCallback = new BluetoothGattServerCallback() {
        @Override
        public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic,
                                                 boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            runOnUiThread(() -> onGateData(device, value));
        }
    };

    private void onGateData(BluetoothDevice device, byte[] value) {
        log("gate " + HexUtil.bytesToHexString(value));
        try {
            if (receivedLength == 0 && value.length >= 3 && value[2] == 0x33) {
                answer(device, authResponse(value));
                return;
            }
            if (value.length > receivedBuffer.length - receivedLength) {
                receivedLength = 0;
                return;
            }
            System.arraycopy(value, 0, receivedBuffer, receivedLength, value.length);
            receivedLength += value.length;
            if (receivedLength == receivedBuffer.length) {
                receivedLength = 0;
                SharedPrefUtils.getSpInstance().putProp(this, dataKey(), HexUtil.bytesToHexString(receivedBuffer));
                byte[] result = writeBackResponse(receivedBuffer);
                if (!cbx_dont_32.isChecked()) {
                    answer(device, result);
                }
                log(recordText());
            }
        } catch (Exception e) {
            receivedLength = 0;
            log(e.toString());
        }
    }
}
