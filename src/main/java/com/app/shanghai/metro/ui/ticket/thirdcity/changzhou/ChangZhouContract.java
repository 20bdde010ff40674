/*
 * Declares the Changzhou ticket view: TicketContract.View2 plus callbacks that show a QR bitmap
 * with a seconds count and open a link.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.changzhou;

import android.graphics.Bitmap;

import com.app.shanghai.metro.ui.ticket.thirdcity.TicketContract;

public interface ChangZhouContract extends TicketContract {
    interface ChangZhouView extends TicketContract.View2 {
        void showQrCode(Bitmap bitmap, int second);

        void openLink(String link);
    }
}
