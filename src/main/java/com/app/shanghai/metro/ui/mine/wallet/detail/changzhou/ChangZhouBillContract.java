/*
 * Declares the view and presenter pair for the SzBillDetail bill list: the presenter's loadBills
 * fetches one page and gives the result to the view's showBills.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.changzhou;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.SzBillDetail;

import java.util.List;

/**
 * loadBills has no access modifier, so it is package-private and only presenters in this package
 * can implement or call it.
 */
public interface ChangZhouBillContract {
    /**
     * 常州账单
     */
    interface ChangZhouBillView extends BaseView {
        /**
         * 返回账单数据
         */
        void showBills(List<SzBillDetail> data);
    }

    /**
     * 常州账单
     */
    abstract class ChangZhouBaseBillPresenter extends BasePresenter<ChangZhouBillView> {

        /**
         * 查询账单数据
         */
        abstract void loadBills(String lastBillId);
    }
}
