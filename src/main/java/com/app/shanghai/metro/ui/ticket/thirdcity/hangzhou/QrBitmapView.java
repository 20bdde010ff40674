/*
 * View contract that receives a finished QR bitmap together with the token it was generated for.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.hangzhou;

import android.graphics.Bitmap;

import com.app.shanghai.metro.ui.ticket.thirdcity.TicketContract;

public interface QrBitmapView extends TicketContract {
    interface BitmapCallback extends TicketContract.View2 {
        void showQrBitmap(Bitmap bitmap, String qrToken);

    }
}
