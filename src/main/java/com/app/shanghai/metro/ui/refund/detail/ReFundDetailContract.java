/*
 * Declares the refund history screen's contract: the presenter loads a list for a query type, and
 * the view shows either that list or an empty state, with messages and context from BaseView.
 */
package com.app.shanghai.metro.ui.refund.detail;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.input.RefundQueryRes;

public interface ReFundDetailContract {
    abstract class Presenter extends BasePresenter<View2> {
        abstract void queryRefundList(String queryType);
    }

    interface View2 extends BaseView {
         void showEmptyView();
         void showRefundList(RefundQueryRes information);
    }
}
