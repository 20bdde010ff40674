package com.torderix.yisdk.bluetooth;

import com.zenvono.library.service.BlueToothService.OnZenvoNoGetQrCodeListener;
import com.zenvono.library.service.BlueToothService.OnServiceBlueToothAdvertiseStateChangeListener;
import com.zenvono.library.service.BlueToothService.OnServiceBlueToothGetQrCodeErrorListener;
import com.zenvono.library.service.BlueToothService.OnServiceBlueToothLoadingShowChangeListener;
import com.zenvono.library.service.BlueToothService.OnServiceBlueToothQrCodeVisibleChangeListener;
import com.zenvono.library.service.BlueToothService.OnServiceBlueToothShowQrCodeListener;
import com.zenvono.library.service.BlueToothService.OnServiceBlueToothStateChangeListener;
import com.zenvono.library.service.BlueToothService.OnServiceBlueToothTaskListener;
import com.zenvono.library.service.BlueToothService.OnServiceBlueToothValidateErrorListener;
import com.zenvono.library.service.BlueToothService.OnServiceCheckDeviceListener;

/**
 * Groups every service callback so one object can be registered as the listener for all of them.
 */
public interface BlueToothEventListener extends QrCodeRequestListener, OnZenvoNoGetQrCodeListener,
    OnServiceBlueToothAdvertiseStateChangeListener,
    OnServiceBlueToothGetQrCodeErrorListener,
    OnServiceBlueToothLoadingShowChangeListener,
    OnServiceBlueToothQrCodeVisibleChangeListener,
    OnServiceBlueToothShowQrCodeListener,
    OnServiceBlueToothStateChangeListener,
    OnServiceBlueToothTaskListener,
    OnServiceBlueToothValidateErrorListener,
    OnServiceCheckDeviceListener {

}
