/*
 * Defines the view and presenter pair for the cursor-paged bill list: the presenter loads from
 * lastAssetsFlowId and the view receives each batch.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.suzhou;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.SzBillDetail;

import java.util.List;

public interface SuZhouBillContract {

    interface View2 extends BaseView {

        void showBills(List<SzBillDetail> bills);
    }
    abstract class Presenter extends BasePresenter<SuZhouBillContract.View2> {

        abstract void loadBills(String lastAssetsFlowId);
    }
}
