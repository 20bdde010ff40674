/*
 * Loads the invoices that belong to one invoice application. loadInvoices passes the applyId to
 * the repository and, on success, hands the response's invoiceList to the attached view. Failures
 * are not overridden here and are left to LoadingObserver.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.detail;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.LoadingObserver;
import com.app.shanghai.metro.output.TInvoiceInfoResp;

public class ElectronicInvoiceDetailPresenterImpl extends ElectronicInvoiceDetailContract.ElectronicInvoiceDetailPresenter {


    private MetroRepository invoiceApi;

    public ElectronicInvoiceDetailPresenterImpl(MetroRepository metroRepository) {
        this.invoiceApi = metroRepository;
    }

    @Override
    void loadInvoices(String applyId) {
        // The view must already be attached, because the observer is built with the view field as
        // it is at this moment.
        invoiceApi.getInvoiceByApplyId(applyId, new LoadingObserver(view) {
            @Override
            protected void onSuccess(BaseResponse obj) {
                handleResponse((TInvoiceInfoResp) obj);
            }

            protected void handleResponse(TInvoiceInfoResp data) {
                view.showInvoices(data.invoiceList);
            }
        });
    }
}
