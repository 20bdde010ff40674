/*
 * Declares the Suzhou view callbacks: QrCodeListener adds showing a QR bitmap and opening a URL to
 * View2.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.suzhou;

import android.graphics.Bitmap;

import com.app.shanghai.metro.ui.ticket.thirdcity.TicketContract;

public interface SuZhouTicketView extends TicketContract {
    interface QrCodeListener extends View2 {
        void showQrCode(Bitmap bitmap, int interval);
        void openUrl(String url);
    }
}
