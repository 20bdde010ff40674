/*
 * Adds a QR display callback to the ticket view contract for third-city tickets.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.hefei;

import com.app.shanghai.metro.ui.ticket.thirdcity.TicketContract;

public interface TicketQrContract extends TicketContract {
    interface QrCodeView extends TicketContract.View2 {

        void showQrCode(String qrCode);
    }
}
