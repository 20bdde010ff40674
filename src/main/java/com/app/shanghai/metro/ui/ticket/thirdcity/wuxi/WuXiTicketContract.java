/*
 * Declares the extra view callbacks this QR ticket screen must implement: drawing a QR bitmap with
 * an interval, and opening a URL.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.wuxi;

import android.graphics.Bitmap;

import com.app.shanghai.metro.ui.ticket.thirdcity.TicketContract;

public interface WuXiTicketContract extends TicketContract{
    interface WuXiTicketView extends TicketContract.View2{
        public void showQrCode(Bitmap bitmap, int interval) ;

        void openWebPage(String url);
    }
}
