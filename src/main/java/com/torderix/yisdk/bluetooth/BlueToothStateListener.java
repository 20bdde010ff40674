/*
 * Callback forwarding selected Bluetooth and device-check codes to the host.
 */
package com.torderix.yisdk.bluetooth;

public interface BlueToothStateListener {

  // 蓝牙状态码（1打开成功，3关闭成功），或设备检查码 6（NFC必须关闭）
  void onStateChanged(int stateCode);
}
