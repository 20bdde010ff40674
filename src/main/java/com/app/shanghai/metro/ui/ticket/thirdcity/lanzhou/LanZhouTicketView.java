/*
 * Declares QrCodeView, the contract through which the presenter hands the fragment a QR bitmap and
 * its card-configuration JSON.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.lanzhou;

import android.graphics.Bitmap;

import com.app.shanghai.metro.ui.ticket.thirdcity.TicketContract;

public interface LanZhouTicketView extends TicketContract {
    public interface QrCodeView extends TicketContract.View2 {
        void showQrCode(Bitmap qrCodeBitmap, String cardConfigJson);
    }
}
