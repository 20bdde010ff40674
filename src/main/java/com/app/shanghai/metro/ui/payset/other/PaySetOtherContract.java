/*
 * Pairs the other-city view, which receives the merchant list through showMerchants, with an
 * abstract presenter typed to that view whose loadMerchants starts the load.
 */
package com.app.shanghai.metro.ui.payset.other;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.QrMarchant;

import java.util.List;

public interface PaySetOtherContract {
    interface PaySetOtherView extends BaseView{
        void showMerchants(List<QrMarchant> merchants);
    }

    abstract class PaySetOtherPresenter extends BasePresenter<PaySetOtherView> {
        /**
         * Package-private, so only classes in this package can start the load.
         */
        abstract void loadMerchants();
    }
}
