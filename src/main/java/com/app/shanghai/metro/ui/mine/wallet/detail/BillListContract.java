package com.app.shanghai.metro.ui.mine.wallet.detail;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.BillListRsp;

/**
 * Contract for the bill list screen. The view receives raw responses, and the presenter loads by a
 * page number, a page size and a refresh flag.
 */
public interface BillListContract {
    interface View2 extends BaseView {
        void showBills(BillListRsp rsp);

    }

    abstract class Presenter extends BasePresenter<View2> {
        abstract void loadBills(String pageNo, String pageSize, boolean refresh);
    }

}
