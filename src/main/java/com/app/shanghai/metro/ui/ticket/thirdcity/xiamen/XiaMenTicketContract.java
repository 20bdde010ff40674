/*
 * Declares the Xiamen ticket page's view callbacks: one when the SDK is ready, one carrying the
 * opened account's token.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.xiamen;

import com.app.shanghai.metro.ui.ticket.open.ThirdPayContract;
import com.app.shanghai.metro.ui.ticket.thirdcity.TicketContract;

public interface XiaMenTicketContract extends ThirdPayContract {
    interface View2 extends TicketContract.View2 {
        void onSdkInitialized();

        void onTokenReceived(String appToken);
    }
}
