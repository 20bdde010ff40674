/*
 * Pairs the Lanzhou bill view, which receives AccrossBean lists, with a presenter base that
 * declares no methods of its own.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.lanzhou;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.AccrossBean;

import java.util.List;

public interface LanZhouBillContract {

    interface View2 extends BaseView {
        void showBills(List<AccrossBean> list);
    }

    abstract class Presenter extends BasePresenter<LanZhouBillContract.View2> {
    }

}
