/*
 * Pairs a bill list view that receives a page of WZTravelData records with a presenter base that
 * must load one page, given its index and size.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.wenzhou;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.WZTravelData;

import java.util.List;

public interface WenZhouBillContract {
    interface WenZhouBillView extends BaseView {

        void showBills(List<WZTravelData> list);
    }

    abstract class WenZhouBillBasePresenter extends BasePresenter<WenZhouBillView> {

        abstract void loadBills(int pageIndex, int pageSize);
    }
}
