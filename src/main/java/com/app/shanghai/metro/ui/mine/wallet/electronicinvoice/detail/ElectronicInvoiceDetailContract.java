/*
 * Pairs the invoice detail view, which shows a list of invoices, with the abstract presenter that
 * loads that list from an application id. The detail activity implements the view side and
 * ElectronicInvoiceDetailPresenterImpl implements the presenter side.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.detail;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.TInvoiceInfoModel;

import java.util.List;

/**
 * Describe: 电子发票详情
 */
public interface ElectronicInvoiceDetailContract {


    interface ElectronicInvoiceDetailView extends BaseView {

        /**
         * 显示电子发票列表
         *
         * @param invoices
         */
        void showInvoices(List<TInvoiceInfoModel> invoices);
    }

    abstract class ElectronicInvoiceDetailPresenter extends BasePresenter<ElectronicInvoiceDetailView> {

        abstract void loadInvoices(String applyId);

    }
}
