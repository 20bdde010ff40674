/*
 * Defines the view and presenter pair for the paged order list: the presenter loads by page, page
 * size and a refresh flag, and the view receives the orders.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.qingdao;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.QDOrderModel;

import java.util.List;

public interface QingDaoBillContract {

    interface View2 extends BaseView {
        void showOrders(List<QDOrderModel> orderModels);
    }
    abstract class Presenter extends BasePresenter<View2> {

        abstract void loadOrders(String page, String pageSize,boolean isRefresh);
    }
}
