// Stand-in for the Wenzhou ride-code SDK (com.neusoft.wzqr, not served): one ride code to show.
package com.neusoft.wzqr.wzqrsdk.data;

public class QrCodeInfo {
    private final String qrCode;

    public QrCodeInfo(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getQrCode() {
        return qrCode;
    }
}
