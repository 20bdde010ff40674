/*
 * Pairs the Xuzhou bill screen with its presenter; the view receives AccrossBean lists, and the
 * base presenter declares no methods of its own.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.xuzhou;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.AccrossBean;

import java.util.List;

public interface XuZhouBillContract {
    interface XuZhouBillView extends BaseView {

        void showBills(List<AccrossBean> list);
    }

    abstract class XuZhouBillPresenterBase extends BasePresenter<XuZhouBillView> {
    }
}
