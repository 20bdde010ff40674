package com.app.shanghai.metro.ui.bluetooth;

import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.MD5Util;

/**
 * The gate-pass developer screen for the 128-byte ride code of MetroQrCodeOperator2. The record
 * screen (testQrCode128Activity) edits that code, sets refreshFlag so that this screen advertises
 * it again, and writes it to the local code file named from the fields below.
 */
public class PeripheralActivity128 extends PeripheralActivity {

    public static boolean refreshFlag;
    public static boolean forceRefresh = true;
    public static String phoneNumber;
    public static String phoneHash;
    public static String qrCacheDirName = "systemsubw";
    public static String qrFileName = "metro_qr.metro";

    @Override
    public void initInjector() {
        getDataServiceComponent().visitPeripheral128(this);
    }

    @Override
    public void initData() {
        phoneNumber = AppUserInfoUitl.getInstance().getMobile();
        phoneHash = MD5Util.encrypt(phoneNumber);
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (refreshFlag) {
            refreshFlag = false;
            restartPeripheral();
        }
    }

    @Override
    protected String dataKey() {
        return "test_qr_code_data128";
    }

    @Override
    protected String recordText() {
        return MetroQrCodeOperator2.toJsonInfo();
    }

    @Override
    protected String stationName(int type) {
        return MetroQrCodeOperator2.getStationNameTemp(type);
    }

    @Override
    protected byte[] broadcastData() {
        return MetroQrCodeOperator2.getBroadcastData();
    }

    @Override
    protected byte[] authResponse(byte[] request) {
        return MetroQrCodeOperator2.buildAuthResponse(false, request, false);
    }

    @Override
    protected byte[] writeBackResponse(byte[] data) {
        byte[] result = MetroQrCodeOperator2.handleWriteBackData(data, false, cbx_count.isChecked());
        if (result[3] != AppConstants.stateReady) {
            MetroQrCodeOperator2.processWriteBack(data, false);
        }
        return result;
    }
}
