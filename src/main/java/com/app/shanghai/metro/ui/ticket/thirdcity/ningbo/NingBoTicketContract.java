package com.app.shanghai.metro.ui.ticket.thirdcity.ningbo;

import android.graphics.Bitmap;

import com.app.shanghai.metro.ui.ticket.thirdcity.TicketContract;

public interface NingBoTicketContract extends TicketContract {
    /**
     * The cardConfigJson parameter of showQrCode carries a JSON config string.
     */
    interface NingBoTicketContractView extends View2 {
        void showQrCode(Bitmap bitmap, String cardConfigJson);
    }

}
