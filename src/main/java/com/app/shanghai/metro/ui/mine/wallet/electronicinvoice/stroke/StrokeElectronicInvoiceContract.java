/*
 * Pairs the view and the presenter of the invoicable-orders list. The presenter fetches pages and
 * select-all results and pushes them back through appendOrders, setOrders and
 * showSelectionSummary, while its helper methods read the selection flags of an order list passed
 * in.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.stroke;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.AppOrderModel;

import java.util.List;

public interface StrokeElectronicInvoiceContract {
    interface StrokeContractView extends BaseView {

        void showSelectionSummary(String count, double amount);
        void appendOrders(List<AppOrderModel> strokeOrders);
        void setOrders(List<AppOrderModel> orderList);
    }

    abstract class StrokeContractPresenter extends BasePresenter<StrokeContractView> {

        abstract void requestOrders(String lastFlowId, int pageSize);
        abstract void updateSelectionSummary(List<AppOrderModel> orders);
        abstract void selectAll(boolean isSelected);
        abstract boolean hasSelectedOrders(List<AppOrderModel> orders);
        abstract List<AppOrderModel> getSelectedOrders(List<AppOrderModel> orders);
    }
}
