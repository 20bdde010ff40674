/*
 * Fetches one page of invoice applications from MetroRepository and passes the returned list to
 * the attached view. Paging state is kept by the activity, not here.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.LoadingObserver;
import com.app.shanghai.metro.output.QueryInvoiceApplyListResp;

import javax.inject.Inject;

public class ElectronicInvoiceHistoryPresenter extends ElectronicInvoiceHistoryContract.Presenter {


    private MetroRepository api;

    @Inject
    public ElectronicInvoiceHistoryPresenter(MetroRepository api) {
        this.api = api;
    }


    @Override
    void loadInvoices(String applyId, int pageSize) {
        // LoadingObserver is given the view, which must already be attached through attachView
        // when this is called.
        api.getInvoiceApplyList(applyId,pageSize,new LoadingObserver(view) {
            @Override
            protected void onSuccess(BaseResponse value) {
                handleResponse((QueryInvoiceApplyListResp) value);
            }

            protected void handleResponse(QueryInvoiceApplyListResp res) {
                // The list is passed on as received; showInvoices reads its size, so it expects a
                // non-null list.
                view.showInvoices(res.applyList);
            }
        });
    }
}
