/*
 * Gathers the two QR request callbacks and ten callback interfaces of the Bluetooth service into
 * one type, so one implementing object receives every event.
 */
package com.torderix.yisdk.bluetooth;

import com.zenvono.library.service.BlueToothService.QrCodeListener;
import com.zenvono.library.service.BlueToothService.AdvertiseStateListener;
import com.zenvono.library.service.BlueToothService.GetQrCodeErrorListener;
import com.zenvono.library.service.BlueToothService.LoadingListener;
import com.zenvono.library.service.BlueToothService.QrCodeVisibleListener;
import com.zenvono.library.service.BlueToothService.ShowQrCodeListener;
import com.zenvono.library.service.BlueToothService.BluetoothStateListener;
import com.zenvono.library.service.BlueToothService.TaskListener;
import com.zenvono.library.service.BlueToothService.ValidateErrorListener;
import com.zenvono.library.service.BlueToothService.CheckDeviceListener;

/**
 * It declares no methods of its own, so an implementer such as BlueToothActivityHelper must
 * provide every method of all eleven parent interfaces.
 */
public interface BlueToothEventListener extends QrCodeRequestListener, QrCodeListener,
    AdvertiseStateListener,
    GetQrCodeErrorListener,
    LoadingListener,
    QrCodeVisibleListener,
    ShowQrCodeListener,
    BluetoothStateListener,
    TaskListener,
    ValidateErrorListener,
    CheckDeviceListener {

}
