/*
 * View contract for the Hangzhou ticket screen: it shows QR image bytes, plain or with timing
 * values, and ticket messages.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.hangzhou;

import com.app.shanghai.metro.ui.ticket.thirdcity.TicketContract;

public interface QrCodeView extends TicketContract {
    interface Callback extends TicketContract.View2 {

        /**
         * The presenter passes an empty array to clear the shown code.
         */
        void showQrCode(byte[] qrImage);

        void showTicketMessage(String message);

        /**
         * The seconds come from the card config's QR_AR_SEC and QR_MR_SEC values.
         */
        void showQrCodeSegment(byte[] qrImage, int arSeconds, int mrSeconds);

    }

}
