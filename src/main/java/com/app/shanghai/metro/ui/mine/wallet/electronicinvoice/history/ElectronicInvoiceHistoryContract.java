/*
 * Defines the view and presenter pair for the invoice history screen: the presenter loads one page
 * from a cursor, and the view receives that page's rows.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.InvoiceApplyModel;

import java.util.List;

public interface ElectronicInvoiceHistoryContract {

    interface View2 extends BaseView {

        void showInvoices(List<InvoiceApplyModel> invoices);

    }


    abstract  class Presenter extends BasePresenter<View2> {

        /**
         * applyId is the paging cursor ("" for the first page) and pageSize the number of rows
         * requested.
         */
        abstract void loadInvoices(String applyId, int pageSize);
    }
}
