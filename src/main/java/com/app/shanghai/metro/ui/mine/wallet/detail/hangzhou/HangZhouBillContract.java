/*
 * Declares the view side of the AccrossBean bill list, whose showBills receives each fetched page,
 * and the abstract presenter base it pairs with.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.hangzhou;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.AccrossBean;

import java.util.List;

public interface HangZhouBillContract {
    /**
     * 查询杭州账单
     */
    interface HangZhouBillView extends BaseView {
        /**
         * 返回账单数据
         */
        void showBills(List<AccrossBean> data);
    }

    /**
     * 查询杭州账单
     */
    abstract class HangZhouBaseBillPresenter extends BasePresenter<HangZhouBillView> {
    }
}
