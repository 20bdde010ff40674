/*
 * Config arrives first to start the service, then parameters that build the QR info.
 */
package com.torderix.yisdk.bluetooth;

public interface QrCodeRequestListener {

  void onParamsReady(QrCodeConfig qrParams);

  void onQrCodeInfo(MetroQrParams qrParams);
}
