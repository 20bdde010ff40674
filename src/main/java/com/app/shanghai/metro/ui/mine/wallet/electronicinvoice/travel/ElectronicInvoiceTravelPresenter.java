/*
 * Fetches the travel orders of one invoice from the repository and hands them to the attached
 * view. The repository is set once through the constructor. The view field comes from the base
 * presenter, so attachView must run before loadOrders.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.travel;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.LoadingObserver;
import com.app.shanghai.metro.output.AppOrderModelResp;

public class ElectronicInvoiceTravelPresenter extends ElectronicInvoiceTravelContract.Presenter {
    private MetroRepository apiService;

    public ElectronicInvoiceTravelPresenter(MetroRepository apiService) {
        this.apiService = apiService;
    }

    @Override void loadOrders(String invoiceId) {
        // The observer is built with the view as it stands at call time, so calling this before
        // attachView passes a null view.
        apiService.getTravelFlowListByInvoiceId(invoiceId, new LoadingObserver(view) {
            @Override protected void onSuccess(BaseResponse response) {
                // The response is cast to AppOrderModelResp with no type check, so the repository
                // call must yield that type.
                onOrdersLoaded((AppOrderModelResp) response);
            }

            protected void onOrdersLoaded(AppOrderModelResp resp) {
                // orderList is passed on unchanged; the activity reads its size, so it needs to be
                // non-null.
                view.showTravelOrders(resp.orderList);
            }
        });
    }
}
