/*
 * Defines the view and presenter sides of the invoice travel screen. The presenter loads orders by
 * invoice id, and the view receives them through showTravelOrders.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.travel;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.AppOrderModel;

import java.util.List;

public interface ElectronicInvoiceTravelContract {
    interface View2 extends BaseView{
        void showTravelOrders(List<AppOrderModel> orders) ;
    }

    abstract class Presenter extends BasePresenter<View2>{
        /**
         * Package-private, so only classes in this package, such as the activity, can start the
         * load.
         */
        abstract void loadOrders(String invoiceId) ;
    }
}
