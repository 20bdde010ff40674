package com.app.shanghai.metro.ui.ticket.thirdcity.nanjing;

import com.app.shanghai.metro.ui.ticket.thirdcity.TicketContract;

public interface NanJingTicketContract extends TicketContract {

    interface View2 extends TicketContract.View2 {
        /**
         * The presenter passes an empty array here to clear the code image when no code could be
         * made.
         */
        void showQrImage(byte[] array);

        /**
         * autoRefreshSeconds and manualRefreshSeconds take the QR_AR_SEC and QR_MR_SEC values from
         * the card config of a generated code.
         */
        void showQrCode(byte[] array, int autoRefreshSeconds, int manualRefreshSeconds);

        void showAuthError(String errMsg);
    }
}
