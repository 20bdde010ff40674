/*
 * Drives the activity's order list through a repository. Paged fetches end in appendOrders, and a
 * server-side select-all ends in setOrders plus a summary. The other methods work locally on the
 * isSelected flags of a list the caller passes. The view field comes from the base presenter and
 * is attached by the activity in setPresenter.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.stroke;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.LoadingObserver;
import com.app.shanghai.metro.output.AppOrderModel;
import com.app.shanghai.metro.output.AppOrderModelResp;
import com.app.shanghai.metro.output.SelectTicketResultResp;
import com.app.shanghai.metro.utils.BigDecimalUtils;

import java.util.ArrayList;
import java.util.List;

public class StrokeElectronicInvoicePresenter extends StrokeElectronicInvoiceContract.StrokeContractPresenter {

    private MetroRepository dataManager;

    public StrokeElectronicInvoicePresenter(MetroRepository dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    void requestOrders(String lastFlowId, int pageSize) {
        // Each successful response's orderList is appended to the view as one page.
        dataManager.getInvoiceOrderList(lastFlowId, pageSize, new LoadingObserver<AppOrderModelResp>(view) {
            @Override
            protected void onSuccess(AppOrderModelResp resp) {
                handleResult(resp);
            }

            protected void handleResult(AppOrderModelResp resp) {
                StrokeElectronicInvoicePresenter.this.view.appendOrders(resp.orderList);
            }
        });
    }

    @Override
    void updateSelectionSummary(List<AppOrderModel> orders) {
        int count = 0;
        double sum = 0;
        // Adds through BigDecimalUtils.add rather than plain double addition. Each selected
        // tickAmt must be a numeric string for Double.valueOf. For example, ticked amounts "3.00"
        // and "4.50" give count 2 and sum 7.5.
        for (AppOrderModel order : orders) {
            if (order.isSelected) {
                sum = BigDecimalUtils.add(sum, Double.valueOf(order.tickAmt));
                count++;
            }
        }
        // With no view attached the count is still computed but nothing is shown.
        if (view != null) {
            view.showSelectionSummary(count + "", sum);
        }
    }

    @Override
    void selectAll(boolean isSelect) {
        // The select state goes to the server, which returns the full list with flags set, plus
        // the count and total. On deselect the summary is zeroed locally, and the response totals
        // are not used.
        dataManager.selectTicketResult(isSelect, new LoadingObserver<SelectTicketResultResp>(view) {
            @Override
            protected void onSuccess(SelectTicketResultResp resp) {
                handleResult(resp);
            }


            protected void handleResult(SelectTicketResultResp resp) {
                StrokeElectronicInvoicePresenter.this.view.setOrders(resp.orderList);
                if (isSelect) {
                    StrokeElectronicInvoicePresenter.this.view.showSelectionSummary(resp.tranSum, resp.totalAmount);
                } else {
                    StrokeElectronicInvoicePresenter.this.view.showSelectionSummary("0", 0);
                }
            }
        });
    }

    @Override
    boolean hasSelectedOrders(List<AppOrderModel> orders) {
        // Returns true at the first selected order; a null or empty list gives false.
        boolean hasSelected = false;
        if (orders != null) {
            int count = 0;
            for (AppOrderModel orderModel : orders) {
                if (orderModel.isSelected) {
                    count++;
                }
                if (count > 0) {
                    hasSelected = true;
                    break;
                }
            }
        }
        return hasSelected;
    }

    @Override
    List<AppOrderModel> getSelectedOrders(List<AppOrderModel> orders) {
        // Returns a new ArrayList holding the same AppOrderModel objects in list order; it is
        // empty when none is selected or the list is null.
        List<AppOrderModel> selectedOrders = new ArrayList<>();
        if (orders != null) {
            for (AppOrderModel model : orders) {
                if (model.isSelected) {
                    selectedOrders.add(model);
                }
            }
        }
        return selectedOrders;
    }
}
