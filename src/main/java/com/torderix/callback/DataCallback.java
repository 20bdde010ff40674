/*
 * Delivers QR code data, or an error code and message on failure.
 */
package com.torderix.callback;

import com.torderix.qrcode.model.QrCodeData;

public interface DataCallback {

    void onData(QrCodeData qrCodeData);

    void onFailure(String errorCode, String error_msg);

}
