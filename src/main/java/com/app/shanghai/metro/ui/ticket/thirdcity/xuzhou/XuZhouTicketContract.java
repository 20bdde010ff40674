/*
 * Extends the shared ticket contract with a view callback that receives each new QR code bitmap
 * together with its card configuration JSON.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.xuzhou;

import android.graphics.Bitmap;

import com.app.shanghai.metro.ui.ticket.thirdcity.TicketContract;

public interface XuZhouTicketContract extends TicketContract {

    interface QrCodeView extends TicketContract.View2 {


        /**
         * 更新并显示新的二维码
         */
        void showQrCode(Bitmap qrCode, String cardConfigJson);

    }


}
