/*
 * Pairs the HeFei bill view, which receives HFOrderDetail lists, with a presenter whose loadBills
 * takes the id that the next page should follow.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.hefei;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.HFOrderDetail;

import java.util.List;

public interface HeFeiBillContract {

    interface View2 extends BaseView {
        void showBills(List<HFOrderDetail> list);
    }

    abstract class Presenter extends BasePresenter<HeFeiBillContract.View2> {
        abstract void loadBills(String lastId);
    }

}
