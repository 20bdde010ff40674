/*
 * Pairs the bill screen with its presenter: the presenter loads one page of bills by index and
 * size, both passed as strings, and the view receives the whole response.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.nanjing;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.NJBillResp;

public interface BillContract {
    interface BillView extends BaseView {
        void showBills(NJBillResp rsp);
    }

    abstract class BillPresenter extends BasePresenter<BillView> {
        abstract void loadBills(String pageIndex, String pageSize, boolean onRefresh);
    }
}
