// Stand-in for the Qingdao ride-code SDK (com.zentevio.qdmetro, not served): a callback of
// QDMetroService.
package com.zentevio.qdmetro.qrcode.listener;

public interface OnRefreshQrCodeListener {
    void onRefreshQrCode();

    void onDurationRefreshQrCode();
}
