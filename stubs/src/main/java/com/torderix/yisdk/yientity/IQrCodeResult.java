// Stand-in for the ride-code SDK's QR image result (outside code): the code data and its bitmap.
package com.torderix.yisdk.yientity;

import android.graphics.Bitmap;

import com.torderix.qrcode.model.QrCodeData;

public class IQrCodeResult {
    private final QrCodeData data;
    private Bitmap bitmap;

    public IQrCodeResult(QrCodeData data) {
        this.data = data;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Seconds the code stays valid. */
    public int getExpiresIn() {
        return data == null ? 0 : data.getExpiresIn();
    }
}
